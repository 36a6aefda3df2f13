/*
 * Base activity that pushes its lifecycle into a BehaviorSubject so bindUntilEvent can end Rx
 * chains at a chosen event. It registers itself with ActivityManager from onCreate until
 * onDestroy. It builds one loading dialog lazily and reuses it on later calls. Toast and dialog
 * calls move to the UI thread, so worker threads may make them.
 */
package cn.anke.common.core.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.util.Utils;
import com.garsavel.bloodoxygen.oximeter.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: runs initData, initView (which sets the content view) and initEvent in
 * onCreate, picks up the anke_layout_toolbar toolbar of the content view as the action bar,
 * and emits its lifecycle for bindUntilEvent.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A BehaviorSubject hands its latest event to each new subscriber, so a chain bound during
     * init gets the current state at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * Created on the first showLoadingDialog and reused after that; mLoadingText is its message
     * view and is created at the same time.
     */
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utils is re-initialised when its app is not this activity's Application, so helpers that
        // call Utils.getApp, such as BitmapUtils and PermissionUtils, see the current one.
        if (Utils.getApp() != getApplication()) {
            Utils.init(getApplication());
        }
        // CREATE is emitted before the init hooks, so chains subscribed inside them start with
        // CREATE as the current event.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Registered before initData, so ActivityManager.currentActivity already returns this
        // activity during initialisation.
        ActivityManager.getInstance().addActivity(this);
        initData();
        // initView is expected to call setContentView. That call triggers onContentChanged, so the
        // toolbar fields are set only from here on and initEvent can rely on them.
        initView();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE, STOP and DESTROY are emitted before the super call, so chains bound to them end
        // before the system runs its own teardown.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Dismissed here because a dialog still showing when its activity is destroyed leaks its
        // window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs on every setContentView. A layout without the toolbar keeps the earlier fields, and
        // the same toolbar again is skipped, so setSupportActionBar is called only once per
        // toolbar.
        Toolbar toolbar = findViewById(R.id.anke_toolbar);
        if (toolbar == null || toolbar == mToolbar) {
            return;
        }
        mToolbar = toolbar;
        mToolbarTitle = toolbar.findViewById(R.id.anke_toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because the layout's own anke_toolbar_title view shows
            // the text; the Up arrow is turned on.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Up behaves like Back, so screens that guard Back guard Up too.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The toolbar of the content view, or null when the layout has none.
     */
    public Toolbar getToolBar() {
        return mToolbar;
    }

    public TextView getToolBarTitle() {
        // Null until a layout with the toolbar is set, or when that toolbar has no
        // anke_toolbar_title view.
        return mToolbarTitle;
    }

    public void setToolBarTitle(String title) {
        // Does nothing when there is no title view.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * Places the title inside the toolbar with this gravity (Gravity.CENTER centres it).
     */
    public void setTitleCenter(int gravity) {
        // Takes effect only when the title is a direct child of the Toolbar, because only then are
        // its params Toolbar.LayoutParams.
        if (mToolbarTitle != null && mToolbarTitle.getLayoutParams() instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) mToolbarTitle.getLayoutParams();
            params.gravity = gravity;
            mToolbarTitle.setLayoutParams(params);
        }
    }

    public void openActivity(Class<?> cls) {
        // Delegates with a null bundle, which adds no extras.
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String message) {
        // Posted through runOnUiThread so background threads can call it; the toast uses the short
        // duration.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLoadingDialog() {
        // A null message hides the text view and leaves only the spinner.
        showLoadingDialog(null);
    }

    /**
     * Shows a spinner with an optional message; Back cancels it, outside touches do not.
     */
    public void showLoadingDialog(String message) {
        runOnUiThread(() -> {
            // Checked inside the posted runnable because the activity may have started finishing
            // by the time it runs, and a dialog cannot be shown over a finishing or destroyed
            // activity.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (mLoadingDialog == null) {
                // 20 dp converted to px for this screen's density, e.g. 20 dp at density 2.0 gives
                // 40 px. It is used for the outer padding and for the gap between the spinner and
                // the text.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                        getResources().getDisplayMetrics());
                LinearLayout content = new LinearLayout(this);
                content.setGravity(android.view.Gravity.CENTER_VERTICAL);
                content.setPadding(pad, pad, pad, pad);
                content.addView(new ProgressBar(this));
                mLoadingText = new TextView(this);
                mLoadingText.setPadding(pad, 0, 0, 0);
                content.addView(mLoadingText);
                mLoadingDialog = new Dialog(this);
                // The no-title feature must be requested before setContentView on the dialog.
                mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mLoadingDialog.setContentView(content);
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            // The text and its visibility are updated on every call, so a reused dialog never
            // keeps an earlier message. show is called only when the dialog is hidden, so repeated
            // calls still leave one dialog.
            mLoadingText.setText(message);
            mLoadingText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            // Does nothing when the dialog was never created or is already hidden.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
