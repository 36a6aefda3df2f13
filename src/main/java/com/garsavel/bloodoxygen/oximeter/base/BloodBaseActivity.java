/*
 * Base activity for the app's screens. On create it sets a transparent, light status bar, pushes
 * the toolbar below it, registers for sticky EventBus events and then calls the subclass's
 * loadData. Touch dispatch hides the soft keyboard when a press lands outside the focused
 * EditText, and it swallows presses that come within 365 ms of the last accepted one. Presenters
 * added through regesterPresenter are detached and dropped in onDestroy, where the EventBus
 * registration is also removed. getResources caps the font scale at 1.3.
 */
package com.garsavel.bloodoxygen.oximeter.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.MPermissionUtils;
import cn.anke.common.core.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BloodBaseActivity extends BaseActivity {

    private static final String TAG = "BloodBaseActivity";

    public static final String TO_ACTIVITY = "TO_ACTIVITY";

    private View mNotNetView;

    /**
     * Presenters to detach in onDestroy; regesterPresenter keeps the entries unique.
     */
    private List<BasePresenter> mPresenters;

    {
        mPresenters = new ArrayList<>();
    }

    public Boolean hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch lies outside its bounds; a null or
        // non-EditText view gives false. For example, with an EditText at left 100, top 200 and
        // size 300x80, a touch at (150,250) gives false and one at (50,250) gives true. The strict
        // comparisons make a touch exactly on an edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private long lastClickTime = 0L;

    private Boolean isFastDoubleClick() {
        // The first call always passes because lastClickTime starts at 0. lastClickTime moves only
        // when a press is accepted. For presses at t, t+200 and t+400 ms, the second is rejected
        // (gap 200) and the third is accepted (gap 400 from t). A gap of 0 ms is not treated as a
        // double click.
        Long currentTime = System.currentTimeMillis();
        Long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 365) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The keyboard is hidden before the double-click filter runs,
        // so it also closes on a press that is then swallowed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);//隐藏输入法
            }
            //过滤双击事件
            if (isFastDoubleClick()) {
                // Consumes the down event without passing it to the window, which drops that
                // press.
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        Toolbar tb = getToolBar();
        if (tb != null) {
            // The toolbar's layout params are cast to LinearLayout.LayoutParams, so its parent
            // must be a LinearLayout. The top margin equals the status bar height because the bar
            // is transparent and the content draws beneath it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tb.getLayoutParams();
                params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
                tb.setLayoutParams(params);
            }
        }

        // Sticky registration also delivers sticky events already posted to this activity. It is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().registerSticky(this);
        loadData();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Runs on every call. A system scale above 1.3, such as 1.5, is forced down to 1.3, while
        // 1.3 or less is returned unchanged.
        if (res.getConfiguration().fontScale > 1.3f) {
            Configuration configuration = new Configuration();
            configuration.fontScale = 1.3f;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each presenter is detached, so its view proxy stops forwarding to this destroyed
        // activity.
        for (BasePresenter baseP : mPresenters) {
            baseP.onDettach();
        }
        mPresenters.clear();

        EventBus.getDefault().unregister(this);
    }

    public void regesterPresenter(BasePresenter presenter) {
        // Presenters equal to one already held are ignored, so each one is detached only once.
        if (!mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected abstract void loadData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to MPermissionUtils after the framework has handled them.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
