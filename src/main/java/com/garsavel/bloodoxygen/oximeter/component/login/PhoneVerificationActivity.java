/*
 * Runs the phone-number sign-in screen: on load it asks Firebase phone auth to send a code to the
 * number saved in preferences. A one-minute countdown controls the resend label, and a separate
 * one-minute watchdog gives up if no Firebase callback arrives. The typed code, or a credential
 * Firebase verifies on its own, is used for a Firebase sign-in. The refreshed ID token and the FCM
 * registration token then go to LoginPresenter, which answers through loginSuccess or loginFail.
 * On success the user is stored, tourist measurements are moved to the account, events are
 * broadcast and the app opens the main or profile-setup screen.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.StatusBarUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.SetInfoActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.PhoneCodeView;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityPhoneVerificationBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.FeedbackActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.RspMeasureDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class PhoneVerificationActivity extends BloodBaseActivity implements ILoginView {


    /**
     * 验证码
     */
    private String mCode;
    /**
     * mVerificationId is set only by onCodeSent and must be non-empty before the sign-in button
     * does anything; mFirebaseInstanceId is the FCM registration token filled in asynchronously by
     * initData.
     */
    private String mVerificationId, mFirebaseInstanceId;

    private LoginPresenter mPresenter;
    private BloodActivityPhoneVerificationBinding mBinding;
    private FirebaseAuth mAuth;
    private String TAG = PhoneVerificationActivity.class.getSimpleName();
    /**
     * phoneNum is replaced in initData by the number stored under "phone", and sendCode does
     * nothing if that value is empty.
     */
    private String phoneNum = "+15555550100", testVerificationCode = "123456";
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private Disposable mDisposable;
    /**
     * Wall-clock milliseconds of the last confirmed send; the countdown label is computed from
     * this rather than from tick counts.
     */
    private long sendTime = 0l;
    private Disposable mLoadingDisposable;
    /**
     * Keeps startPoll from stacking a second watchdog when a send is repeated before the first one
     * ends.
     */
    private boolean isPolling = false;

    @Override
    protected void initData() {

        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
        phoneNum = SPUtils.getInstance().getString("phone");
        // The token fetch is asynchronous, so mFirebaseInstanceId stays null until it completes,
        // and stays null if it fails; the login request carries whatever value is present at that
        // moment.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        mFirebaseInstanceId = task.getResult();
                        AnkeLog.d(TAG, "InstanceID Token received");
                    }
                });
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_phone_verification);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Pads the root by the status bar height so content starts below the bar.
        mBinding.getRoot().setPadding(0, statusBarHeight, 0, 0);
        mBinding.tvPhone.setText(phoneNum);
        // Resend stays disabled until the countdown ends, a send fails, auto-retrieval times out
        // or the watchdog fires.
        mBinding.tvTimer.setEnabled(false);
        mBinding.tvTimer.setText(getString(R.string.blood_text_resend));
        // Sign-in stays disabled until the code view reports a complete code.
        setButtonStatus(false);

    }

    @Override
    protected void initEvent() {
        mBinding.phoneCode.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onSucess(String code) {
                mCode = code;
                setButtonStatus(true);
            }

            @Override
            public void onInput() {
                mBinding.tvCodeError.setVisibility(View.INVISIBLE);
                setButtonStatus(false);
            }
        });
        mBinding.tvSignIn.setOnClickListener(view -> {
            // Clicks do nothing until onCodeSent has supplied a verification id.
            if (!TextUtils.isEmpty(mVerificationId)) {
                login(mVerificationId, mCode);
            }
        });
        mBinding.ivBack.setOnClickListener(view -> finish());
        mBinding.tvTimer.setOnClickListener(view -> sendCode());
        mBinding.tvFeeback.setOnClickListener(view -> {
            BloodUtil.setFirebaseAnalytics(this, "Phone_Log_Feedback");
            openActivity(FeedbackActivity.class);
        });
    }

    @Override
    public void loginFail() {
        showToast(R.string.blood_text_network_request_data_fail);
        BloodUtil.setFirebaseAnalytics(this, "Phone_Log_F");
        dismissLoadingDialog();

    }

    /**
     * Selected drives the button's look and enabled drives whether it takes clicks, so both are
     * switched together.
     */
    private void setButtonStatus(boolean enable) {
        if (enable) {
            mBinding.tvSignIn.setEnabled(true);
            mBinding.tvSignIn.setSelected(true);
        } else {
            mBinding.tvSignIn.setSelected(false);
            mBinding.tvSignIn.setEnabled(false);
        }
    }

    /**
     * Any earlier countdown is disposed first so two intervals never write to the label at once.
     */
    private void startTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mBinding.tvTimer.setTextColor(Color.BLACK);
        mBinding.tvTimer.setEnabled(false);
        // Ticks once a second on the main thread, starting one second after subscription. For
        // example, 15 s after sendTime, diff is 15 and the label reads "45s"; once diff reaches
        // 60, stopTimer ends the countdown.
        mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Integer division truncates to whole seconds, so 15.9 s elapsed still shows
                    // "45s".
                    long diff = (System.currentTimeMillis() - sendTime) / 1000;
                    mBinding.tvTimer.setText((60 - diff) + "s");
                    if (diff >= 60) {
                        stopTimer();
                    }
                });
    }

    /**
     * Works even when no countdown is running (as from onDestroy or the watchdog): it still
     * re-enables resend and restores the label text and color.
     */
    private void stopTimer() {
        mBinding.tvTimer.setEnabled(true);
        if (!(mDisposable == null || mDisposable.isDisposed())) {
            mDisposable.dispose();
            mDisposable = null;
        }
        mBinding.tvTimer.setTextColor(getColor(R.color.blood_tab_text_selected));
        mBinding.tvTimer.setText(getString(R.string.blood_text_resend));
    }

    /**
     * 校验电话号码并发送验证码
     */
    private void sendCode() {
        // Needs both a stored number and mAuth; loadData assigns mAuth just before the first call.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if (mAuth == null) return;
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(phoneNum)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                            @Override
                            public void onCodeSent(@NonNull String verificationId,
                                                   @NonNull PhoneAuthProvider.ForceResendingToken token) {
                                super.onCodeSent(verificationId, token);
                                // The verification id is what login pairs with the typed code to
                                // build a credential.
                                mVerificationId = verificationId;
                                mResendToken = token;

                                // The countdown is measured from Firebase's confirmation of the
                                // send, not from when the request was made.
                                sendTime = System.currentTimeMillis();
                                dismissLoadingDialog();
                                // Every callback ends the watchdog, so its failure message shows
                                // only if Firebase stays silent for the whole minute.
                                stopPoll();
                                mBinding.tvCodeError.setVisibility(View.INVISIBLE);
                                showToast(getString(R.string.blood_text_verification_code_sent_successfully));
                                BloodUtil.setFirebaseAnalytics(PhoneVerificationActivity.this, "Phone_Log_Ver_Code_Send_S");
                                startTimer();
                            }

                            @Override
                            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                                mBinding.tvCodeError.setVisibility(View.INVISIBLE);
                                dismissLoadingDialog();
                                stopPoll();
                                signInWithPhoneAuthCredential(credential);
                            }

                            @Override
                            public void onVerificationFailed(@NonNull FirebaseException e) {

                                AnkeLog.e(TAG, "onVerificationFailed");
                                // Re-enables resend so the user can try again after a failed send.
                                mBinding.tvTimer.setEnabled(true);
                                // Rate limiting gets its own message; every other failure shows
                                // the generic send-failed text.
                                if (e instanceof FirebaseTooManyRequestsException) {
                                    mBinding.tvCodeError.setVisibility(View.VISIBLE);
                                    mBinding.tvCodeError.setText(R.string.blood_text_frequent_operation_please_try_again_later);
                                } else {
                                    mBinding.tvCodeError.setVisibility(View.VISIBLE);
                                    Log.e("devlog", e.getMessage());
                                    mBinding.tvCodeError.setText(R.string.blood_text_verification_code_sent_failed);
                                }
                                dismissLoadingDialog();
                                stopPoll();
                                BloodUtil.setFirebaseAnalytics(PhoneVerificationActivity.this, "Phone_Log_Ver_Code_Send_F");
                            }

                            @Override
                            public void onCodeAutoRetrievalTimeOut(@NonNull String s) {
                                dismissLoadingDialog();
                                mBinding.tvTimer.setEnabled(true);
                                stopPoll();
                                super.onCodeAutoRetrievalTimeOut(s);
                            }
                        })          // OnVerificationStateChangedCallbacks
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
        // The loading dialog and watchdog start only after the request is issued; each callback
        // above closes both.
        showLoadingDialog();
        startPoll();
    }

    @Override
    protected void loadData() {
        mAuth = FirebaseAuth.getInstance();
        sendCode();
    }

    /**
     * 开启轮询
     */
    public void startPoll() {
        // Returns at once if a watchdog is already running.
        if (isPolling) return;
        isPolling = true;
        // Emits ticks 0 through 59, the first one immediately, and take(60) then completes the
        // stream. Reaching tick 59, about 59 s after the send, is treated as a failed send:
        // loading closes, resend is re-enabled and an error is shown.
        mLoadingDisposable = Observable.interval(0, 1, TimeUnit.SECONDS) // 每秒触发一次
                .take(60) // 最多轮询60秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tick >= 59) {
                        dismissLoadingDialog();
                        stopPoll();
                        stopTimer();
                        mBinding.tvCodeError.setVisibility(View.VISIBLE);
                        mBinding.tvCodeError.setText("Verification code sent failed");
                    }
                });
    }

    /**
     * 停止轮询
     */
    public void stopPoll() {
        if (mLoadingDisposable != null) {
            mLoadingDisposable.dispose();
            mLoadingDisposable = null;
        }
        // Clearing the flag lets the next sendCode start a fresh watchdog.
        isPolling = false;
    }

    /**
     * Signs in to Firebase, then exchanges the Firebase user for a server login through the
     * presenter; failures at either stage mark the code as wrong.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        showLoadingDialog();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d("login", "signInWithCredential:success");
                        BloodUtil.setFirebaseAnalytics(PhoneVerificationActivity.this, "Phone_Log_Ver_Code_Send_S_S");
                        FirebaseUser user = task.getResult().getUser();
                        // getIdToken(true) forces a fresh token from Firebase, and that token is
                        // what the server login receives.
                        user.getIdToken(true).addOnCompleteListener(tokenTask -> {
                            if (tokenTask.isSuccessful()) {
                                final String idToken = tokenTask.getResult().getToken();

                                ReqLogin login = new ReqLogin();
                                login.setToken(idToken);
                                login.setNick_name(user.getDisplayName());
                                login.setEmail(user.getEmail());
                                // Login type 6 is sent for this flow; loginSuccess skips syncData
                                // only when it is given type 4.
                                login.setLogin_type(6);
                                login.setDevice_id(BloodUtil.getAndroidId(this));
                                login.setReg_token(mFirebaseInstanceId);
                                // The presenter's answer arrives through loginSuccess or
                                // loginFail, which close the loading dialog or leave the screen.
                                mPresenter.login(login);
                            } else {
                                // Token refresh failed, so the sign-in is reported as a code
                                // error.
                                codeError();
                                dismissLoadingDialog();
                            }
                        });
                    } else {
                        // Sign in failed, display a message and update the UI
                        codeError();
                        dismissLoadingDialog();
                        AnkeLog.e("login", "signInWithCredential:failure" + task.getException().getClass().getSimpleName());
                        if (task.getException() instanceof FirebaseAuthException) {
                            // FirebaseAuthError maps the exception's error code.
                            // ERROR_RETRY_PHONE_AUTH is logged as an expired code and any other
                            // code as a failed sign-in; non-auth exceptions log neither event.
                            FirebaseAuthError errorCode = FirebaseAuthError.fromException((FirebaseAuthException) task.getException());
                            if (errorCode == FirebaseAuthError.ERROR_RETRY_PHONE_AUTH) {
                                BloodUtil.setFirebaseAnalytics(this, "Phone_Log_Ver_Code_Expired");
                            } else {
                                BloodUtil.setFirebaseAnalytics(PhoneVerificationActivity.this, "Phone_Log_Ver_Code_Send_S_F");
                            }
                        }


                    }
                });
    }

    private void codeError() {
        // Runs on the UI thread whichever thread calls it, then shows the error and puts the code
        // view into its error state.
        runOnUiThread(() -> {
            mBinding.tvCodeError.setVisibility(View.VISIBLE);
            BloodUtil.setFirebaseAnalytics(this, "Phone_Log_Ver_Code_Expired");
            mBinding.phoneCode.codeError();
        });
    }

    /**
     * 登录
     */
    private void login(String verificationId, String code) {
        // Pairs the id from onCodeSent with the typed code; a wrong code surfaces in the failure
        // branch of signInWithPhoneAuthCredential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    @Override
    public void loginSuccess(UserInfo info, int loginType) {
        // A null info leaves the screen as it is.
        if (info != null) {

            if (loginType != 4) {
                // Runs before UserManager.login below, so getUserId inside syncData still returns
                // the tourist id being migrated.
                syncData(info);
            }
            showToast(getString(R.string.blood_text_log_in_successful));
            // The previous member is cleared before the new user is stored, and any saved email is
            // removed.
            UserManager.getInstance().clearMember();
            UserManager.getInstance().login(info);
            SPUtils.getInstance().remove("email", true);
            BloodUtil.saveUser(info);
            // login_enter records which screen asked for login, and each known value logs its own
            // success event; unknown values log nothing.
            switch (SPUtils.getInstance().getInt("login_enter", 0)) {
                case 1:
                    BloodUtil.setFirebaseAnalytics(this, "Chart_Report_Log_S");
                    break;
                case 2:
                    BloodUtil.setFirebaseAnalytics(this, "Mine_Log_S");
                    break;
                case 3:
                    BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Like_Log_S");
                    break;
                case 4:
                    BloodUtil.setFirebaseAnalytics(this, "T_Mine_Commun_Publish_Log_S");
                    break;
                case 5:
                    BloodUtil.setFirebaseAnalytics(this, "Mine_MyQuest_Publish_Log_S");
                    break;
                case 6:
                    BloodUtil.setFirebaseAnalytics(this, "F_TOKE_REQUEST_Log_S");
                    break;
            }
            // Reset to 0 so a later login is not attributed to the same entry point.
            SPUtils.getInstance().put("login_enter", 0);
            BloodUtil.setFirebaseAnalytics(this, "Phone_Log_S");
            // These tagged events let other screens refresh measurements, user info and config for
            // the new account.
            EventBus.getDefault().post(true, "measureEvent");
            EventBus.getDefault().post(info, "updateUserInfo");
            EventBus.getDefault().post(true, "getConfig");


            // Registered users are sent to SetInfoActivity with type 1, everyone else to
            // MainActivity. In both cases every other activity is finished, so Back cannot return
            // to the login flow.
            if (!info.isRegister()) {
                openActivity(MainActivity.class);
                ActivityManager.getInstance().finishOthersActivity(MainActivity.class);
            } else {
                //未设置个人资料
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SetInfoActivity.class, bundle);
                ActivityManager.getInstance().finishOthersActivity(SetInfoActivity.class);
            }
            finish();
        }
    }

    //将游客的数据与账号同步
    private void syncData(UserInfo userInfo) {
        // Only for tourist sessions: each measurement stored under the tourist id is rewritten
        // with the new account's id through insertOrReplace, one row at a time.
        if (UserManager.getInstance().isTouristLogin()) {
            List<RspMeasure> mines = DbHelper.getInstance().getDaoSession().getRspMeasureDao().queryBuilder().where(RspMeasureDao.Properties.Userid.eq(
                    UserManager.getInstance().getUserId())).orderDesc(RspMeasureDao.Properties.Ctime).list();
            if (mines != null && !mines.isEmpty()) {
                for (RspMeasure measure : mines) {
                    measure.setUserid(userInfo.getUserid());
                    DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(measure);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown and the loading watchdog so their intervals stop updating the finished
        // screen.
        stopTimer();
        stopPoll();
    }

}
