/*
 * Settings screen: it links to privacy, account deletion, contact and feedback pages, and it
 * offers logout to signed-in users and a rating dialog. Logout asks for confirmation and tells the
 * server. On success it clears the local user, signs out of Firebase, Facebook and Google, opens
 * the login selection screen and finishes the other activities. A rating is DES-encrypted and
 * Base64-encoded into a sign field and sent to the server. On success it opens feedback and logs
 * an analytics event for the star bucket. The Google sign-in client built in initData is
 * null-checked before logout uses it.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.DESUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ConfirmDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.ScoreDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySystemBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqCommentRecord;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogout;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqSign;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.simple.eventbus.EventBus;

/**
 * 系统设置
 */
public class SystemActivity extends BloodBaseActivity implements ScoreDialog.ScoreCallback {

    private BloodActivitySystemBinding mBinding;
    /**
     * Replaced with a new dialog on every tap of Rate Us; its callbacks come back to this
     * activity.
     */
    private ScoreDialog mScoreDialog;

    private FirebaseAuth mAuth;
    /**
     * Built in initData from the default_web_client_id resource, asking for an ID token and email.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void initData() {
        mAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_system);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_settings));

        // The tvDelete button, which triggers logout, is shown only to logged-in users.
        if (UserManager.getInstance().isLogin()) {
            mBinding.tvDelete.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        mBinding.constraintPrivacy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            openActivity(PrivacyActivity.class, bundle);
        });

        mBinding.tvDelete.setOnClickListener(v -> showLogoutDialog());

        mBinding.constraintAccount.setOnClickListener(v -> openActivity(DeleteAccountActivity.class));

        mBinding.constraintContactUs.setOnClickListener(v -> openActivity(ContactUsActivity.class));

        mBinding.constraintFeedback.setOnClickListener(v -> openActivity(FeedbackActivity.class));

        mBinding.constraintRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate");
                } else {
                    BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate");
                }

                mScoreDialog = new ScoreDialog(SystemActivity.this);
                mScoreDialog.setCallback(SystemActivity.this);
                mScoreDialog.showDialog();
            }
        });
    }

    private void showLogoutDialog() {

        // This event is logged when the dialog opens, whichever button is then pressed.
        BloodUtil.setFirebaseAnalytics(this, "F_Mine_Set_Logout");

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(getString(R.string.blood_text_whether_to_exit_the_current_account));
        dialog.setBtnText(getString(R.string.anke_dialog_confirm));
        dialog.setCallback(new ConfirmDialog.SaveCallback() {
            @Override
            public void onOkClick() {
                loginOut();
                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Logout_Confirm");
            }

            @Override
            public void onCancelClick() {
                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Logout_Cancel");
            }
        });
        dialog.showDialog(0);
    }

    @Override
    protected void loadData() {

    }

    private void loginOut() {
        // Without user info there is no user ID to send, so the call returns silently.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }

        ReqLogout out = new ReqLogout(UserManager.getInstance().getUserInfo().getUserid());
        BloodApiService.Factory.create()
                .loginOut(out.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                        BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Logout_F");
                        showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The login state is read before logout() clears it, so the success event
                        // is logged only for a user who was signed in.
                        boolean wasLogin = UserManager.getInstance().isLogin();
                        UserManager.getInstance().logout();
                        // Posts true under the "get_member_list" tag for EventBus subscribers
                        // registered on that tag.
                        EventBus.getDefault().post(true, "get_member_list");
                        signOut();
                        signGoogleOut();
                        if (wasLogin) {
                            BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Logout_S");
                        }

                        // Login selection opens first, and ActivityManager then finishes the other
                        // activities while keeping LoginSelectActivity.
                        openActivity(LoginSelectActivity.class);
                        EventBus.getDefault().post(true, "get_member_list");
                        ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);

                    }
                }));
    }

    /**
     * Ends the Firebase session and the Facebook login.
     */
    public void signOut() {
        if (mAuth != null)
            mAuth.signOut();
        LoginManager.getInstance().logOut();
    }

    /**
     * Signs out of Google through the client bound to this activity; the completion result is
     * ignored.
     */
    private void signGoogleOut() {
        if (mAuth != null)
            mAuth.signOut();

        if (mGoogleSignInClient != null)
            mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
    }

    @Override
    public void onScoreCancelClick() {

    }

    @Override
    public void onScoreClick(float score) {
        // Ratings from this screen are always sent with is_anonymous 0.
        saveComment(score, 0);
    }

    private void saveComment(float score, int isAnonymous) {
        ReqCommentRecord record = new ReqCommentRecord();
        // The cast truncates the float, so 3.5 stars is sent as level 3.
        record.setLevel((int) score);
        record.setIs_anonymous(isAnonymous);
        // The userid is attached only when user info exists, so guests send a record without it.
        if (UserManager.getInstance().getUserInfo() != null) {
            record.setUserid(UserManager.getInstance().getUserId());
        }

        ReqSign sign = new ReqSign();
        try {
            // Only this encrypted and Base64-encoded JSON goes to the server, as the sign field;
            // the record itself is not sent.
            sign.setSign(DESUtil.jdkBase64String(DESUtil.desEncrypt(record.toJson().getBytes(), "DES_KEY_PLACEHOLDER", "utf-8")));
        } catch (Exception e) {
            // If encryption throws, the trace is printed and the request is still sent, with
            // setSign never called.
            e.printStackTrace();
        }

        BloodApiService.Factory.create()
                .saveComment(sign.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Every successful save opens the feedback page, whatever the score.
                        openActivity(FeedbackActivity.class);
                        if (UserManager.getInstance().isLogin()) {
                            // Buckets use upper bounds, so 3.5 falls in the 4-star event while
                            // level 3 was sent; a score of 0 counts as 1 star, and a score above 5
                            // logs nothing.
                            if (score <= 1.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate_1Star");
                            } else if (score <= 2.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate_2Star");
                            } else if (score <= 3.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate_3Star");
                            } else if (score <= 4.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate_4Star");
                            } else if (score <= 5.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "F_Mine_Set_Rate_5Star");
                            }
                        } else {
                            // This is the same bucketing for guests, using the T prefix.
                            if (score <= 1.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate_1Star");
                            } else if (score <= 2.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate_2Star");
                            } else if (score <= 3.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate_3Star");
                            } else if (score <= 4.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate_4Star");
                            } else if (score <= 5.0f) {
                                BloodUtil.setFirebaseAnalytics(SystemActivity.this, "T_Mine_Set_Rate_5Star");
                            }
                        }
                    }
                }));
    }

}
