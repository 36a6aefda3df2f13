package com.garsavel.bloodoxygen.oximeter.feature.mainpage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.MPermissionUtils;
import cn.anke.common.core.util.NotificationUtils;
import cn.anke.common.core.util.PermissionUtils;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.Utils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.SetInfoActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.SyFloatView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMainBinding;
import com.garsavel.bloodoxygen.oximeter.feature.chart.ChartFragment;
import com.garsavel.bloodoxygen.oximeter.feature.chat.view.CustomerCareActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.MeasureFragment;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MineFragment;
import com.garsavel.bloodoxygen.oximeter.feature.service.view.CustomerServiceActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.ServiceMessageDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Hosts the three-page main pager. The centre page is driven by the floating button, and page
 * selection and permission results are forwarded to the fragments.
 */
public class MainActivity extends BloodBaseActivity implements IPermissionChange {
    private static final String TAG = MainActivity.class.getSimpleName();

    private BloodActivityMainBinding mBinding;
    private TypedArray mIcons;
    private List<String> mTitles;
    private List<Fragment> mFragments;

    /**
     * Index of the last selected page. It defaults to 1, the centre page. onNewIntent reselects
     * this stored value.
     */
    private int mPosition = 1;

    /**
     * Times of the last two back presses, oldest first. Both start at 0, so the first press always
     * shows the toast.
     */
    private long mBackPressTimes[] = new long[2];
    private static final long EXIT_INTERVAL = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentForWindow();
        // The permission check forwards to mFragments, so that list must already be filled when
        // this runs.
        NotificationUtils.requestNotificationPermissions(this);
        //  请求应用必须的权限
        permission("android.permission-group.LOCATION");
    }

    @Override
    protected void initData() {
        // The order of the titles, the icons and getHomeFragment must match, because all three are
        // read by the same tab index.
        mTitles = Arrays.asList(getResources().getStringArray(R.array.blood_main_tab_title));
        // This is recycled at the end of initTabView, so icons cannot be read after the tabs are
        // built.
        mIcons = getResources().obtainTypedArray(R.array.blood_main_tab_icons);

        mPosition = getIntent().getIntExtra("mPosition", 1);

        mFragments = getHomeFragment();
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_main);
        mBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * The list order fixes the tab indices: 0 chart, 1 measure, 2 mine. notifyFragment(1),
     * setNewChat(2, …) and the "show_chart" handler rely on it.
     */
    public List<Fragment> getHomeFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ChartFragment.newInstance());
        fragments.add(MeasureFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    @Override
    protected void initEvent() {
        // This cast holds only because getHomeFragment returns an ArrayList.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragments, mTitles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment attached, so switching pages never
        // recreates one.
        mBinding.viewPager.setOffscreenPageLimit(3);
        mBinding.viewPager.addOnPageChangeListener(new PageChangeListener());
        mBinding.viewPager.setScroll(false);

        // This creates the tabs from the adapter. It must run before initTabView, which reads
        // getTabCount.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        initTabView();

        mBinding.fab.setOnClickListener(v -> notifyFragment(1));
        // The badge state is restored from the saved "redDotNumber". Zero or a missing value hides
        // it.
        setNewChat(2, true, SPUtils.getInstance().getInt("redDotNumber", 0));
    }

    private void initTabView() {
        for (int i = 0, size = mBinding.tabLayout.getTabCount(); i < size; i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == 1) {
                    tab.setCustomView(createTabView(mTitles.get(i), mIcons.getResourceId(i, 0)));
                    // the centre tab is driven by the floating button instead
                    View tabParent = (View) tab.getCustomView().getParent();
                    tabParent.setClickable(false);
                } else {
                    tab.setCustomView(createTabView(mTitles.get(i), mIcons.getResourceId(i, 0)));
                }
            }
        }
        // Recycling here means initTabView must run only once.
        mIcons.recycle();
        // The first selection is always the centre page, and this also sets the floating button
        // icon.
        notifyFragment(1);
    }

    private View createTabView(String tabText, int iconId) {
        View view = LayoutInflater.from(this).inflate(R.layout.blood_content_tab_indicator, null);

        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageResource(iconId);

        return view;
    }

    /**
     * @desc: 设置 状态栏 透明
     */
    public void setTransparentForWindow() {
        // Lollipop and later get a transparent colour. KitKat falls back to the translucent flag.
        // Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void loadData() {

        // With no stored user, a guest login runs. Otherwise the member list is refreshed, and a
        // user whose isRegister is true is sent to SetInfoActivity with type 1.
        if (UserManager.getInstance().getUserInfo() == null) {
            touristLogin();
        } else {
            getMemberList();
            if (UserManager.getInstance().getUserInfo().isRegister()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SetInfoActivity.class, bundle);
            }
        }
        // Config is requested whichever branch ran.
        getConfig();

    }

    @Subscriber(tag = "show_chart", mode = ThreadMode.MAIN)
    public void postEventShow(boolean isSelect) {
        if (isSelect) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(0);
            // This assumes the tabs exist. getTabAt returns null before initTabView.
            tab.select();
        }
    }

    @Subscriber(tag = "Offline", mode = ThreadMode.MAIN)
    public void postEventOffline(boolean show) {
        if (show) {
            // The dialog goes on whichever activity is in front, which may not be this one.
            Activity activity = ActivityManager.getInstance().currentActivity();
            if (activity != null && activity instanceof BaseActivity) {
                BloodUtil.setFirebaseAnalytics(activity, "Token_Expired");
                DialogUtil.showOfflineDialog((BaseActivity) activity);
            }
        }
    }

    @Subscriber(tag = "updateUserInfo", mode = ThreadMode.MAIN)
    private void updateUser(UserInfo userInfo) {
        getMemberList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPosition = intent.getIntExtra("mPosition", mPosition);
        TabLayout.Tab tab = mBinding.tabLayout.getTabAt(mPosition);
        if (tab != null) {
            tab.select();
        }
    }

    @Subscriber(tag = "message", mode = ThreadMode.MAIN)
    public void postRedDotEventBus(int count) {
        setNewChat(2, true, count);
    }

    @Subscriber(tag = "getConfig", mode = ThreadMode.MAIN)
    public void postGetConfig(boolean refresh) {
        if(refresh) getConfig();

    }

    /**
     * 是否显示提问模块的消息提示。
     *
     * @param position 要显示的Tab位置
     * @param isShow   是否显示
     * @param number   消息数量
     */
    public void setNewChat(int position, boolean isShow, int number) {
        // This needs the custom views built by initTabView. Before that, getCustomView is null.
        TabLayout.Tab tab = mBinding.tabLayout.getTabAt(position);
        TextView newMsg = tab.getCustomView().findViewById(R.id.tv_new_chat_count);
        // Only visibility changes. Any count of zero or less, or isShow false, hides the badge.
        if (isShow && (number > 0)) {
            newMsg.setVisibility(View.VISIBLE);
        } else {
            newMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 权限检测
     * <p>
     * 授权之后的业务逻辑在 onPermissionGranted() 或 onPermissionDenied() 中执行
     */
    public void permission(String... permission) {
        // When already granted, the callback runs at once. Otherwise the result arrives later in
        // onRequestPermissionsResult.
        String[] perms = PermissionUtils.getPermissions(permission);
        if (PermissionUtils.isGranted(perms)) {
            AnkeLog.d(TAG, "应用已经获取到了统一授权");
            onPermissionGranted();
        } else {
            permissionAuth(permission);
        }
    }

    /**
     * 应用已经获取到统一授权
     */
    @Override
    public void onPermissionGranted() {
        // The app environment is set up before any fragment is told about the grant.
        Utils.initAppEnvironment("com.garsavel.bloodoxygen.oximeter");
        for (Fragment fragment : mFragments) {
            if ((fragment instanceof IPermissionChange)) {
                ((IPermissionChange) fragment).onPermissionGranted();
            }
        }
    }

    /**
     * 权限授权
     */
    private void permissionAuth(String... permission) {
        // Request code 1000 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PermissionUtils.getPermissions(permission), 1000);
    }

    /**
     * 应用没有获取到统一授权
     */
    @Override
    public void onPermissionDenied() {
        for (Fragment fragment : mFragments) {
            if ((fragment instanceof IPermissionChange)) {
                ((IPermissionChange) fragment).onPermissionDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (PermissionUtils.isGranted(grantResults)) {
                AnkeLog.d(TAG, "应用获取到统一授权");
                BloodUtil.setFirebaseAnalytics(this, "P_Allow_Location");
                onPermissionGranted();
            } else {
                AnkeLog.d(TAG, "应用没有获取到统一授权");
                BloodUtil.setFirebaseAnalytics(this, "P_Refuse_Location");
                onPermissionDenied();
                // The tips dialog is shown only after the fragments have been told about the
                // denial.
                MPermissionUtils.showTipsDialog(this);
            }
        }
    }

    /**
     * Exactly one fragment gets onPageSelected and the rest get onPageUnSelected. The position
     * must lie between 0 and size−1, or getTabAt returns null.
     */
    public void notifyFragment(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (position == i) {
                ((IPageChange) mFragments.get(i)).onPageSelected(mTitles.get(position));
            } else {
                ((IPageChange) mFragments.get(i)).onPageUnSelected();
            }
        }

        // If this changes the tab, the pager listener calls this method once more. Reselecting the
        // tab that is already selected does not move the pager, which ends the loop.
        mBinding.tabLayout.getTabAt(position).select();

        if (position == 1) {
            mBinding.fab.setImageResource(R.drawable.blood_ic_measure);
        } else {
            mBinding.fab.setImageResource(R.drawable.blood_ic_measure_normal);
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // The fragments are notified before mPosition is updated.
            notifyFragment(position);
            mPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    private void touristLogin() {
        ReqLogin login = new ReqLogin();
        login.setLogin_type(4);
        // A guest login uses the Android ID as both the device id and the token.
        login.setDevice_id(BloodUtil.getAndroidId(this));
        login.setToken(BloodUtil.getAndroidId(this));

        // The subscription is bound to DESTROY, so a late response is dropped once the activity is
        // gone.
        BloodApiService.Factory.create().login(login.toRequestBody())
                .compose(RxSchedulers.compose(this, this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<UserInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        BloodUtil.setFirebaseAnalytics(MainActivity.this, "Guest_Log_F");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            // The user is stored before the event is posted, so subscribers see
                            // the logged-in state. The "updateUserInfo" post also reaches
                            // updateUser here, which requests the member list as well.
                            UserManager.getInstance().login(userInfo);
                            EventBus.getDefault().post(userInfo, "updateUserInfo");
                            BloodUtil.setFirebaseAnalytics(MainActivity.this, "Guest_Log_S");
                            getMemberList();
                        }
                    }
                }));
    }

    private void getConfig() {
        BloodApiService.Factory.create().getConfig()
                .compose(RxSchedulers.compose(this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<RspConfig>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(RspConfig rspConfig) {
                        if (rspConfig != null) {
                            // The config is cached as JSON under "config" before it is broadcast,
                            // so readers of the preference see the same data.
                            SPUtils.getInstance().put("config", GsonUtils.toJson(rspConfig), true);
                            EventBus.getDefault().post(rspConfig, "config");
                            // The floating view is created when customer service is enabled or the
                            // user is an admin.
                            if (rspConfig.isCustomer_service()) {
                                initFloatView();
                            } else if (UserManager.getInstance().isAdmin()) {
                                initFloatView();
                            }
                        }
                    }
                }));
    }

    private void getMemberList() {
        // Without a user there is no id to query, so no request is made.
        if (UserManager.getInstance().getUserInfo() == null) return;
        BloodApiService.Factory.create().getMemberList(UserManager.getInstance().getUserId())
                .compose(RxSchedulers.compose(this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<List<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(List<UserInfo> userInfos) {
                        if (userInfos != null) {
                            UserManager.getInstance().setMemberList(userInfos);
                            // Listeners are told only after UserManager holds the new list.
                            EventBus.getDefault().post(true, "get_member_list");
                        }
                    }
                }));
    }

    @Subscriber(tag = "deleteMeasureDATA", mode = ThreadMode.MAIN)
    public void onDeleteDate(boolean needUpdate) {
        getMemberList();
    }

    /**
     * 2秒點擊2次退出系統
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //双击返回退出应用程序
            System.arraycopy(mBackPressTimes, 1, mBackPressTimes, 0, mBackPressTimes.length - 1);
            mBackPressTimes[mBackPressTimes.length - 1] = SystemClock.uptimeMillis();
            if (SystemClock.uptimeMillis() - mBackPressTimes[0] > EXIT_INTERVAL) {
                showToast(getString(R.string.blood_label_double_exit));
            } else {
                exitApp();
            }
            // Back is always consumed here, so the activity is never finished through the default
            // path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void exitApp() {
        System.exit(0);
        finish();
    }

    private void initFloatView() {
        SyFloatView.getInstance(this).show();
        SyFloatView.getInstance(this).setListener(new SyFloatView.FloatingLayerListener() {
            @Override
            public void onClick() {
                Log.e("MainAc", "这是 点击悬浮球 监听回调。");
                if (UserManager.getInstance().isAdmin()) {
                    openActivity(CustomerServiceActivity.class);
                } else {
                    openActivity(CustomerCareActivity.class);
                }

            }

            @Override
            public void onClose() {
                Log.e("MainAc", "这是 关闭悬浮球 监听回调。");
            }
        });
    }

    private void showFloatView() {
        SyFloatView.getInstance(this).display();

        if (UserManager.getInstance().getUserInfo() == null)
            return;
        // Counts this user's unread service messages.
        long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder()
                .where(ServiceMessageDao.Properties.IsRead.eq(false),
                        ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()))
                .count();

        // A non-admin with an empty c_cid always shows a badge of 1.
        if (!UserManager.getInstance().isAdmin() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
            count = 1;
        }

        // Zero hides the dot. Counts above 99 show "99+". For example, 150 shows "99+" and 42
        // shows "42".
        if (count == 0) {
            SyFloatView.getInstance(this).redDotViewGone();
        } else if (count > 99) {
            SyFloatView.getInstance(this).redDotVisible("99+");
        } else {
            SyFloatView.getInstance(this).redDotVisible(String.valueOf(count));
        }
    }

    @Subscriber(tag = "service_message", mode = ThreadMode.MAIN)
    public void onNewMessage(ServiceMessage message) {
        // The message itself is ignored. Only the unread count is recomputed.
        onMessageChange(true);
    }

    @Subscriber(tag = "update_message", mode = ThreadMode.MAIN)
    public void onMessageChange(boolean isRead) {
        // Without a user there is no id to count messages for, so the badge is left unchanged.
        if (UserManager.getInstance().getUserInfo() == null)
            return;
        long count = DbHelper.getInstance().getDaoSession().getServiceMessageDao().queryBuilder()
                .where(ServiceMessageDao.Properties.IsRead.eq(false),
                        ServiceMessageDao.Properties.Blong.eq(UserManager.getInstance().getUserId()))
                .count();

        if (!UserManager.getInstance().isAdmin() && TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getC_cid())) {
            count = 1;
        }

        if (count == 0) {
            SyFloatView.getInstance(this).redDotViewGone();
        } else if (count > 99) {
            SyFloatView.getInstance(this).redDotVisible("99+");
        } else {
            SyFloatView.getInstance(this).redDotVisible(String.valueOf(count));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating view is shown and its badge refreshed each time the activity comes to the
        // front.
        showFloatView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The floating view is hidden whenever the activity leaves the front.
        SyFloatView.getInstance(this).hide();
    }

    @Override
    public void onDestroy() {
        // The floating view is closed and destroyed before the base class tears down the activity.
        SyFloatView.getInstance(this).close();
        SyFloatView.getInstance(this).destory();
        super.onDestroy();

    }
}
