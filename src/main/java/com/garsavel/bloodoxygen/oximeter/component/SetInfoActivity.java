/*
 * Collects and saves the user's nickname, birthday, gender, email and avatar. initData reads the
 * launch type and cached user, initView fills the form, and initEvent wires clicks and text
 * watchers. Those listeners keep the commit button in step with the form by calling
 * checkButtonEnabled. On commit, a newly picked photo is compressed and uploaded first, and its
 * storage key becomes the avatar URL. updateInfo then sends the form to the server; on success it
 * updates the cached user, broadcasts the change, opens MainActivity and closes. Fields such as
 * mSelectedPath and mHeadUrl carry state between the photo picker, the upload callback and
 * updateInfo.
 */
package com.garsavel.bloodoxygen.oximeter.component;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.imageloader.ImageConfig;
import cn.anke.common.core.module.imageloader.ImageLoader;
import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.BitmapUtils;
import cn.anke.common.core.util.RegexUtils;
import cn.anke.common.core.util.SPUtils;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.customview.GlideEngine;
import com.garsavel.bloodoxygen.oximeter.customview.MyInputFilter;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.OptionsPickerDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySetInfoBinding;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqUpdateInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.AWSUtils;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

/**
 * 设置用户 信息 activity
 */
public class SetInfoActivity extends BloodBaseActivity {

    private BloodActivitySetInfoBinding mBinding;
    private TimePickerView mTimePickerView;
    /**
     * Launch mode from the "type" extra, 0 when absent; 1 hides the Up arrow and makes Back do
     * nothing until a save succeeds.
     */
    private int mType;
    private String mBirth;
    private String mName;
    /**
     * Gender code sent to the server; 2 picks the women default avatar and any other value is
     * treated as 1.
     */
    private int mGender = 1;
    /**
     * Local path of the photo picked in onActivityResult; when set, commit uploads it before
     * saving.
     */
    private String mSelectedPath;
    /**
     * Avatar URL already on the user; while both this and mSelectedPath are empty, toggling gender
     * swaps the default picture.
     */
    private String mAvatar;
    private UserInfo mUserInfo;
    /**
     * Public URL of the uploaded avatar; it is only sent, and only stored on the user, when
     * non-empty.
     */
    private String mHeadUrl;
    private String mEmail;
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
        }
        // Captured once here; updateInfo returns early if it is null, so nothing is saved for a
        // missing user.
        mUserInfo = UserManager.getInstance().getUserInfo();
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_set_info);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_personal_info));
        // The email field uses the custom filter and is capped at 60 characters.
        mBinding.edtEmail.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(60)});
        // Reads mType, so initData must already have run.
        if (mType == 1) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "F_Info");
        } else if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics(this, "T_Info");
        }
        mBinding.ivUpload.setImageResource(R.drawable.blood_ic_default_user_man);
        // The order matters: setGuest runs after setUserInfo so a guest's name is overwritten with
        // the guest label. checkButtonEnabled runs last so the button reflects the prefilled
        // values.
        setUserInfo();
        setGuest();
        checkButtonEnabled();
    }

    private void setGuest() {
        // Guests cannot change the avatar or the name; the name is fixed to the guest string and
        // greyed out.
        if (UserManager.getInstance().isTouristLogin()) {
            mBinding.ivUpload.setEnabled(false);
            mBinding.ivEdit.setVisibility(View.GONE);
            mBinding.edtName.setText(getString(R.string.blood_text_guest));
            mBinding.edtName.setEnabled(false);
            mBinding.edtName.setTextColor(getColor(R.color.anke_color_b8b8b8));
        } else {
            mBinding.ivUpload.setEnabled(true);
            mBinding.ivEdit.setVisibility(View.VISIBLE);
            mBinding.edtName.clearComposingText();
            mBinding.edtName.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {

        mBinding.ivUpload.setOnClickListener(v -> selectPhoto());
        mBinding.constraintBirth.setOnClickListener(v -> showTimePickerView());
        // Only the default placeholder follows the gender toggle; a picked or existing avatar is
        // left as it is.
        mBinding.ivGender.setOnGenderChange(gender -> {
            if (gender == 1) {
                if (TextUtils.isEmpty(mSelectedPath) && TextUtils.isEmpty(mAvatar)) {
                    mBinding.ivUpload.setImageResource(R.drawable.blood_ic_default_user_man);
                }
            } else {
                if (TextUtils.isEmpty(mSelectedPath) && TextUtils.isEmpty(mAvatar)) {
                    mBinding.ivUpload.setImageResource(R.drawable.blood_ic_default_user_women);
                }
            }
        });
        mBinding.edtName.addTextChangedListener(new MyTextWatch());
        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the icon and error text: an invalid address gets the error icon and
                // visible message, a valid one gets the tick.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    Drawable error = ContextCompat.getDrawable(SetInfoActivity.this, R.drawable.blood_ic_email_error);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, error, null);
                    mBinding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    Drawable right = ContextCompat.getDrawable(SetInfoActivity.this, R.drawable.blood_ic_email_right);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
                // Updates the button. A non-empty invalid address disables it outright. An empty
                // or valid address enables it, then checkButtonEnabled applies the other rules;
                // for a guest, an empty email is disabled again there.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    // An empty field clears the error icon and message, because email is optional
                    // unless the user is a guest.
                    if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString().trim())) {
                        mBinding.edtEmail.clearComposingText();
                        mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        mBinding.tvEmailError.setVisibility(View.GONE);
                        mBinding.btnCommit.setSelected(true);
                        mBinding.btnCommit.setEnabled(true);
                        checkButtonEnabled();
                    } else {
                        mBinding.btnCommit.setSelected(false);
                        mBinding.btnCommit.setEnabled(false);
                    }
                } else {
                    mBinding.btnCommit.setSelected(true);
                    mBinding.btnCommit.setEnabled(true);
                    checkButtonEnabled();
                }
            }
        });
        mBinding.btnCommit.setOnClickListener(v -> {
            // The picked photo is compressed with a limit of 512 and, if compression returns null,
            // uploaded as is. With no new photo the form is saved directly. Because the upload is
            // asynchronous, updateInfo then runs from its success callback.
            if (!TextUtils.isEmpty(mSelectedPath)) {
                File compressedImage = BitmapUtils.compressImage(mSelectedPath, 512);
                if (compressedImage == null) {
                    compressedImage = new File(mSelectedPath);
                }
                uploadPic(compressedImage);
            } else {
                updateInfo();
            }
            // The save event tag is recorded on the click itself, before the upload or request has
            // finished.
            if (UserManager.getInstance().isLogin()) {
                BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "F_Info_Save");
            } else if (UserManager.getInstance().isTouristLogin()) {
                BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "T_Info_Save");
            }
        });
    }

    private void uploadPic(File compressedImage) {
        if (compressedImage == null) {
            return;
        }
        // The loading dialog opened here is dismissed in this method only on failure.
        showLoadingDialog();
        AWSUtils.uploadFile(compressedImage, AWSUtils.getChatImageKey(compressedImage), result -> {

            // The avatar URL is the fixed public prefix followed by the key returned for the
            // upload. Saving then continues with that URL.
            mHeadUrl = "https://storage.example/public/" + result.getKey();
            updateInfo();
        }, storageFailure -> {
            dismissLoadingDialog();
            showToast("Sorry, upload failed ,please try again!");
        });
    }

    private void selectPhoto() {
        BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "F_Mine_info_Ava_Mod");
        // Request code 101 must match the check in onActivityResult so the picked photo is
        // applied.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.garsavel.bloodoxygen.oximeter.fileProvider")
                .setVideo(false)   // 不展示视频
                .setGif(false)    // 不展示Gif
                .setCleanMenu(false) // 不显示清空按钮
                .setPuzzleMenu(false)
                .setCameraLocation(0) // 0：后置摄像头，1：前置摄像头
                .start(101);
    }

    /**
     * 设置 用户信息
     */
    private void setUserInfo() {


        // The nickname, birthday, avatar and placeholders come from UserManager's current user.
        // The email and gender checks come from mUserInfo captured in initData.
        if (UserManager.getInstance().getUserInfo() != null) {
            mBinding.edtName.setText(UserManager.getInstance().getUserInfo().getNick_name());
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getBirthday())) {
                mBinding.tvBirth.setText(mUserInfo.getBirthday());
            }
            if (!TextUtils.isEmpty(mUserInfo.getT_email())) {
                mBinding.edtEmail.setText(mUserInfo.getT_email());
            } else if (UserManager.getInstance().isLogin()) {
                // A user with no saved email who is logged in gets the address stored under
                // "email" in preferences, if any.
                String email = SPUtils.getInstance().getString("email");
                if (!TextUtils.isEmpty(email)) {
                    mBinding.edtEmail.setText(email);
                }
            }
            mGender = mUserInfo.getGender();
            // Any gender other than 2 is normalised to 1, so a stored 0 shows and saves as 1.
            if (mGender != 2) {
                mGender = 1;
            }
            mBinding.ivGender.setGender(mGender);
            mAvatar = UserManager.getInstance().getUserInfo().getAvatar();
            // Shows the existing avatar as a circle. While it loads or if it fails, the
            // gender-matched default is shown.
            ImageLoader.getInstance().display(this, new ImageConfig.Builder()
                    .url(UserManager.getInstance().getUserInfo().getAvatar())
                    .into(mBinding.ivUpload)
                    .placeholder(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .error(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.drawable.blood_ic_default_user_women : R.drawable.blood_ic_default_user_man)
                    .setCircle().build());
        }
    }

    /**
     * 显示 选择 生日日期
     */
    private void showTimePickerView() {

        // The picker is built once and reused; each choice writes the date in the shared format
        // and re-runs the button rules.
        if (mTimePickerView == null) {
            mTimePickerView = OptionsPickerDialog.create(this, (date, v) -> {
                mBinding.tvBirth.setTextColor(ContextCompat.getColor(this, R.color.blood_text_262626));
                mBinding.tvBirth.setText(TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD));
                checkButtonEnabled();
            });
        }
        String text = mBinding.tvBirth.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        // An empty or unreadable field leaves the picker on today.
        Date date = TimeUtils.string2Date(text, Constant.DATE_FORMAT_YYMMDD);
        if (date != null) {
            calendar.setTime(date);
        }
        // Opens the picker on the date already shown in the field.
        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * 修改 用户 信息
     */
    private void updateInfo() {

        if (mUserInfo == null) {
            return;
        }
        // Every value is read from the views at send time, so edits made during an avatar upload
        // are included.
        mGender = mBinding.ivGender.getGender();

        mName = mBinding.edtName.getText().toString().trim();
        mEmail = mBinding.edtEmail.getText().toString().trim();
        mBirth = mBinding.tvBirth.getText().toString().trim();
        ReqUpdateInfo reqUpdateInfo = new ReqUpdateInfo();
        reqUpdateInfo.setGender(mGender);
        reqUpdateInfo.setNick_name(mName);
        reqUpdateInfo.setBirthday(mBirth);
        reqUpdateInfo.setEmail(mEmail);
        reqUpdateInfo.setUserid(mUserInfo.getUserid());
        if (!TextUtils.isEmpty(mHeadUrl)) {
            reqUpdateInfo.setAvatar(mHeadUrl);
        }
        // The request is tied to the activity lifecycle and stops at DESTROY, so no callback runs
        // after the screen is gone.
        BloodApiService.Factory.create().updateInfo(reqUpdateInfo.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                        // Every failure shows the no-network message, whatever the cause.
                        showToast(R.string.anke_label_no_net);
                        if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "F_Info_Save_F");
                        } else if (UserManager.getInstance().isTouristLogin()) {
                            BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "T_Info_Save_F");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        showToast(R.string.blood_text_modify_user_info_tips);
                        // The sent values are copied back onto the cached user, and the register
                        // flag is cleared. The avatar is replaced only when an upload produced a
                        // URL, and its event is logged only if the URL differs from the old one.
                        mUserInfo.setNick_name(mName);
                        mUserInfo.setBirthday(mBirth);
                        mUserInfo.setGender(mGender);
                        mUserInfo.setT_email(mEmail);
                        mUserInfo.setRegister(false);
                        if (!TextUtils.isEmpty(mHeadUrl)) {
                            if (!mHeadUrl.equals(mUserInfo.getAvatar())) {
                                BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "F_Mine_info_Ava_Mod_S");
                            }
                            mUserInfo.setAvatar(mHeadUrl);
                        }
                        UserManager.getInstance().login(mUserInfo);
                        // Listeners subscribed to the "updateUserInfo" tag get the updated user.
                        EventBus.getDefault().post(mUserInfo, "updateUserInfo");
                        if (UserManager.getInstance().isLogin()) {
                            BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "F_Info_Save_S");
                        } else if (UserManager.getInstance().isTouristLogin()) {
                            BloodUtil.setFirebaseAnalytics(SetInfoActivity.this, "T_Info_Save_S");
                        }
                        UserManager.getInstance().updateMemberInfo(mUserInfo);
                        openActivity(MainActivity.class);
                        // Marks the save as done before finishing, so that Back from this screen
                        // is no longer blocked.
                        isSaved = true;
                        finish();
                    }
                }));
    }

    /**
     * Checks the rules in order and stops at the first failure. The name must be non-blank and the
     * birthday non-empty. A guest needs an email, and any non-empty email must match the email
     * pattern. For example, a guest with a name and birthday but an empty email gets a disabled
     * button.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvBirth.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (UserManager.getInstance().isTouristLogin() && TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (!TextUtils.isEmpty(mBinding.edtEmail.getText().toString()) && !RegexUtils.isEmail(mBinding.edtEmail.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        mBinding.btnCommit.setSelected(true);
        mBinding.btnCommit.setEnabled(true);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only a successful result of the photo picker started with 101. The first photo's
        // path is kept for upload and its URI is shown as a circular preview.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

                data.getBooleanExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);

                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    mSelectedPath = resultPhotos.get(0).path;
                    ImageLoader.getInstance().display(this, new ImageConfig.Builder()
                            .url(resultPhotos.get(0).uri)
                            .into(mBinding.ivUpload)
                            .setCircle()
                            .build());

                }
            }
        }
    }

    private boolean isSaved = false;

    @Override
    public void onBackPressed() {
        // Back works only in type 0 or after a save, and then goes to MainActivity. In type 1
        // before saving it does nothing, which forces the user to complete the form.
        if (mType == 0 || isSaved) {
            openActivity(MainActivity.class);
            super.onBackPressed();

        }
    }

    /**
     * Re-runs the button rules after every change to the name.
     */
    class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkButtonEnabled();
        }
    }

}
