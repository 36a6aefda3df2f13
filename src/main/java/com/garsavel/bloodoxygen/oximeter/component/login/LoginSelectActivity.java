/*
 * Shows the first login screen, where phone or email login opens LoginActivity in mode 1 or 0 and
 * the close icon starts a guest login. The guest path builds a type 4 ReqLogin from the Android ID
 * and sends it through LoginPresenter. On loginSuccess it switches the user, broadcasts the update
 * and opens MainActivity; loginFail only logs an analytics event. The agreement text carries a
 * clickable span that opens the privacy policy page.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.util.DESUtil;
import cn.anke.common.core.util.StatusBarUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLoginSelectBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqLogin;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqSign;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

import org.simple.eventbus.EventBus;

public class LoginSelectActivity extends BloodBaseActivity implements ILoginView {

    private static final String TAG = "LoginSelectActivity";

    private BloodActivityLoginSelectBinding mBinding;
    private LoginPresenter mPresenter;

    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_login_select);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        mBinding.getRoot().setPadding(0, statusBarHeight, 0, 0);
        BloodUtil.setFirebaseAnalytics(this, "LoginSelectPage");
        String unCheckService =
                getString(R.string.blood_text_agree_privacy_policy);
        SpannableString unChecked = new SpannableString(unCheckService);
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        // The span covers the privacy-policy phrase inside the agreement string, found with
        // indexOf. The phrase must occur there, because a missing phrase gives -1 and setSpan
        // rejects a negative start.
        unChecked.setSpan(privacyPolicySpan, unCheckService.indexOf(getString(R.string.blood_text_privacy_policy)),
                unCheckService.indexOf(getString(R.string.blood_text_privacy_policy)) + getString(R.string.blood_text_privacy_policy).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvUserPrivacyPolicy.setText(unChecked);
        // Without LinkMovementMethod the span would never receive clicks; the transparent
        // highlight hides the press background.
        mBinding.tvUserPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvUserPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);


    }

    @Override
    protected void initEvent() {
        // Closing this screen logs in as a guest rather than just finishing the activity.
        mBinding.ivClose.setOnClickListener(view -> {
            ReqLogin reqLogin = new ReqLogin();
            reqLogin.setLogin_type(4);
            // The Android ID serves as both the device id and the token.
            reqLogin.setDevice_id(BloodUtil.getAndroidId(this));
            reqLogin.setToken(BloodUtil.getAndroidId(this));
            ReqSign reqSign = new ReqSign();
            // Encryption errors are only printed, and the login request is sent either way.
            try {
                byte[] bytes = DESUtil.desEncrypt(reqLogin.toJson().getBytes(), "YOUR_KEY", "utf-8");
                String signKey = DESUtil.jdkBase64String(bytes);
                reqSign.setSign(signKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result returns through loginSuccess or loginFail.
            mPresenter.login(reqLogin);

        });
        mBinding.btnPhone.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // These extras match LoginActivity's mType: 1 for phone and 0 for email.
            bundle.putInt("type", 1);
            BloodUtil.setFirebaseAnalytics(this, "Phone_Log");
            openActivity(LoginActivity.class, bundle);
        });
        mBinding.btnEmail.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            BloodUtil.setFirebaseAnalytics(this, "Email_Log");
            openActivity(LoginActivity.class, bundle);
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void loginSuccess(UserInfo userInfo, int loginType) {
        // Unlike LoginActivity, no measurement data is moved here, and a "getConfig" event is also
        // posted.
        if (userInfo != null) {
            UserManager.getInstance().clearMember();
            UserManager.getInstance().login(userInfo);
            BloodUtil.saveUser(userInfo);
            EventBus.getDefault().post(userInfo, "updateUserInfo");
            EventBus.getDefault().post(true, "measureEvent");
            EventBus.getDefault().post(true, "getConfig");
            BloodUtil.setFirebaseAnalytics(this, "Guest_Log_S");
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void loginFail() {
        // Nothing is shown to the user on failure; only the analytics event is recorded.
        BloodUtil.setFirebaseAnalytics(this, "Guest_Log_F");
    }

    /**
     * Colors and underlines the privacy-policy phrase, and when tapped opens PrivacyActivity with
     * type 1.
     */
    public static class PrivacyPolicySpan extends ClickableSpan {//继承ClickableSpan即可
        private Context mContext;

        public PrivacyPolicySpan(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, PrivacyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // The super call applies the default link styling first, so the color and underline
            // set after it take precedence.
            super.updateDrawState(textPaint);
            textPaint.setColor(mContext.getColor(R.color.blood_text_55acf1));
            textPaint.setUnderlineText(true);
        }
    }

}
