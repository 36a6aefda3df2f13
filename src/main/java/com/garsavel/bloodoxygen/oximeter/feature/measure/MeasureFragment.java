/*
 * Runs the blood-oxygen measuring screen for two kinds of Bluetooth LE oximeter. On the "ZS" path,
 * event-bus messages hand over a connected device. Its notifications are parsed here as hex
 * frames: "f1" frames update the readings and "f0" frames add wave samples. On the "LP" path, a
 * BLEManager service is started, and its broadcasts start a FingerOximeter whose callbacks reach
 * the UI as myHandler messages. A finished reading is built into a MeasureData from the displayed
 * values and shown in MeasureDialog. Saving uploads it, stores the returned record in the local
 * database and opens the detail screen. The fragment also manages Bluetooth and location prompts,
 * the member-switch popup and analytics events.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.PermissionUtils;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.SizeUtils;
import cn.anke.common.core.util.TimeUtils;
import cn.anke.common.core.util.Utils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.RecyclerViewHorizontalDivider;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.MeasureDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.OximeterDialog;
import com.garsavel.bloodoxygen.oximeter.customview.pop.BackgroundDarkPopupWindow;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentMeasureBinding;
import com.garsavel.bloodoxygen.oximeter.feature.chart.DetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.IPageChange;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.IPermissionChange;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.PopMemberAdapter;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MemberInfoActivity;
import com.garsavel.bloodoxygen.oximeter.location.GPS_Interface;
import com.garsavel.bloodoxygen.oximeter.location.GPS_Presenter;
import com.garsavel.bloodoxygen.oximeter.module.ble.service.BLEManager;
import com.garsavel.bloodoxygen.oximeter.module.ble.service.ReaderBLE;
import com.garsavel.bloodoxygen.oximeter.module.ble.service.SenderBLE;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.BleClientManager;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.ScaleIntentService;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.MeasureData;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqBindDevice;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspBindDevice;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMeasureList;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.HexUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.creative.FingerOximeter.FingerOximeter;
import com.creative.FingerOximeter.IFingerOximeterCallBack;
import com.creative.FingerOximeter.IPC60FCallBack;
import com.creative.base.BaseDate;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Takes part in four contracts: page selection from the host (IPageChange), permission results
 * (IPermissionChange), save and close from the result dialog, and the help button of the offer
 * dialog. It also receives GPS on/off changes through GPS_Interface. Event-bus subscribers below
 * are matched by their tag strings. A sender must use exactly the same tag text, spaces included,
 * or the method is never called.
 */
public class MeasureFragment extends BloodBaseFragment implements IPageChange, IPermissionChange, MeasureDialog.SaveCallback, OximeterDialog.HelpCallback, GPS_Interface {

    private static final String TAG = "MeasureFragment";
    private BloodFragmentMeasureBinding mBinding;
    /**
     * Visibility gate. onPageSelected and onResume set it true; onPageUnSelected and onStop set it
     * false. While it is false, ZS notify frames are dropped unread and point-measure work-status
     * messages return early.
     */
    private boolean mIsUIVisible;
    private RecyclerView mMemberRv;
    private BackgroundDarkPopupWindow mPopupWindow;
    private PopMemberAdapter mPopMemberAdapter;
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver;
    /**
     * Stops mGattUpdateReceiver from being registered more than once, because onResume runs on
     * every return to the screen.
     */
    private boolean mGattRegistered;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set by the first ZS data frame, or by a work-status message in step 2 or continuous mode.
     * Only stopMeasure clears it. While it is true, library wave samples go into mPointList and
     * parameter messages update the three value views.
     */
    private boolean mIsMeasuring;
    /**
     * Created in initBLE whenever the adapter is on. It is also created lazily for an LP
     * connection if still null. stopMeasure calls disconnect on it, and a GATT disconnect closes
     * its service.
     */
    private BLEManager mManager;
    /**
     * Null means no wave-drawing thread exists. startDraw creates one only in that case; otherwise
     * it resumes the existing one. stopDraw sets it back to null so that a later startDraw can
     * create a new thread.
     */
    private Thread mDrawThread = null;

    /**
     * Wave samples from the FingerOximeter, added only while mIsMeasuring. They are cleared when
     * notifications succeed and become the wave of the isPc60f report.
     */
    private List<Integer> mPointList = new ArrayList<>();
    /**
     * Signed wave bytes taken from ZS "f0" frames. They are cleared on each new ZS connection and
     * again when measuring starts. saveReport(false) trims them and uses them as the report wave.
     */
    private List<Integer> mZsPointList = new ArrayList<>();
    /**
     * The report last built by saveReport. onSaveClick uploads this object, so it must be set
     * before the dialog's save button can do anything.
     */
    private MeasureData mMeasureData;
    private MeasureDialog mMeasureDialog;
    private OximeterDialog mOximeterDialog;
    //云手表上一次数据缓存
    private String spoDataTemp = "";
    //云手表数据显示开关
    private boolean mDealHeartViewData = true;
    private GPS_Presenter mGpsPresenter;
    //60F测量结果
    private int mParam;
    /**
     * The first record returned by getMeasureList. It is handed to the result dialog as comparison
     * data.
     */
    private RspMeasure mRspMeasure;
    /**
     * msg.what codes for myHandler. The handler's switch has cases only for MSG_WORK_STATUS and
     * MSG_DATA_SPO2_PARA. Messages with the other codes pass through it with no effect here.
     */
    public static final byte MSG_DATA_SPO2_PARA = 1;
    public static final byte MSG_DATA_SPO2_WAVE = 2;
    public static final byte MSG_DATA_PULSE = 3;
    public static final byte RECEIVEMSG_PULSE_OFF = 4;
    public static final byte MSG_BLUETOOTH_STATE = 5;
    public static final byte MSG_PROBE_OFF = 6;
    public static final byte MSG_VERSION = 7;
    public static final byte MSG_WORK_STATUS = 8;
    /**
     * Created in startFingerOximeter around the static BLEManager.mBleHelper. It is stopped and
     * set to null on GATT disconnect, and stopped again in onDestroy.
     */
    private FingerOximeter mFingerOximeter;
    /**
     * Filled from the blood_measure_pr_result string array in initData.
     */
    private String[] pc60f_prResult;
    /**
     * Public static lists, so they are shared across every instance of this fragment and are never
     * cleared in this class. SPO_RECT gets library wave samples only. SPO_WAVE also gets ZS "f0"
     * bytes.
     */
    public static List<Integer> SPO_RECT = new ArrayList<>();
    public static List<Integer> SPO_WAVE = new ArrayList<>();

    /**
     * Call order matters here. The binding must be inflated first, because every helper writes
     * through mBinding. initView must come before initEvent, because initEvent sets a listener on
     * mPopMemberAdapter, which initPopupWindow (called from initView) creates. BLE setup runs now
     * only when coarse location is already granted; otherwise onPermissionGranted does it later.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.blood_fragment_measure, container, false);
        initData();
        initView();
        if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initBLE();
        }
        // This receiver is registered with the first view and unregistered in onDestroy.
        registerBluetooth();
        initEvent();
        checkLocation();
        return mBinding.getRoot();
    }

    /**
     * The GPS presenter gets this fragment as its callback, so location-service changes come back
     * through gpsSwitchState until onDestroy calls mGpsPresenter.onDestroy.
     */
    private void initData() {
        pc60f_prResult = getBaseActivity().getResources().getStringArray(R.array.blood_measure_pr_result);
        mGpsPresenter = new GPS_Presenter(getBaseActivity(), this);
    }

    private void initView() {
        // Hands myHandler to the wave view before the draw thread is started from that view.
        mBinding.realplaySpo2DrawWave.setHandler(myHandler);
        // The maximum of 30 matches simulateProgress(30 - param) in work-status step 2. A param of
        // 30 shows 0 filled, and a param of 0 fills the bar.
        mBinding.measureProgressBar.setMax(30);
        mBinding.lottieFinger.setImageAssetsFolder("images");
        mBinding.lottieFinger.setAnimation("finger.json");
        mBinding.lottieFinger.playAnimation();
        mBinding.lottieProgress.setAnimation("progress.json");
        mBinding.lottieProgress.playAnimation();
        // Analytics names in this class are prefixed F_ for a logged-in user and T_ for a tourist
        // login. When neither check holds, no event is sent.
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home");
        }
        // Both dialogs are built once here with this fragment as callback. The ZS and
        // point-measure paths rebuild MeasureDialog only if onDestroy has already set it to null.
        mMeasureDialog = new MeasureDialog(getBaseActivity());
        mMeasureDialog.setCallBack(this);
        mOximeterDialog = new OximeterDialog(getBaseActivity());
        mOximeterDialog.setHelpCallback(this);
        setUserInfo();
        initPopupWindow();
    }

    private void initEvent() {
        mBinding.tvConnect.setOnClickListener(v -> {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 100 is handled in onActivityResult, which updates the prompts and the
            // scan flag from the user's answer.
            startActivityForResult(enableBtIntent, 100);
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Bluetooth_Tips");
            } else if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Bluetooth_Tips");
            }
        });

        mBinding.tvLocationOpen.setOnClickListener(v -> {
            // Request code 200 is handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        });

        mBinding.tvLocationServiceOpen.setOnClickListener(v -> {
            setLocationService();
        });

        mBinding.tvGift.setOnClickListener(v -> {
            if (mOximeterDialog != null) {
                // Reads the configuration stored as JSON under the "config" key and shows the
                // offer dialog with it.
                RspConfig config = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
                mOximeterDialog.showDialog(config);
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Pop");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Pop");
                }
            }
        });

        mBinding.ivUser.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                // For a logged-in user, the popup opens only when the member list has at least one
                // entry. Any other user is sent to the login screen instead.
                if (UserManager.getInstance().getMemberList() != null && UserManager.getInstance().getMemberList().size() > 0) {
                    showPopupWindow();
                }
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Ava");
            } else {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Ava");
                getBaseActivity().openActivity(LoginSelectActivity.class);
            }
        });
        mPopMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo item = (UserInfo) adapter.getItem(position);
                // Choosing the current member only closes the popup. Choosing another member posts
                // "switch_user", which switchMember in this class also receives to refresh the
                // header and the list.
                if (!UserManager.getInstance().isSameMember(item)) {
                    UserManager.getInstance().switchMember(item);
                    EventBus.getDefault().post(true, "switch_user");
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Ava_Switch");
                    } else if (UserManager.getInstance().isTouristLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Ava_Switch");
                    }
                    getBaseActivity().showToast(getString(R.string.blood_text_switch_user_successfully));
                }
                mPopupWindow.dismiss();
            }
        });

        mBinding.tvPlay.setOnClickListener(v -> {
            getBaseActivity().openActivity(WatchVideoActivity.class);
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "Home_Tutorials");
        });

        mBinding.ivBluetooth.setOnClickListener(v -> {
            getBaseActivity().openActivity(BluetoothDiagnosisActivity.class);
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_B_Test");
            } else if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_B_Test");
            }
        });
    }

    /**
     * A false payload is ignored. On true, the name, avatar and popup list are redrawn from
     * UserManager.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "switch_user")
    public void switchMember(boolean isSwitch) {
        if (isSwitch) {
            setUserInfo();
            mPopMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads everything from UserManager at call time, so it can be called again after any switch
     * or update. A tourist with user info still sees the guest label, but gets that user's avatar.
     * Gender 2 selects the women placeholder and any other value selects the man one. The same
     * drawable is used as placeholder and as error image.
     */
    private void setUserInfo() {
        if (UserManager.getInstance().getUserInfo() != null) {
            if (UserManager.getInstance().isTouristLogin()) {
                mBinding.tvUser.setText(getString(R.string.blood_text_guest));
            } else {
                mBinding.tvUser.setText(UserManager.getInstance().getUserInfo().getNick_name());
            }
            ImageLoader.getInstance().display(getBaseActivity(), new ImageConfig.Builder().url(UserManager.getInstance().getUserInfo().getAvatar()).into(mBinding.ivUser).placeholder(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man).error(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man).setCircle().build());
        } else {
            mBinding.tvUser.setText(getString(R.string.blood_text_guest));
            mBinding.ivUser.setImageResource(R.drawable.blood_ic_default_user_man);
        }
    }

    private void showPopupWindow() {
        if (mPopupWindow != null) {
            // Drops the popup below the avatar, shifted 13 pixels to the left.
            mPopupWindow.showAsDropDown(mBinding.ivUser, -13, 0);
        }
    }

    /**
     * Builds the popup only once. It must run before initEvent and before any "get_member_list"
     * event, since both use mPopMemberAdapter and mMemberRv.
     */
    private void initPopupWindow() {
        if (mPopupWindow == null) {
            View popupView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.blood_ppw_member, null);
            mMemberRv = popupView.findViewById(R.id.rv_member);
            ConstraintLayout clAddMember = popupView.findViewById(R.id.constraint_add);
            mMemberRv.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            mPopMemberAdapter = new PopMemberAdapter(R.layout.blood_item_add_member, new ArrayList<>());
            mMemberRv.addItemDecoration(new RecyclerViewHorizontalDivider(getBaseActivity(), 1, ContextCompat.getColor(getContext(), R.color.blood_text_e7e7e7), 10, 10, false));
            mMemberRv.setAdapter(mPopMemberAdapter);
            clAddMember.setOnClickListener(v -> {
                // Ten members is the limit. At 10 or more, only a toast is shown. Below that,
                // MemberInfoActivity is opened with type 0. The popup is closed in both cases.
                if (UserManager.getInstance().getMemberList() != null && UserManager.getInstance().getMemberList().size() >= 10) {
                    getBaseActivity().showToast(R.string.blood_text_member_tips);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Ava_Add");
                    } else if (UserManager.getInstance().isTouristLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Ava_Add");
                    }
                    getBaseActivity().openActivity(MemberInfoActivity.class, bundle);
                }
                mPopupWindow.dismiss();
            });
            //初始化PopupWindow
            mPopupWindow = new BackgroundDarkPopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(R.anim.blood_anim_filter_add);
            //设置可以获得焦点
            mPopupWindow.setFocusable(true);
            //设置弹窗外可点击
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setDarkColor(ContextCompat.getColor(getBaseActivity(), R.color.blood_half_transparent));
            mPopupWindow.resetDarkPosition();
            mPopupWindow.darkFillScreen();
        }
    }

    /**
     * Relies on mMemberRv from initPopupWindow. More than five members fixes the list at 260 dp so
     * it scrolls; for example, six members gives 260 dp. Five or fewer wraps the content. The
     * adapter data is replaced from UserManager, not from the event payload.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "get_member_list")
    private void updateMemberInfo(boolean isSuccess) {
        if (isSuccess) {
            ViewGroup.LayoutParams params = mMemberRv.getLayoutParams();
            if (UserManager.getInstance().getMemberList() != null && UserManager.getInstance().getMemberList().size() > 5) {
                params.height = SizeUtils.dp2px(260);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mMemberRv.setLayoutParams(params);
            mPopMemberAdapter.replaceData(UserManager.getInstance().getMemberList());
        }
    }

    /**
     * The posted UserInfo is not read; the header is rebuilt from UserManager.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserInfo userInfo) {
        setUserInfo();
    }

    /**
     * A failed ZS connection only sends an analytics event.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ble_connect_fail")
    private void bleConnectFailListener(SearchResult result) {
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Connect_F_ZS");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Connect_F_ZS");
        }
    }

    /**
     * MAC address whose connection-status listener is currently registered.
     * mBleConnectStatusListener ignores events for any other address, and onDestroy unregisters
     * the listener for this address.
     */
    private String connectBleMac;

    /**
     * Called when a ZS device has connected. It binds the device with the server (type 0) and
     * hides the tutorial and diagnosis buttons. It clears the ZS wave, subscribes to the device's
     * notify characteristic and moves the status listener to this MAC. Every notification below
     * runs on the subscriber's callback and writes views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "register ble connect listener")
    private void registerBleConnectListener(SearchResult result) {
        String mac = result.getAddress();
        Log.e(TAG, "收到ble连接成功事件--" + mac);
        bindDevice(result.getAddress(), result.getName(), 0);
        mBinding.tvPlay.setVisibility(View.GONE);
        mBinding.ivBluetooth.setVisibility(View.GONE);
        mZsPointList.clear();
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Connect_S_ZS");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Connect_S_ZS");
        }
        BleClientManager.getClient().notify(mac, UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"), new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Frames that arrive while the screen is not visible are thrown away. dataTemp and
                // spoDataTemp are left as they were, so a repeated frame after returning is still
                // compared with the last accepted one.
                if (!mIsUIVisible) {
                    return;
                }
                // The prefix and length checks below match lower-case hex text. Length counts
                // characters, so 14 means a 7-byte frame and 22 means an 11-byte frame.
                String data = HexUtil.bytesToHexString(value);
                Log.e(TAG, "收到数据--" + data);
                if (data != null) {
                    mBinding.tvPlay.setVisibility(View.GONE);
                    mBinding.ivBluetooth.setVisibility(View.GONE);
                    // The first frame carrying data switches the screen into measuring mode,
                    // starts a fresh wave and starts or resumes the wave thread. Later frames
                    // leave these alone until stopMeasure clears mIsMeasuring.
                    if (!mIsMeasuring) {
                        mIsMeasuring = true;
                        mZsPointList.clear();
                        startMeasure();
                        startDraw();
                    }
                    // dataTemp holds the last accepted frame of either kind, so only back-to-back
                    // identical frames are dropped. On the first frame dataTemp is null and the
                    // frame is accepted.
                    if (data.equals(dataTemp)) {
                        Log.e(TAG, "收到重复数据");
                    } else {
                        if (data.startsWith("f1") && data.length() == 14) {
                            Log.e(TAG, "spoDataTemp--" + spoDataTemp + "--data--" + data);
                            // A result is produced on the change from a normal parameter frame to
                            // the "f17fff" frame. For example, a previous frame "f1620048001e5a"
                            // followed by an f17fff frame opens the dialog once. A second f17fff
                            // frame finds spoDataTemp already starting with "f17fff" and does
                            // nothing.
                            if (data.startsWith("f17fff")) {
                                if (spoDataTemp.length() == 14) {
                                    if (!spoDataTemp.startsWith("f17fff")) {
                                        Log.e(TAG, "保存至数据库--" + spoDataTemp);
                                        // Stops "f0" frames from adding samples, so the saved wave
                                        // stops growing. stopMeasure, onResume and onHiddenChanged
                                        // turn it back on.
                                        mDealHeartViewData = false;
                                        //血氧为0时不弹出测量结果
                                        if (Integer.parseInt(mBinding.tvSp.getText().toString().replace("--", "0")) == 0) {
                                            return;
                                        }
                                        if (mMeasureDialog == null) {
                                            mMeasureDialog = new MeasureDialog(getBaseActivity());
                                            mMeasureDialog.setCallBack(MeasureFragment.this);
                                        }
                                        // No dialog is shown until at least one "f0" sample has
                                        // been collected.
                                        if (mZsPointList != null && mZsPointList.size() > 0) {
                                            // saveReport(false) reads the values now on screen.
                                            // getMeasureList then fetches the latest stored record
                                            // and passes it to the dialog later, when the response
                                            // arrives.
                                            mMeasureDialog.showDialog(saveReport(false));
                                            getMeasureList();
                                            if (UserManager.getInstance().isLogin()) {
                                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S");
                                            } else if (UserManager.getInstance().isTouristLogin()) {
                                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S");
                                            }
                                        }
                                    }
                                }
                            }
                            // Java bytes are signed, so the pulse rate is read unsigned: 0x80 and
                            // above are 128 to 255 bpm. The example f17fff gives value[1] == 127
                            // and value[2] == -1, which is what the check on the next lines catches.
                            int sp = value[1];
                            int pr = BloodUtil.byte2Int(value[2]);
                            // PI arrives in tenths. For example, byte 0x1f is 31, which gives 3.1.
                            double pi = BloodUtil.byte2Int(value[4]) / 10.0;
                            Log.e(TAG, "血氧数据--血氧饱和度--" + value[1] + "--PR-脉率--" + value[2] + "--RR-呼吸--" + value[3] + "--PI-关注指数--" + value[4] + "--电量--" + value[5]);
                            if ((value[1] == 127) && (value[2] == -1)) {
                                Log.e(TAG, "不是正常的血氧数据");
                            } else {
                                // Zero or negative values leave the previous number on screen
                                // rather than showing "--".
                                if (sp > 0) {
                                    mBinding.tvSp.setText("" + sp);
                                }
                                if (pr > 0) {
                                    mBinding.tvBpm.setText("" + pr);
                                }
                                if (pi > 0) {
                                    mBinding.tvPi.setText("" + pi);
                                }
                            }
                            // Every accepted parameter frame is remembered, the f17fff marker
                            // included. This is what stops a run of markers from opening the
                            // dialog more than once.
                            spoDataTemp = data;
                        } else if (data.startsWith("f0") && data.length() == 22) {
                            // Wave frames are used only while the flag allows. They are not
                            // displayed here; they only feed the saved wave and SPO_WAVE.
                            if (mDealHeartViewData) {
                                getChartData(data);
                            }
                        }
                        dataTemp = data;
                    }
                }
            }

            @Override
            public void onResponse(int code) {

            }
        });
        // A new MAC moves the listener from the old address to the new one. The same MAC keeps the
        // existing registration, so the listener is never added twice for one address.
        if (connectBleMac != null) {
            if (!connectBleMac.equals(mac)) {
                BleClientManager.getClient().unregisterConnectStatusListener(connectBleMac, mBleConnectStatusListener);
                BleClientManager.getClient().registerConnectStatusListener(mac, mBleConnectStatusListener);
                connectBleMac = mac;
            }
        } else {
            connectBleMac = mac;
            BleClientManager.getClient().registerConnectStatusListener(mac, mBleConnectStatusListener);
        }
    }

    /**
     * Registers the device with the server for the current user. With no user info, nothing is
     * sent. Type 0 comes from the ZS path and type 1 from the LP path; only a first-bind response
     * sends the extra typed analytics event. Errors are ignored, and the request is released when
     * the fragment is destroyed.
     */
    private void bindDevice(String mac, String device_name, int type) {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqBindDevice reqBind = new ReqBindDevice();
        reqBind.setCtime(TimeUtils.getNowString());
        reqBind.setUserid(UserManager.getInstance().getUserId());
        reqBind.setDevice_name(device_name);
        reqBind.setMac_addr(mac);
        BloodApiService.Factory.create().bindDevice(reqBind.toRequestBody()).compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY))).subscribe(new BloodAPIObserver<>(getBaseActivity(), new BloodAPICallback<RspBindDevice>() {
            @Override
            public void onNext(RspBindDevice rspBindDevice) {
                if (rspBindDevice != null && rspBindDevice.isFirst_bind()) {
                    BloodUtil.setFirebaseAnalyticsWithDevice(getBaseActivity(), "Bind_New_Device_S", mac, device_name);
                    if (type == 0) {
                        BloodUtil.setFirebaseAnalyticsWithDevice(getBaseActivity(), "Bind_New_Device_S_Zs", mac, device_name);
                    } else if (type == 1) {
                        BloodUtil.setFirebaseAnalyticsWithDevice(getBaseActivity(), "Bind_New_Device_S_Lp", mac, device_name);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        }));
    }

    private String dataTemp;

    /**
     * Byte 0 of the frame is skipped and each later byte is kept as a signed value. An 11-byte
     * "f0" frame therefore gives 10 samples; for example, byte 0xf6 becomes -10. The samples are
     * added to mZsPointList and to the static SPO_WAVE.
     */
    private int[] getChartData(String data) {
        byte[] bytes = HexUtil.hexStringToBytes(data);
        int[] points = new int[bytes.length - 1];
        List<Integer> waveList = new ArrayList<>();
        for (int i = 1; i < bytes.length; i++) {
            points[i - 1] = bytes[i];
            mZsPointList.add(points[i - 1]);
            waveList.add(points[i - 1]);
        }
        SPO_WAVE.addAll(waveList);
        return points;
    }

    /**
     * Registers the adapter state receiver at most once per fragment, because the field is
     * non-null after the first call. onDestroy unregisters it.
     */
    private void registerBluetooth() {
        if (mBluetoothMonitorReceiver != null) {
            return;
        }
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getBaseActivity().registerReceiver(mBluetoothMonitorReceiver, filter);
    }

    private void initBLE() {
        // A device without BLE only gets a toast; the rest of the method still runs.
        if (!getBaseActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            getBaseActivity().showToast("BLE is not supported");
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getBaseActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // Checks if Bluetooth is supported on the device.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth off, the system enable dialog is shown and its answer arrives as request
        // 100. With Bluetooth on, the connect prompt is hidden and a new BLEManager replaces any
        // earlier one. onResume calls this on every resume while Bluetooth is on.
        if (mBluetoothAdapter == null) {
            getBaseActivity().showToast("error bluetooth not supported");
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_Bluetooth_Tips");
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 100);
            } else {
                mBinding.constraintConnect.setVisibility(View.GONE);
                mManager = new BLEManager(getBaseActivity(), mBluetoothAdapter);
            }
        }
    }

    /**
     * Runs only while the adapter is present and enabled. Missing coarse location permission shows
     * the location prompt. Otherwise the location-service prompt is shown or hidden, depending on
     * whether location is switched on.
     */
    private void checkLocation() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            //检查定位权限
            if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mBinding.constraintLocation.setVisibility(View.VISIBLE);
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Location_Tips");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Location_Tips");
                }
            } else {
                mBinding.constraintLocation.setVisibility(View.GONE);
                if (!BloodUtil.isLocationEnable(getBaseActivity())) {
                    mBinding.constraintLocationService.setVisibility(View.VISIBLE);
                } else {
                    mBinding.constraintLocationService.setVisibility(View.GONE);
                }
            }
        }
    }

    public static MeasureFragment newInstance() {
        return new MeasureFragment();
    }

    /**
     * Builds the report from the text now shown, with "--" read as 0. For example, "--" for PI
     * parses as 0.0. The result is also kept in mMeasureData for onSaveClick.
     */
    private MeasureData saveReport(boolean isPc60f) {
        mMeasureData = new MeasureData();
        mMeasureData.setDate(TimeUtils.getNowString());
        mMeasureData.setnSpo2(Integer.parseInt(mBinding.tvSp.getText().toString().replace("--", "0")));
        mMeasureData.setnPR(Integer.parseInt(mBinding.tvBpm.getText().toString().replace("--", "0")));
        mMeasureData.setfPI(Float.parseFloat(mBinding.tvPi.getText().toString().replace("--", "0")));
        if (isPc60f) {
            // Keeps the stored result within 0..11. For example, 12 or -1 is saved as 0, while 11
            // (the mapped 255) is kept.
            if (mParam > 11 || mParam < 0) {
                mParam = 0;
            }
            mMeasureData.setResult(mParam);
            if (mPointList != null && !mPointList.isEmpty()) {
                mMeasureData.setWave(mPointList);
            }
        } else {
            if (mZsPointList != null) {
                // Keeps a window that ends 80 samples before the last one and is at most 1400
                // samples long. For example, 2000 samples give start 520 and end 1920. A list of
                // 1480 or fewer is kept whole. subList returns a view backed by the previous list.
                if (mZsPointList.size() > 1480) {
                    int start = mZsPointList.size() - 1480;
                    int end = mZsPointList.size() - 80;
                    mZsPointList = mZsPointList.subList(start, end);
                }
            }
            mMeasureData.setWave(mZsPointList);
            // The ZS path stores the fixed result code 88 rather than a device result.
            mMeasureData.setResult(88);
        }
        return mMeasureData;
    }

    /**
     * The bar never moves backwards: a lower target is ignored. Otherwise it animates from the
     * current value to the target over one second. For example, with the bar at 4 and param 20,
     * the target is 10 and the bar animates 4→10.
     */
    private void simulateProgress(int progress) {
        int currentProgress = mBinding.measureProgressBar.getProgress();
        if (progress < currentProgress) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentProgress, progress);
        valueAnimator.addUpdateListener(animation -> mBinding.measureProgressBar.setProgress((Integer) animation.getAnimatedValue()));
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }

    /**
     * Switches the layout to measuring mode; it changes no state flags.
     */
    private void startMeasure() {
        mBinding.tvSearch.setVisibility(View.GONE);
        mBinding.constraintMeasure.setVisibility(View.VISIBLE);
        mBinding.fade.setVisibility(View.VISIBLE);
        mBinding.lottieFinger.setVisibility(View.GONE);
        mBinding.constraintStart.setVisibility(View.GONE);
    }

    /**
     * Returns to the idle state. The measuring flag is cleared, "f0" handling is turned back on,
     * the values show "--" and the wave views are emptied. An LP connection is closed through
     * mManager. Saving, closing the dialog, a disconnect and Bluetooth turning off all end here.
     */
    private void stopMeasure() {
        mIsMeasuring = false;
        mDealHeartViewData = true;
        mBinding.measureProgressBar.animate().cancel();
        mBinding.measureProgressBar.setProgress(0);
        mBinding.tvPlay.setVisibility(View.VISIBLE);
        mBinding.ivBluetooth.setVisibility(View.VISIBLE);
        mBinding.lottieFinger.setVisibility(View.VISIBLE);
        mBinding.constraintStart.setVisibility(View.VISIBLE);
        mBinding.constraintMeasure.setVisibility(View.GONE);
        mBinding.tvSearch.setVisibility(View.VISIBLE);
        mBinding.fade.setVisibility(View.GONE);
        mBinding.zsFade.setVisibility(View.GONE);
        mBinding.tvMode.setVisibility(View.INVISIBLE);
        mBinding.tvSp.setText("--");
        mBinding.tvBpm.setText("--");
        mBinding.tvPi.setText("--");
        mBinding.heartBeatView.clear();
        mBinding.realplaySpo2DrawWave.cleanWaveData();
        if (mManager != null) {
            mManager.disconnect();
        }
    }

    /**
     * A failed LP connection only sends an analytics event.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ble_connect_fail_lp")
    private void bleConnectFailListenerLP(SearchResult result) {
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Connect_F_LP");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Connect_F_LP");
        }
    }

    /**
     * Called when an LP device has connected. It binds the device as type 1 and starts the BLE
     * service for this MAC. From then on the flow is driven by mGattUpdateReceiver: once
     * notifications succeed, startFingerOximeter begins reading.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "register ble connect listener lp")
    private void registerLPBleConnectListener(SearchResult result) {
        String mac = result.getAddress();
        Log.e(TAG, "收到乐普血氧ble连接成功事件--" + mac);
        bindDevice(result.getAddress(), result.getName(), 1);
        if (mManager == null) {
            mManager = new BLEManager(getBaseActivity(), mBluetoothAdapter);
        }
        mManager.startBluetoothLeService(mac);
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Connect_S_LP");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Connect_S_LP");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "config")
    private void eventConfig(RspConfig rspConfig) {
        if (rspConfig != null) {
            if (rspConfig.isSuper_admin()) {
                // Only a super-admin config shows the offer. The badge shows the zhekoulv text
                // without its last character, so a value of length n shows n-1 characters; an
                // empty string makes substring throw.
                mBinding.tvGift.setText(rspConfig.getZhekoulv().substring(0, rspConfig.getZhekoulv().length() - 1));
                mBinding.tvGift.setVisibility(View.VISIBLE);
                if (mOximeterDialog != null) {
                    mOximeterDialog.showDialog(rspConfig);
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Pop");
                    } else if (UserManager.getInstance().isTouristLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Pop");
                    }
                }
            }
        }
    }

    @Override
    public void onHelpClick() {
        // Called from the offer dialog's help button; it opens ProductActivity.
        getBaseActivity().openActivity(ProductActivity.class);
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_Pop_Button");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_Pop_Button");
        }
    }

    /**
     * Runs only when BLEManager already holds a helper. Reader and sender wrap that helper for the
     * library. Start and the version query are sent in that order. Parameter and status callbacks
     * reach the views through myHandler messages.
     */
    private void startFingerOximeter() {
        if (BLEManager.mBleHelper != null) {
            IFingerOximeterCallBack callBack = new FingerOximeterCallBack();
            mFingerOximeter = new FingerOximeter(new ReaderBLE(BLEManager.mBleHelper), new SenderBLE(BLEManager.mBleHelper), callBack);
            mFingerOximeter.Start();
            mFingerOximeter.QueryDeviceVer();
            startDraw();
        }
    }

    @Override
    public void onPageSelected(String pageTag) {
        // Pairs with onPageUnSelected to gate ZS frames and point-measure results while another
        // page is shown.
        mIsUIVisible = true;
    }

    @Override
    public void onPageUnSelected() {
        mIsUIVisible = false;
    }

    @Override
    public void onSaveClick() {
        // Only the report built for the most recent dialog is uploaded.
        if (mMeasureData != null) {
            uploadData(mMeasureData);
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S_Save");
            } else if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S_Save");
            }
        }
    }

    @Override
    public void onCloseClick() {
        // Closing without saving discards the reading and resets the screen.
        stopMeasure();
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S_NotSave_S");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S_NotSave_S");
        }
    }

    /**
     * With no user info, nothing is sent and the screen stays in measuring mode. On success, the
     * record is stored locally and the member record is updated. "measureEvent" and
     * "get_member_list" are posted, measuring is stopped, and DetailActivity opens with type 1 and
     * the record. On error, measuring is stopped. A null response does nothing.
     */
    private void uploadData(MeasureData measureData) {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqMeasure reqMeasure = new ReqMeasure();
        reqMeasure.setUserid(UserManager.getInstance().getUserId());
        reqMeasure.setMid(UserManager.getInstance().getUserInfo().getMid());
        reqMeasure.setSao2(measureData.getnSpo2());
        reqMeasure.setDevice_id(BloodUtil.getAndroidId(getBaseActivity()));
        reqMeasure.setBpm(measureData.getnPR());
        reqMeasure.setPi(measureData.getfPI());
        reqMeasure.setDesc(measureData.getResult());
        // The wave goes to the server as comma-separated text built by getMeasureRange.
        reqMeasure.setWave(getMeasureRange(measureData));
        reqMeasure.setCtime(measureData.getDate());
        BloodApiService.Factory.create().createMeasure(reqMeasure.toRequestBody()).compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY))).subscribe(new BloodAPIObserver<>(getBaseActivity(), new BloodAPICallback<RspMeasure>() {
            @Override
            public void onError(Throwable t) {
                AnkeLog.e(t.toString());
                stopMeasure();
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S_Save_F");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S_Save_F");
                }
            }

            @Override
            public void onNext(RspMeasure rspMeasure) {
                if (rspMeasure != null) {
                    getBaseActivity().showToast(R.string.blood_text_upload_successfully);
                    EventBus.getDefault().post(true, "measureEvent");
                    // insertOrReplace overwrites any local record with the same key instead of
                    // adding a duplicate.
                    DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(rspMeasure);
                    UserManager.getInstance().setMemberRecord(rspMeasure);
                    EventBus.getDefault().post(true, "get_member_list");
                    stopMeasure();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putSerializable("data", rspMeasure);
                    getBaseActivity().openActivity(DetailActivity.class, bundle);
                    if (UserManager.getInstance().isLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S_Save_S");
                    } else if (UserManager.getInstance().isTouristLogin()) {
                        BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S_Save_S");
                    }
                }
            }
        }));
    }

    /**
     * Requests page 1 with 10 records for the current member and passes only the first to the
     * dialog. An empty list or an error clears the dialog's comparison data; a null response
     * leaves it as it was.
     */
    private void getMeasureList() {
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        BloodApiService.Factory.create().getMeasureList(UserManager.getInstance().getUserId(), UserManager.getInstance().getUserInfo().getMid(), 1, 10).compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY))).subscribe(new BloodAPIObserver<>(getBaseActivity(), new BloodAPICallback<RspMeasureList>() {
            @Override
            public void onError(Throwable t) {
                AnkeLog.e(t.toString());
                if (mMeasureDialog != null) {
                    mMeasureDialog.setCompareData(null);
                }
            }

            @Override
            public void onNext(RspMeasureList rspMeasureList) {
                if (rspMeasureList != null) {
                    List<RspMeasure> values = rspMeasureList.getList();
                    if (values != null && !values.isEmpty()) {
                        mRspMeasure = values.get(0);
                        if (mMeasureDialog != null) {
                            mMeasureDialog.setCompareData(mRspMeasure);
                        }
                    } else {
                        if (mMeasureDialog != null) {
                            mMeasureDialog.setCompareData(null);
                        }
                    }
                }
            }
        }));
    }

    /**
     * Joins the samples with commas and adds none after the last one. For example, [3, -5, 7]
     * gives "3,-5,7". A null or empty wave gives "".
     */
    private String getMeasureRange(MeasureData measureData) {
        String temp = "";
        List<Integer> results = measureData.getWave();
        if (results != null && !results.isEmpty()) {
            for (int i = 0; i < results.size(); i++) {
                if (i == results.size() - 1) {
                    temp += results.get(i);
                } else {
                    temp += results.get(i) + ",";
                }
            }
        }
        return temp;
    }

    /**
     * The wave view itself is the Runnable, so only one drawing thread exists per cycle. Later
     * calls only resume a paused view; they never start a second thread.
     */
    private void startDraw() {
        if (mDrawThread == null) {
            mDrawThread = new Thread(mBinding.realplaySpo2DrawWave, "DrawPOD_Thread");
            mDrawThread.start();

        } else {
            if (mBinding.realplaySpo2DrawWave.isPause()) {
                mBinding.realplaySpo2DrawWave.resume();
            }
        }
    }

    /**
     * Does nothing before the first startDraw.
     */
    private void pauseDraw() {

        if (mDrawThread != null) {
            if (!mBinding.realplaySpo2DrawWave.isPause()) {
                mBinding.realplaySpo2DrawWave.pause();
            }
        }
    }

    /**
     * Tells the view to stop and drops the thread reference. The next startDraw therefore starts a
     * fresh thread.
     */
    private void stopDraw() {

        if (!mBinding.realplaySpo2DrawWave.isStop()) {
            mBinding.realplaySpo2DrawWave.stop();
        }
        mDrawThread = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the Bluetooth enable prompt. RESULT_OK clears the shared "stop scale ble
        // scan tag" flag and hides the connect prompt. A cancel sets the flag, shows the connect
        // prompt and opens BluetoothTipsActivity. Any other result code sets the flag and shows
        // the prompt without opening the tips screen.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                AnkeLog.e(TAG, "蓝牙打开成功");
                checkLocation();
                SPUtils.getInstance().put("stop scale ble scan tag", false);
                mBinding.constraintConnect.setVisibility(View.GONE);
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Allow_Bluetooth");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AnkeLog.e(TAG, "蓝牙打开失败");
                SPUtils.getInstance().put("stop scale ble scan tag", true);
                mBinding.constraintConnect.setVisibility(View.VISIBLE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Refuse_Bluetooth");
                getBaseActivity().openActivity(BluetoothTipsActivity.class);
            } else {
                AnkeLog.e(TAG, "蓝牙异常");
                SPUtils.getInstance().put("stop scale ble scan tag", true);
                mBinding.constraintConnect.setVisibility(View.VISIBLE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Refuse_Bluetooth");
            }
        } else if (requestCode == 300) {
            if (BloodUtil.isLocationEnable(getBaseActivity())) {
                SPUtils.getInstance().put("stop scale ble scan tag", false);
                mBinding.constraintConnect.setVisibility(View.GONE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
            }else {
                getBaseActivity().openActivity(LocationServiceTipsActivity.class);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 200 is the coarse location request. A grant hides the permission prompt and
        // checks whether the location service is on. A denial keeps the prompt and opens
        // LocationTipsActivity.
        if (requestCode == 200) {
            if (PermissionUtils.isGranted(grantResults)) {
                AnkeLog.e(TAG, "应用获取到统一授权");
                mBinding.constraintLocation.setVisibility(View.GONE);
                if (!BloodUtil.isLocationEnable(getBaseActivity())) {
                    mBinding.constraintLocationService.setVisibility(View.VISIBLE);
                } else {
                    mBinding.constraintLocationService.setVisibility(View.GONE);
                }
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Allow_Location");
            } else {
                AnkeLog.e(TAG, "应用没有获取到统一授权");
                mBinding.constraintLocation.setVisibility(View.VISIBLE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Refuse_Location");
                getBaseActivity().openActivity(LocationTipsActivity.class);
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        // isViewCreated guards against running before initView(LayoutInflater, ViewGroup), since
        // both calls write to mBinding.
        if (isViewCreated) {
            checkLocation();
            initBLE();
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void gpsSwitchState(boolean gps_state) {
        // Passes the GPS state on to other subscribers. Location switched on clears the scan-stop
        // flag and hides every prompt; switched off rechecks which prompt to show.
        EventBus.getDefault().post(gps_state, "update_location_service");
        if (gps_state) {
            SPUtils.getInstance().put("stop scale ble scan tag", false);
            mBinding.constraintConnect.setVisibility(View.GONE);
            mBinding.constraintLocation.setVisibility(View.GONE);
            mBinding.constraintLocationService.setVisibility(View.GONE);
        } else {
            checkLocation();
        }
    }

    private void setLocationService() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsUIVisible = true;
        // While Bluetooth is on, each resume rechecks the prompts and rebuilds BLE. It registers
        // the GATT receiver once, starts or resumes drawing, clears the scan-stop flag and starts
        // ScaleIntentService. "f0" wave handling is turned back on only if the fragment is not
        // hidden.
        if (BleClientManager.getClient().isBluetoothOpened()) {
            checkLocation();
            initBLE();
            // mGattUpdateReceiver is registered on the first resume that finds Bluetooth on. It is
            // unregistered only in onDestroy.
            if (!mGattRegistered) {
                getBaseActivity().registerReceiver(mGattUpdateReceiver, BLEManager.makeGattUpdateIntentFilter());
                mGattRegistered = true;
            }
            startDraw();
            SPUtils.getInstance().put("stop scale ble scan tag", false);
            setupService();
            if (!isHidden()) {
                mDealHeartViewData = true;
            }
        } else {
            // With Bluetooth off, the scan-stop flag is set and the connect prompt replaces the
            // location prompt.
            SPUtils.getInstance().put("stop scale ble scan tag", true);
            mBinding.constraintConnect.setVisibility(View.VISIBLE);
            mBinding.constraintLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Registered only for connectBleMac, and also filtered against it, so status from other
     * devices is ignored. On a 32 status, values are cleared, measuring is stopped and the service
     * is started again.
     */
    private BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e(TAG, "收到蓝牙连接状态监听--connectBleMac--" + connectBleMac + "--mac--" + mac + "--status--" + status);
            if (mac.equals(connectBleMac)) {
                // 16: 已连接, 32: 已断开
                if (status == 16) {
                    Log.e(TAG, "发送蓝牙连接事件~~");
                } else if (status == 32) {
                    Log.e(TAG, "发送蓝牙断开事件~~");
                    mBinding.tvSp.setText("--");
                    mBinding.tvBpm.setText("--");
                    mBinding.tvPi.setText("--");
                    stopMeasure();
                    mBinding.heartBeatView.clear();
                    setupService();
                }
            }
        }
    };

    /**
     * Does nothing once the fragment has no activity. From Android O onward the service is started
     * as a foreground service; on earlier versions a plain start is used.
     */
    private void setupService() {
        if (getBaseActivity() == null) {
            return;
        }
        Intent serviceIntent = new Intent(getBaseActivity(), ScaleIntentService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getBaseActivity().startForegroundService(serviceIntent);
        } else {
            getBaseActivity().startService(serviceIntent);
        }
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Work status comes from onGetWorkStatus_60F. Mode 1 is point measurement: step 2
                // moves the progress bar and step 4 ends the measurement. Mode 2 is continuous
                // measurement, which shows the mode label.
                case MSG_WORK_STATUS:
                    Bundle data = msg.getData();
                    if (data != null) {
                        int mode = data.getInt("mode");
                        if (mode == 1) // 点测量
                        {
                            // A hidden screen ignores the whole point-measure message, the end
                            // step included. A result finished off-screen never opens the dialog.
                            if (!mIsUIVisible) {
                                return;
                            }
                            mBinding.tvMode.setVisibility(View.INVISIBLE);
                            int pointMesureStep = data.getInt("pointMesureStep");
                            int param = data.getInt("param");
                            switch (pointMesureStep) {
                                case 0:
                                case 1:
                                    break;
                                case 2:// 测量中
                                    if (!mIsMeasuring) {
                                        mIsMeasuring = true;
                                    }
                                    // param counts down toward the end of the measurement. For
                                    // example, param 25 moves the bar to 5 out of 30.
                                    simulateProgress(30 - param);
                                    break;
                                case 3:
                                    break;
                                case 4:// 点测量结束
                                    // The end value 255 is stored as 11, so saveReport keeps it
                                    // within its 0..11 range.
                                    if (param == 10) {
                                        param = 10;
                                    } else if (param == 255) {
                                        param = 11;
                                    }
                                    mParam = param;
                                    //血氧为0时不弹出测量结果
                                    if (Integer.parseInt(mBinding.tvSp.getText().toString().replace("--", "0")) == 0) {
                                        return;
                                    }
                                    if (mMeasureDialog == null) {
                                        // If onDestroy has already cleared the dialog, it is
                                        // rebuilt here with the application context.
                                        mMeasureDialog = new MeasureDialog(Utils.getApp());
                                        mMeasureDialog.setCallBack(MeasureFragment.this);
                                    }
                                    // The dialog opens only if wave samples were collected while
                                    // measuring; the report then uses mPointList as its wave.
                                    if (mPointList != null && mPointList.size() > 0) {
                                        mMeasureDialog.showDialog(saveReport(true));
                                        getMeasureList();
                                        if (UserManager.getInstance().isLogin()) {
                                            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_S");
                                        } else if (UserManager.getInstance().isTouristLogin()) {
                                            BloodUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_S");
                                        }
                                    }
                                    break;
                                default:
                                    AnkeLog.e(TAG, "measure finish");
                                    break;
                            }
                        } else if (mode == 2) {    //连续测量
                            mBinding.tvMode.setVisibility(View.VISIBLE);
                            if (!mIsMeasuring) {
                                mIsMeasuring = true;
                            }
                        }
                    }
                    break;
                case MSG_DATA_SPO2_PARA:
                    Bundle bData = msg.getData();
                    boolean nStatus = bData.getBoolean("nStatus");
                    // nStatus carries the leadoff value from OnGetSpO2Param. When it is false, a
                    // MSG_PROBE_OFF message is queued.
                    if (!nStatus) {
                        myHandler.sendEmptyMessage(MSG_PROBE_OFF);
                    }
                    int nSpO2 = bData.getInt("nSpO2");
                    int nPR = bData.getInt("nPR");
                    float fPI = bData.getFloat("fPI");

                    // Readings are shown only during a measurement. A zero value shows "--", which
                    // saveReport reads back as 0.
                    if (mIsMeasuring) {
                        if (nSpO2 == 0) {
                            mBinding.tvSp.setText("--");
                        } else {
                            mBinding.tvSp.setText(String.valueOf(nSpO2));
                        }
                        if (nPR == 0) {
                            mBinding.tvBpm.setText("--");
                        } else {
                            mBinding.tvBpm.setText(String.valueOf(nPR));
                        }
                        if (fPI == 0) {
                            mBinding.tvPi.setText("--");
                        } else {
                            mBinding.tvPi.setText(String.valueOf(fPI));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Handles events fired by the BLE service: on GATT disconnection the measurement is
     * stopped, and once notifications are enabled the oximeter reading starts.
     */
    public final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A GATT disconnect closes the service and sends a failure event if a measurement was
            // running. It resets the screen, stops and drops the library object, clears the
            // scan-stop flag and starts the service again for the next device.
            if (BLEManager.ACTION_GATT_DISCONNECTED.equals(action)) {
                if (mManager != null) {
                    mManager.closeService();
                }
                if (mIsMeasuring) {
                    BloodUtil.setFirebaseAnalytics(getBaseActivity(), "Home_Measuring_Fail");
                }
                stopMeasure();
                if (mFingerOximeter != null) {
                    mFingerOximeter.Stop();
                }
                mFingerOximeter = null;
                SPUtils.getInstance().put("stop scale ble scan tag", false);
                setupService();
            } else if (BLEManager.ACTION_NOTIFICATION_SUCCESS.equals(action)) {
                startFingerOximeter();
                mPointList.clear();
                mBinding.zsFade.setVisibility(View.GONE);
                mBinding.tvPlay.setVisibility(View.GONE);
                mBinding.ivBluetooth.setVisibility(View.GONE);
                mBinding.fade.setVisibility(View.VISIBLE);
                startMeasure();
                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "Home_Measuring");
            }
        }
    };

    //血氧仪回调
    class FingerOximeterCallBack implements IFingerOximeterCallBack, IPC60FCallBack {
        //血氧测量参数回调
        @Override
        public void OnGetSpO2Param(int spo2, int pr, float pi, boolean leadoff, int pointMesureStep, float batt, int powerLevel) {
            // Packs the callback values into a Bundle for MSG_DATA_SPO2_PARA. The handler reads
            // only nSpO2, nPR, fPI and nStatus; the leadoff flag travels under the nStatus key.
            Log.i(TAG, "OnGetSpO2Param nSpO2:" + spo2 + ",nPR:" + pr);
            Message msg = myHandler.obtainMessage(MSG_DATA_SPO2_PARA);
            Bundle bundle = new Bundle();
            bundle.putInt("nSpO2", spo2);
            bundle.putInt("nPR", pr);
            bundle.putFloat("fPI", pi);
            bundle.putFloat("nPower", batt);
            bundle.putBoolean("nStatus", leadoff);
            bundle.putInt("nMode", pointMesureStep);
            bundle.putInt("powerLevel", powerLevel);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

        @Override
        public void OnGetSpO2Wave(List<BaseDate.Wave> wave) {
            // Unlike parameter values, wave samples are written here directly, without going
            // through myHandler. Every sample goes to both static lists, but only samples that
            // arrive while mIsMeasuring go into the saved mPointList.
            List<Integer> waveList = new ArrayList<>();
            for (BaseDate.Wave w : wave) {
                waveList.add(w.data);
                if (mIsMeasuring) {
                    mPointList.add(w.data);
                }
            }
            SPO_RECT.addAll(waveList);
            SPO_WAVE.addAll(waveList);
        }

        @Override
        public void OnGetDeviceVer(String sWorkStatus, String sFirmVer, String sHardVer) {
            // Puts the firmware version under "sVer" and the work status under "hVer", then sends
            // them as the message object with MSG_VERSION.
            Bundle data = new Bundle();
            data.putString("sVer", sFirmVer);
            data.putString("hVer", sWorkStatus);
            myHandler.obtainMessage(MSG_VERSION, data).sendToTarget();
        }

        @Override
        public void OnConnectLose() {
            myHandler.obtainMessage(MSG_BLUETOOTH_STATE, "connect lost,连接丟失").sendToTarget();
        }

        @Override
        public void onGetWorkStatus_60F(int mode, int pointMesureStep, int param, int pr) {
            // Passes mode, step, param and pulse rate on as MSG_WORK_STATUS for the handler to act
            // on.
            AnkeLog.e("hahahaha", "60F mode:" + mode + ",pointMesureStep:" + pointMesureStep + ",param:" + param + ",pr:" + pr);
            Message msg = myHandler.obtainMessage(MSG_WORK_STATUS);
            Bundle data = new Bundle();
            data.putInt("mode", mode);
            data.putInt("pointMesureStep", pointMesureStep);
            data.putInt("param", param);
            data.putInt("pr", pr);
            msg.setData(data);
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen sets the shared scan-stop flag, stops "f0" samples from being added
        // and clears the heart-beat view. onResume undoes the first two while Bluetooth is on.
        super.onStop();
        mIsUIVisible = false;
        SPUtils.getInstance().put("stop scale ble scan tag", true);
        mDealHeartViewData = false;
        mBinding.heartBeatView.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops "f0" wave handling and clears the heart-beat view. Showing again turns wave
        // handling back on but does not redraw old data.
        super.onHiddenChanged(hidden);
        Log.e(TAG, "onHiddenChanged: " + hidden);
        if (hidden) {
            mDealHeartViewData = false;
            mBinding.heartBeatView.clear();
        } else {
            mDealHeartViewData = true;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        // Stops the drawing thread before anything else. Both receivers are unregistered inside
        // one try, so if the first call throws, the second is skipped and the error is only
        // logged. This happens, for example, when the GATT receiver was never registered because
        // Bluetooth was never on during a resume.
        super.onDestroy();
        stopDraw();
        try {
            getBaseActivity().unregisterReceiver(mBluetoothMonitorReceiver);
            getBaseActivity().unregisterReceiver(mGattUpdateReceiver);
        } catch (Exception e) {
            AnkeLog.e(TAG, e.toString());
        }
        if (mMeasureDialog != null) {
            mMeasureDialog.dismiss();
            mMeasureDialog = null;
        }
        if (mGpsPresenter != null) {
            mGpsPresenter.onDestroy();
        }
        // Removes the ZS status listener and stops the library, so neither calls back into this
        // fragment after it is destroyed.
        if (connectBleMac != null) {
            BleClientManager.getClient().unregisterConnectStatusListener(connectBleMac, mBleConnectStatusListener);
        }
        if (mFingerOximeter != null) {
            mFingerOximeter.Stop();
        }
    }

    /**
     * Reacts to adapter state broadcasts while registered (from the first view until onDestroy).
     * It updates the prompts and the shared scan-stop flag.
     */
    class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing state extra reads as 0 and matches none of the cases below.
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                // Bluetooth off shows the connect prompt and hides both location
                                // prompts, since checkLocation only applies while the adapter is
                                // on.
                                mBinding.constraintConnect.setVisibility(View.VISIBLE);
                                mBinding.constraintLocation.setVisibility(View.GONE);
                                mBinding.constraintLocationService.setVisibility(View.GONE);
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Allow_Bluetooth_Connected_Failed");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                // A running measurement is ended while the adapter is still
                                // turning off, and scanning is flagged to stop.
                                if (mIsMeasuring) {
                                    stopMeasure();
                                }
                                SPUtils.getInstance().put("stop scale ble scan tag", true);
                                break;
                            case BluetoothAdapter.STATE_ON:
                                // Bluetooth on hides the connect prompt and lets checkLocation
                                // decide which location prompt, if any, to show.
                                mBinding.constraintConnect.setVisibility(View.GONE);
                                checkLocation();
                                BloodUtil.setFirebaseAnalytics(getBaseActivity(), "P_Allow_Bluetooth_Connected_S");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                break;
                        }
                        break;
                }
            }
        }
    }
}
