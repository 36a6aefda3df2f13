/*
 * Runs passwordless sign-in by Firebase email link. initData loads the saved email, country and
 * country code, fetches the messaging token and builds the link settings; Login() sends the link
 * and starts a 60 second resend countdown. When the link reopens the app, onNewIntent stores the
 * intent and onResume signs in with it, fetches a fresh ID token and hands a ReqLogin to
 * LoginPresenter. The presenter answers through loginSuccess or loginFail, and success saves the
 * user, posts EventBus refresh events and opens either the main page or the profile setup page.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.StatusBarUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.SetInfoActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityEmailVerificationBinding;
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
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class EmailVerificationActivity extends BloodBaseActivity implements ILoginView {
    private String TAG = "EmailVerificationActivity";
    /**
     * Seconds left on the resend countdown, shown in the button label.
     */
    private int count_time = 60;
    private BloodActivityEmailVerificationBinding mBinding;
    /**
     * 1 makes initView send a link immediately; cleared to 0 after that send.
     */
    private int type = 0;
    private Disposable mDisposable;
    private FirebaseAuth mAuth;
    private ActionCodeSettings actionCodeSettings;
    /**
     * Stays null until the asynchronous token fetch succeeds, and is sent as is in the login
     * request.
     */
    private String mFirebaseInstanceId;
    private String email;
    private String country;
    private String country_code;
    private LoginPresenter mPresenter;

    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);

        // Token arrives asynchronously; a failure is only logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        mFirebaseInstanceId = task.getResult();
                        AnkeLog.d(TAG, "InstanceID Token received");
                    }
                });
        // Handling the code in the app makes the link reopen this app; the package entry asks for
        // installation if it is missing, with minimum version "1".
        actionCodeSettings = ActionCodeSettings.newBuilder()
                .setUrl("https://oximeter.page.link/pluse")
                .setHandleCodeInApp(true)
                .setAndroidPackageName("com.garsavel.bloodoxygen.oximeter", true, "1")
                .build();
        // The same key is written again by Login() after a successful send.
        email = SPUtils.getInstance().getString("email");
        country = SPUtils.getInstance().getString("country");
        country_code = SPUtils.getInstance().getString("country_code");
        Bundle extras = getIntent().getExtras();
        if (extras !=null) {
            // Missing extras leave type at 0, so no automatic send.
            type = extras.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        BloodUtil.setFirebaseAnalytics(this, "Email_Send_Page");
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_email_verification);
        mBinding.lottie.loop(true);
        mBinding.lottie.playAnimation();
        mBinding.tvText1.setText(Html.fromHtml("Please click the activation link <span style=\"color:#fd2a2a;\">we sent to your mobile email to activate your account.</span>"));
        if (!TextUtils.isEmpty(email)) {
            mBinding.tvMail.setText(email);
        }
        if (type == 1){
            // Sends the link as soon as the screen is built, and the reset keeps this one-shot.
            Login();
            type = 0;
        }
    }

    /**
     * 重新发送倒计时
     */
    private void resendTimer() {
        // Disposes any running countdown first so two timers never update the button.
        stopTimer();
        // Emits 0 through 59, the first immediately and then one per second, on the main thread.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Emission 0 shows 60 and emission 59 shows 1.
                    count_time = (int) (60 - aLong);
                    mBinding.tvResend.setEnabled(false);
                    mBinding.tvResend.setSelected(false);
                    mBinding.tvResend.setTextColor(getColor(R.color.anke_color_b8b8b8));
                    mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_gray);
                    mBinding.tvResend.setText(getString(R.string.blood_text_resend_code) + "(" + count_time + ")");
                })
                .doOnComplete(() -> {
                    // After the last tick the button is restored as clickable.
                    stopTimer();
                }).subscribe();
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // Restores the button even when no timer ran, which lets error paths call it freely.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mBinding.tvResend.setEnabled(true);
        mBinding.tvResend.setTextColor(getColor(R.color.anke_color_369be4));
        mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_blue);
        mBinding.tvResend.setText(getString(R.string.blood_text_resend_activation_email));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer touch views of a destroyed screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void initEvent() {
        mBinding.ivKeepLoginExit.setOnClickListener(view -> {
            finish();
        });
        mBinding.tvResend.setOnClickListener(view -> {
            BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Again");
            // Each resend restarts the countdown through Login().
            Login();
        });
        mBinding.tvFeeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Log_Feedback");
                openActivity(FeedbackActivity.class);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(EmailVerificationActivity.this, null);
        StatusBarUtil.setLightMode(EmailVerificationActivity.this);
        // mBinding must already be set during super.onCreate; the top padding equals the status
        // bar height because the bar was made transparent.
        mBinding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    private void Login() {
        if (TextUtils.isEmpty(email)) {
            // No saved address means no link can be sent, so the user only sees a toast.
            showToast(getString(R.string.blood_text_inconsistent_mailboxes_login_failed));
            return;
        }
        // The countdown starts before the send result is known; the failure branch stops it.
        resendTimer();
        FirebaseAuth.getInstance().sendSignInLinkToEmail(email, actionCodeSettings).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    AnkeLog.e(TAG, "Email sent.");
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_S");
                    showToast(getString(R.string.blood_text_email_sent_successfully));
                    // Saves the address the link went to, which onResume later passes to
                    // signInWithEmailLink.
                    SPUtils.getInstance().put("email", email, true);
                } else {
                    stopTimer();
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_F");
                    showToast(getString(R.string.blood_text_email_sent_fail));
                }
            }
        });
    }

    @Override
    public void loginSuccess(UserInfo userInfo, int type) {
        if (userInfo != null) {
            // Must run before login(userInfo) below, because syncData reads the old tourist user
            // id from UserManager; type 4 skips it.
            if (type != 4) {
                syncData(userInfo);
            }
            showToast(getString(R.string.blood_text_log_in_successful));
            // Empties the member list, posts its refresh event, then replaces and persists the
            // current user.
            UserManager.getInstance().clearMember();
            UserManager.getInstance().login(userInfo);
            BloodUtil.saveUser(userInfo);

            // login_enter selects the analytics event for the entry point; it is reset to 0 below
            // so the next login does not repeat it.
            switch (SPUtils.getInstance().getInt("login_enter", 0)) {
                case 1:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Chart_Report_Log_S");
                    break;
                case 2:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Mine_Log_S");
                    break;
                case 3:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "T_Mine_Commun_Like_Log_S");
                    break;
                case 4:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "T_Mine_Commun_Publish_Log_S");
                    break;
                case 5:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Mine_MyQuest_Publish_Log_S");
                    break;
                case 6:
                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "F_TOKE_REQUEST_Log_S");
                    break;
                default:
                    break;
            }
            SPUtils.getInstance().put("login_enter", 0);
            BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Log_S");
            EventBus.getDefault().post(true, "measureEvent");
            EventBus.getDefault().post(userInfo, "updateUserInfo");
            EventBus.getDefault().post(true, "getConfig");
            // A user flagged as newly registered goes to SetInfoActivity with type 1; others go to
            // MainActivity.
            if (!userInfo.isRegister()) {
                openActivity(MainActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(SetInfoActivity.class, bundle);
            }
            // Closes this screen in both cases.
            finish();
        }
    }

    /**
     * 游客登陆记录本地数据同步到网络数据库
     */
    private void syncData(UserInfo userInfo) {
        // Only runs when the session still in UserManager is a tourist one; every local
        // measurement of that tourist id is rewritten to the new user's id and saved with
        // insertOrReplace.
        if (UserManager.getInstance().isTouristLogin()) {
            List<RspMeasure> list = DbHelper.getInstance().getDaoSession().getRspMeasureDao().queryBuilder().where(RspMeasureDao.Properties.Userid.eq(UserManager.getInstance().getUserId()))
                    .orderDesc(RspMeasureDao.Properties.Ctime).list();
            if (list != null && !list.isEmpty()) {
                for (RspMeasure rspMeasure : list) {
                    rspMeasure.setUserid(userInfo.getUserid());
                    DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(rspMeasure);
                }
            }
        }
    }

    @Override
    public void loginFail() {
        BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Log_F");
        // Hides the loading dialog that onResume showed before signing in.
        dismissLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the onResume that follows reads the link, not the
        // launching intent.
        setIntent(intent);
    }

    /**
     * True only when the intent carries a data URI that Firebase recognises as an email sign-in
     * link.
     */
    public  boolean checkIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        String intentData = intent.getData().toString();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (!auth.isSignInWithEmailLink(intentData)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume while no address is saved, and nothing else runs.
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.blood_text_inconsistent_mailboxes_login_failed));
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intent intent = getIntent();
        if (checkIntent(intent)) {
            BloodUtil.setFirebaseAnalytics(this, "Email_Send_Page_Link_App");
            stopTimer();
            String intentData = intent.getData().toString();
            // A link signs in once; a later resume must not replay it.
            intent.setData(null);

            if (FirebaseAuth.getInstance().isSignInWithEmailLink(intentData)) {
                //获取保存的邮箱地址和国家信息
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(country) || TextUtils.isEmpty(country_code)) {
                    return;
                }
                showLoadingDialog();
                // The stored email must be the address the link was sent to.
                auth.signInWithEmailLink(email, intentData)
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page_Link_App_S");
                                    FirebaseUser user = task.getResult().getUser();
                                    // true forces a fresh ID token rather than a cached one.
                                    user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                        @Override
                                        public void onComplete(Task<GetTokenResult> task) {
                                            if (task.isSuccessful()) {
                                                String idToken = task.getResult().getToken();
                                                AnkeLog.e(TAG, "idToken received");
                                                ReqLogin reqLogin = new ReqLogin();
                                                // Token, profile name, email, login type 5, device
                                                // id and messaging token make up the request.
                                                reqLogin.setToken(idToken);
                                                reqLogin.setNick_name(user.getDisplayName());
                                                reqLogin.setEmail(user.getEmail());
                                                reqLogin.setLogin_type(5);
                                                reqLogin.setDevice_id(BloodUtil.getAndroidId(EmailVerificationActivity.this));
                                                reqLogin.setReg_token(mFirebaseInstanceId);
                                                // The result comes back asynchronously through
                                                // loginSuccess or loginFail.
                                                mPresenter.login(reqLogin);
                                            } else {
                                                // A failed token fetch is reported like an invalid
                                                // link, and the resend button becomes usable again.
                                                stopTimer();
                                                dismissLoadingDialog();
                                                showToast(getString(R.string.blood_text_email_verification_link_is_invalid_please_resend));
                                            }
                                        }
                                    });
                                } else {
                                    // Sign-in failure closes the dialog, re-enables resend and
                                    // logs the exception.
                                    BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page_Link_App_F");
                                    stopTimer();
                                    dismissLoadingDialog();
                                    showToast(getString(R.string.blood_text_email_verification_link_is_invalid_please_resend));
                                    AnkeLog.e(TAG, "Error signing in with email link", task.getException());
                                }
                            }
                        });
            } else {
                BloodUtil.setFirebaseAnalytics(EmailVerificationActivity.this, " Email_Send_Page_Link_App_Error");
            }
        }
    }
}
