/*
 * Runs the email-or-phone login screen. It toggles between an email mode and a phone mode and
 * keeps the chosen country in four fields. The sign-in button is enabled only when there is input
 * and a country code. On sign-in it validates the entry, stores it with the country in SPUtils and
 * opens the matching verification screen. The country list is fetched from the server in loadData
 * and matched against the SIM or network country, and SelectAreaActivity can override that choice
 * through onActivityResult. As the ILoginView of a LoginPresenter it also receives login results:
 * it moves tourist measurements to the new account before switching users and opening
 * MainActivity.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.RegexUtils;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.StatusBarUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.MyInputFilter;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLoginBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.RspMeasureDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.AreaBean;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LoginActivity extends BloodBaseActivity implements ILoginView {

    private static final String TAG = "LoginActivity";

    private BloodActivityLoginBinding mBinding;
    private LoginPresenter mPresenter;

    /**
     * These country fields start at these defaults and are replaced together by setCurentArea or
     * by a SelectAreaActivity result. mAreaCode is the region passed to phone number validation
     * and parsing, and mPhoneCode is shown after a plus sign in phone mode.
     */
    private String mCountryCode = "840";
    private String mCountryName = "United States (the)";
    private String mPhoneCode = "1";
    private String mAreaCode = "US";
    /**
     * Input mode: 0 accepts an email address and any other value (1 from the callers shown)
     * accepts a phone number. It comes from the "type" extra and is flipped by changeType.
     */
    private int mType = 0;
    /**
     * Country list from the server. It stays empty until loadData succeeds, so before then
     * setCurentArea finds no match and the defaults stay.
     */
    private ArrayList<AreaBean> areaBeans = new ArrayList<>();
    /**
     * Request code that ties the SelectAreaActivity launch to its result in onActivityResult.
     */
    private final static int AREA_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its ILoginView, so login results come back through
        // loginSuccess and loginFail.
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_login);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // With a transparent status bar the layout would draw under it, so the root is padded by
        // the status bar height.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        mBinding.getRoot().setPadding(0, statusBarHeight, 0, 0);

        // Missing extras leave mType at 0, the email mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
        }

        BloodUtil.setFirebaseAnalytics(this, "LoginPage");
        // MyInputFilter runs first, then input is capped at 60 characters in both modes.
        mBinding.edtEmail.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(60)});
        if (mType == 0) {
            mBinding.edtEmail.setHint(getString(R.string.blood_text_enter_email));
            mBinding.ivLoginType.setImageResource(R.drawable.blood_ic_login_type_phone);
            mBinding.tvLoginText.setText(getString(R.string.blood_text_log_in_with_phone_number));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mBinding.tvPhoneTag.setVisibility(View.GONE);
        } else {
            mBinding.edtEmail.setHint(getString(R.string.blood_text_enter_phone_number));
            mBinding.ivLoginType.setImageResource(R.drawable.blood_ic_login_type_email);
            mBinding.tvLoginText.setText(getString(R.string.blood_text_log_in_with_email));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.tvPhoneTag.setVisibility(View.VISIBLE);
        }
        // Runs once so the button starts disabled while the field is empty.
        checkButton();
    }

    private void changeType() {
        // Toggles between 0 and 1. The country fields are reset to the defaults and then
        // re-matched to the device country, which discards any area picked in the other mode.
        mType = mType == 0 ? 1 : 0;
        mCountryCode = "840";
        mCountryName = "United States (the)";
        mPhoneCode = "1";
        mAreaCode = "US";
        setCurentArea(getLoacalCode());
        if (mType == 0) {
            mBinding.edtEmail.setHint(getString(R.string.blood_text_enter_email));
            mBinding.ivLoginType.setImageResource(R.drawable.blood_ic_login_type_phone);
            mBinding.tvLoginText.setText(getString(R.string.blood_text_log_in_with_phone_number));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mBinding.tvPhoneTag.setVisibility(View.GONE);
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            BloodUtil.setFirebaseAnalytics(this, "Phone_Log_Switch_EmailLog");
        } else {
            mBinding.edtEmail.setHint(getString(R.string.blood_text_enter_phone_number));
            mBinding.ivLoginType.setImageResource(R.drawable.blood_ic_login_type_email);
            mBinding.tvLoginText.setText(getString(R.string.blood_text_log_in_with_email));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.tvPhoneTag.setVisibility(View.VISIBLE);
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            BloodUtil.setFirebaseAnalytics(this, "Email_Log_Switch_PhoneLog");
        }
        // Clearing the text also fires afterTextChanged, so the button ends up disabled either
        // way.
        mBinding.edtEmail.setText("");
        checkButton();
    }

    @Override
    protected void initEvent() {
        mBinding.ivKeepLoginExit.setOnClickListener(view -> {
            finish();
        });
        mBinding.tvSignIn.setOnClickListener(view -> {
            // Updates the error tag for the current input. The checks below repeat the validation
            // and only navigate when it passes, so invalid input shows the tag and stays on this
            // screen.
            checkEmailOrPhone();
            if (mType == 0) {
                String email = mBinding.edtEmail.getText().toString().trim();
                if (RegexUtils.isEmail(email)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // The email and country go to SPUtils rather than the bundle, which carries
                    // only type 1.
                    SPUtils.getInstance().put("email", email);
                    SPUtils.getInstance().put("country", mCountryName);
                    SPUtils.getInstance().put("country_code", mCountryCode);
                    openActivity(EmailVerificationActivity.class, bundle);
                }
            } else {
                try {
                    String number = mBinding.edtEmail.getText().toString().trim();
                    // Validation and parsing both use the region in mAreaCode, so a national
                    // number without a plus sign is read as belonging to the chosen country.
                    if (RegexUtils.isPhoneNumberValid(number, mAreaCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        PhoneNumberUtil provider = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber numberProto = provider.parse(number, mAreaCode);
                        provider.formatOutOfCountryCallingNumber(numberProto, mAreaCode);
                        // E.164 adds the country code and strips formatting; for example, "(201)
                        // 555-0123" parsed with region "US" becomes "+12015550123", and that form
                        // is what gets stored.
                        String phone = provider.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
                        SPUtils.getInstance().put("phone", phone);
                        SPUtils.getInstance().put("country", mCountryName);
                        SPUtils.getInstance().put("country_code", mCountryCode);
                        openActivity(PhoneVerificationActivity.class, bundle);
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }

            }
        });
        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button state after every edit; the other two callbacks are left
                // empty.
                checkButton();
            }
        });
        mBinding.llChangeType.setOnClickListener(view -> {
            changeType();
        });
        mBinding.llSelectArea.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("country_code", mCountryCode);
            // Passes the fetched list (possibly still empty), the current code and the mode. The
            // result returns through onActivityResult with request code AREA_CODE.
            bundle.putSerializable("area_beans", areaBeans);
            bundle.putInt("mType", mType);
            openActivityForResult(SelectAreaActivity.class, bundle, AREA_CODE);
        });

    }

    private void checkEmailOrPhone() {
        // Empty input hides the tag instead of reporting an error.
        String strEmail = mBinding.edtEmail.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            return;
        }
        if (mType == 0) {
            if (!RegexUtils.isEmail(strEmail)) {
                mBinding.tvEmailErrorTag.setText(getString(R.string.blood_text_the_email_address_you_entered_is_incorrect));
                mBinding.tvEmailErrorTag.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            }
        } else {
            // The region is upper-cased before the phone check.
            if (!RegexUtils.isPhoneNumberValid(strEmail, mAreaCode.toUpperCase())) {
                mBinding.tvEmailErrorTag.setText(getString(R.string.blood_text_phone_error_tag));
                mBinding.tvEmailErrorTag.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the current country untouched.
        if (requestCode == AREA_CODE && resultCode == RESULT_OK) {
            // The chosen AreaBean replaces all four country fields at once, so they stay
            // consistent with each other.
            AreaBean bean = (AreaBean) data.getSerializableExtra("area_bean");
            mCountryCode = bean.getCode();
            mCountryName = bean.getEn_name();
            mPhoneCode = bean.getPhone_code();
            mAreaCode = bean.getShort_name1();
            // As in setCurentArea, the label shows a region caption in email mode and the dialling
            // prefix, such as "+1", in phone mode.
            if (mType == 0) {
                mBinding.tvPhoneCode.setText(getText(R.string.blood_text_region));
            } else {
                mBinding.tvPhoneCode.setText("+" + mPhoneCode);
            }
            mBinding.tvArea.setText(bean.getEn_name());
            checkButton();
        }

    }

    private void checkButton() {
        // Resets to disabled first. It is enabled only when a country code is set and the trimmed
        // input is non-empty, so whitespace alone keeps it disabled.
        mBinding.tvSignIn.getBackground().setColorFilter(null);
        mBinding.tvSignIn.setEnabled(false);
        if (mCountryCode == null || "".equals(mCountryCode)) {
            return;
        }
        String input = mBinding.edtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        mBinding.tvSignIn.setEnabled(true);
        mBinding.tvSignIn.setSelected(true);
    }

    @Override
    protected void loadData() {
        BloodApiService.Factory.create().getCountry()
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(this, new BloodAPICallback<ArrayList<AreaBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged; the list stays empty and the default country
                        // remains.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(ArrayList<AreaBean> areaBeans) {
                        if (areaBeans != null) {
                            LoginActivity.this.areaBeans = areaBeans;
                            // Once the list arrives, the device country is matched against it to
                            // preselect the area.
                            setCurentArea(getLoacalCode());
                        }
                    }
                }));
    }

    /**
     * Compares code case-insensitively with each bean's short name, so "us" matches a bean whose
     * short name is "US". The last match wins, and with no match the fields keep their previous
     * values. The labels are refreshed in every case.
     */
    private void setCurentArea(String code) {
        for (AreaBean bean : areaBeans) {
            if (bean.getShort_name1().toUpperCase().equals(code.toUpperCase())) {
                mCountryCode = bean.getCode();
                mCountryName = bean.getEn_name();
                mPhoneCode = bean.getPhone_code();
                mAreaCode = bean.getShort_name1();
            }
        }
        if (mType == 0) {
            mBinding.tvPhoneCode.setText(getText(R.string.blood_text_region));
        } else {
            mBinding.tvPhoneCode.setText("+" + mPhoneCode);
        }
        mBinding.tvArea.setText(mCountryName);
    }

    /**
     * Prefers the SIM country, then the network country. It falls back to "US" when both are empty
     * or there is no telephony service.
     */
    private String getLoacalCode() {

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (!TextUtils.isEmpty(telephonyManager.getSimCountryIso()))
                return telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(telephonyManager.getNetworkCountryIso()))
                return telephonyManager.getNetworkCountryIso();
        }
        return "US";
    }

    @Override
    public void loginSuccess(UserInfo userInfo, int loginType) {
        // A null user is ignored: no state changes and the screen stays open.
        if (userInfo != null) {
            // Type 4 is the login type LoginSelectActivity sends for guest access, and it skips
            // moving measurements.
            if (loginType != 4) {
                // This must run before UserManager.login below, because syncData reads the current
                // tourist user id to find the rows to move.
                syncData(userInfo);
            }
            UserManager.getInstance().clearMember();
            UserManager.getInstance().login(userInfo);
            BloodUtil.saveUser(userInfo);
            EventBus.getDefault().post(userInfo, "updateUserInfo");
            EventBus.getDefault().post(true, "measureEvent");
            if (loginType == 1) {
                BloodUtil.setFirebaseAnalytics(this, "Google_Log_S");
            } else if (loginType == 2) {
                BloodUtil.setFirebaseAnalytics(this, "Facebook_Log_S");
            }
            BloodUtil.setFirebaseAnalytics(this, "Tourist_Log");
            openActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Only when the current user is a tourist, every measurement stored under the tourist's id is
     * rewritten with the new account's id via insertOrReplace. With no rows, or a non-tourist
     * user, nothing changes.
     */
    private void syncData(UserInfo userInfo) {
        if (UserManager.getInstance().isTouristLogin()) {
            List<RspMeasure> measureList = DbHelper.getInstance().getDaoSession().getRspMeasureDao()
                    .queryBuilder()
                    .where(RspMeasureDao.Properties.Userid.eq(UserManager.getInstance().getUserId()))
                    .orderDesc(RspMeasureDao.Properties.Ctime)
                    .list();
            if (measureList != null && !measureList.isEmpty()) {
                for (RspMeasure measure : measureList) {
                    measure.setUserid(userInfo.getUserid());
                    DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(measure);
                }
            }
        }
    }

    @Override
    public void loginFail() {
        // Any login error is reported as a missing network, whatever the cause.
        showToast(R.string.anke_label_no_net);
    }
}
