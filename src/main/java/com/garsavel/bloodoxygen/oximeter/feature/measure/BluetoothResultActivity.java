/*
 * Displays the outcome of a Bluetooth test from BluetoothTestActivity, which passes the code as an
 * "error_code" extra. initData reads that code, and setView maps it to cause and solution texts,
 * the visibility of the action button and an analytics event. loadData reports the code with user
 * and device details to the server. The buttons then act on the same code: tvTurn opens the
 * Bluetooth, app-settings or location-settings screen, tvAgain restarts the test or returns home,
 * and tvFeedback opens a feedback link or screen. onActivityResult closes the screen once
 * Bluetooth or location has been turned on, and onStop dismisses the loading dialog shown for
 * feedback.
 */
package com.garsavel.bloodoxygen.oximeter.feature.measure;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothResultBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.FeedbackActivity;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.BleClientManager;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqBluetoothCheck;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BluetoothResultActivity extends BloodBaseActivity {

    private BloodActivityBluetoothResultBinding mBinding;

    private final String TAG = BluetoothResultActivity.class.getSimpleName();

    /**
     * Code received from the test screen, where "1000" means a connection succeeded and 0001,
     * 0002, 0003, 0005 and 0006 mean a failure. It stays null when the Intent has no extras or no
     * such key, and every handler below branches on it.
     */
    private String mErrorCode;

    @Override
    protected void initData() {
        // getExtras returns null when the Intent carries no extras, hence the guard before reading
        // the code.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mErrorCode = extras.getString("error_code", null);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_bluetooth_result);

        setTitleCenter(Gravity.CENTER);
        // The toolbar shows the user's rid only when user info is loaded; otherwise no title is
        // set here.
        if (UserManager.getInstance().getUserInfo() != null) {
            setToolBarTitle(UserManager.getInstance().getUserInfo().getRid());
        }
        // setView reads mErrorCode, so initData must have stored it before this call.
        setView();
    }

    /**
     * Each failure code fills in the cause and solution texts and sets tvAgain to "measure again".
     * tvTurn is made visible for 0001, 0003 and 0006, the codes its click handler acts on, and
     * hidden for 0002, 0005 and 1000. A code matching no case leaves the layout as inflated and
     * logs no event.
     */
    private void setView() {
        // The raw code is appended to the label, so code 0003 shows as the label followed by
        // "0003".
        mBinding.tvErrorCode.setText(getString(R.string.blood_text_error_code) + mErrorCode);
        switch (mErrorCode) {
            case "0001":
                mBinding.tvAbnormalCause.setText(R.string.blood_text_bluetooth_off1);
                mBinding.tvSolution.setText(R.string.blood_text_turn_on_bluetooth1);
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.blood_text_turn_on_bluetooth);
                mBinding.tvAgain.setText(R.string.blood_text_measure_again);
                // Every event here follows one rule: an F_ prefix for a logged-in user, a T_
                // prefix for a tourist, and nothing when neither applies. The suffix names the
                // code, for example Error1 for 0001 and Normal for 1000.
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error1");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error1");
                }
                break;
            case "0002":
                mBinding.tvAbnormalCause.setText(R.string.blood_text_bluetooth_off2);
                mBinding.tvSolution.setText(R.string.blood_text_turn_on_bluetooth2);
                mBinding.tvAgain.setText(R.string.blood_text_measure_again);
                mBinding.tvTurn.setVisibility(View.GONE);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error2");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error2");
                }
                break;
            case "0003":
                mBinding.tvAbnormalCause.setText(R.string.blood_text_bluetooth_off3);
                mBinding.tvSolution.setText(R.string.blood_text_turn_on_bluetooth3);
                mBinding.tvAgain.setText(R.string.blood_text_measure_again);
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.blood_text_to_to_setting);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error3");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error3");
                }
                break;
            case "0005":
                mBinding.tvAbnormalCause.setText(R.string.blood_text_bluetooth_off5);
                mBinding.tvSolution.setText(R.string.blood_text_turn_on_bluetooth5);
                mBinding.tvAgain.setText(R.string.blood_text_measure_again);
                mBinding.tvTurn.setVisibility(View.GONE);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error5");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error5");
                }
                break;
            case "0006":
                mBinding.tvAbnormalCause.setText(R.string.blood_text_bluetooth_off6);
                mBinding.tvSolution.setText(R.string.blood_text_turn_on_bluetooth6);
                mBinding.tvAgain.setText(R.string.blood_text_measure_again);
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.blood_text_turn_on_location);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error6");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error6");
                }
                break;
            case "1000":
                // Success swaps the error panel for the success panel, hides both the feedback and
                // turn buttons, and makes tvAgain a confirm button that leads to MainActivity.
                mBinding.constraintError.setVisibility(View.GONE);
                mBinding.constraintSuccess.setVisibility(View.VISIBLE);
                mBinding.tvFeedback.setVisibility(View.GONE);
                mBinding.tvTurn.setVisibility(View.GONE);
                mBinding.tvAgain.setText(R.string.blood_text_confirm);
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Normal");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Normal");
                }
                break;
        }
    }

    @Override
    protected void initEvent() {
        // Reads the cached "config" JSON from SPUtils. When it cannot be parsed into RspConfig,
        // nothing happens and no analytics event is logged. An empty feedback_link opens the
        // in-app FeedbackActivity; otherwise the link is opened with ACTION_VIEW.
        mBinding.tvFeedback.setOnClickListener(v -> {
            RspConfig config = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
            if (config != null) {
                String feedback_link = config.getFeedback_link();
                if (TextUtils.isEmpty(feedback_link)) {
                    startActivity(new Intent(this, FeedbackActivity.class));
                } else {
                    Uri uri = Uri.parse(feedback_link);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // The loading dialog is shown before leaving for the external app and is
                        // dismissed in onStop once this screen is hidden. If no app can handle the
                        // link, startActivity throws and the in-app feedback screen opens instead.
                        showLoadingDialog(getString(R.string.blood_text_loading_messenger_tips));
                        startActivity(it);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        openActivity(FeedbackActivity.class);
                    }
                }
                setFeedbackFirebaseAnalytics();
            }
        });
        // Only 0001, 0003 and 0006 have an action here, matching the codes for which setView shows
        // tvTurn.
        mBinding.tvTurn.setOnClickListener(v -> {
            if ("0001".equals(mErrorCode)) {
                //开启蓝牙
                if (!BleClientManager.getClient().isBluetoothOpened()) {
                    // The enable request is sent only while Bluetooth is off. Request code 100 is
                    // handled in onActivityResult, which closes this screen when the user accepts.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 100);
                }
            } else if ("0003".equals(mErrorCode)) {
                //开启定位权限
                startAppSettings(this);
            } else if ("0006".equals(mErrorCode)) {
                //开启定位服务
                setLocationService();
            }
        });
        // Any code other than 1000 reopens the test and logs the matching _MA event, while 1000
        // goes to MainActivity. The screen finishes either way, so back navigation does not return
        // here.
        mBinding.tvAgain.setOnClickListener(v -> {
            if ("1000".equals(mErrorCode)) {
                openActivity(MainActivity.class);
            } else {
                openActivity(BluetoothTestActivity.class);
                setAgainFirebaseAnalytics();
            }
            finish();
        });

    }

    /**
     * Logged when the user retries, using the same F_/T_ rule and codes as setView with an _MA
     * suffix. There is no case for 1000 because tvAgain only calls this for other codes.
     */
    private void setAgainFirebaseAnalytics(){
        switch (mErrorCode) {
            case "0001":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error1_MA");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error1_MA");
                }
                break;
            case "0002":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error2_MA");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error2_MA");
                }
                break;
            case "0003":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error3_MA");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error3_MA");
                }
                break;
            case "0005":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error5_MA");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error5_MA");
                }
                break;
            case "0006":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error6_MA");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error6_MA");
                }
                break;
        }
    }

    /**
     * Logged after the feedback click has opened a screen, using the same pattern with a _Feedback
     * suffix. There is no case for 1000, where setView hides the feedback button.
     */
    private void setFeedbackFirebaseAnalytics(){
        switch (mErrorCode) {
            case "0001":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error1_Feedback");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error1_Feedback");
                }
                break;
            case "0002":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error2_Feedback");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error2_Feedback");
                }
                break;
            case "0003":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error3_Feedback");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error3_Feedback");
                }
                break;
            case "0005":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error5_Feedback");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error5_Feedback");
                }
                break;
            case "0006":
                if (UserManager.getInstance().isLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"F_Home_B_Test_Start_Error6_Feedback");
                }else if (UserManager.getInstance().isTouristLogin()){
                    BloodUtil.setFirebaseAnalytics(this,"T_Home_B_Test_Start_Error6_Feedback");
                }
                break;
        }
    }
    @Override
    protected void loadData() {
        // Sends the diagnosis result to the server each time this hook runs.
        bluetoothCheck();
    }

    /**
     * Builds a ReqBluetoothCheck with the error code, phone model and OS version, plus the user id
     * and rid when user info is loaded, and posts it. The response body is ignored.
     * bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so callbacks
     * do not reach a screen that is gone.
     */
    private void bluetoothCheck() {
        //请求处理
        ReqBluetoothCheck check = new ReqBluetoothCheck();
        if (UserManager.getInstance().getUserInfo() != null) {
            check.setUserid(UserManager.getInstance().getUserId());
            check.setRid(UserManager.getInstance().getUserInfo().getRid());
        }
        check.setError_code(mErrorCode);
        check.setMobile_model(BloodUtil.getSystemModel());
        check.setOs_version(BloodUtil.getSystemVersion());

        BloodApiService
                .Factory.create()
                .bluetoothCheck(check.toRequestBody())
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed report only logs and shows a no-network toast; the result shown
                        // on screen is unaffected.
                        AnkeLog.e(TAG, throwable.toString());
                        showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object response) {

                    }
                }));

    }

    /**
     * Request code 300 lets onActivityResult check, on return from the location settings, whether
     * location is now enabled.
     */
    private void setLocationService() {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, 300);
    }

    /**
     * Opens this app's details page in system settings, where the location permission can be
     * granted. It uses plain startActivity, so no result comes back and this screen stays open.
     */
    private void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the Bluetooth enable request. RESULT_OK finishes this screen, while a cancel or
        // any other result only logs and keeps the screen open so the user can try again.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                //蓝牙打开成功
                AnkeLog.e(TAG, "蓝牙打开成功");
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                //蓝牙打开失败
                AnkeLog.e(TAG, "蓝牙打开失败");
            } else {
                //蓝牙打开异常
                AnkeLog.e(TAG, "蓝牙异常");
            }
        } else if (requestCode == 300) {
            // For 300 the result code is not used; the real location state decides whether the
            // screen closes.
            if (BloodUtil.isLocationEnable(this)) {
                AnkeLog.e(TAG, "位置服务打开成功");
                finish();
            } else {
                AnkeLog.e(TAG, "位置服务打开失败");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dismisses the dialog shown before opening the feedback link, so it is no longer showing
        // when the user comes back.
        dismissLoadingDialog();
    }
}
