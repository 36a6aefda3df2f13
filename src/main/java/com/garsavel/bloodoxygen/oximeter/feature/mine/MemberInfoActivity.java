/*
 * Edits an existing member when initData finds a serialized UserInfo under "member_info", and
 * otherwise adds a new one. Edit mode fills in the form and later sends updateMemberInfo with the
 * member's mid; add mode sends addMemberInfo without one. Save is enabled only while both name and
 * birthday are non-empty; checkButtonEnabled runs again after the form is filled in, after every
 * name edit and after each picked date. Both requests share one callback. On success it copies the
 * form into the edited member, updates the cached member, switches to it if it is the active one,
 * posts "updateUserInfo" and closes.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.bigkoo.pickerview.view.TimePickerView;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.OptionsPickerDialog;
import com.garsavel.bloodoxygen.oximeter.customview.gender_view.Gender;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMemberInfoBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqMemberInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * Adds a family member ("type" extra) or edits one ("member_info" extra): name, gender and
 * birthday, the name and birthday being required.
 */
public class MemberInfoActivity extends BloodBaseActivity {

    private BloodActivityMemberInfoBinding mBinding;
    /**
     * Null means add mode; it is set only from the "member_info" extra.
     */
    private UserInfo mMember;
    /**
     * Created on the first birthday tap and reused afterwards, keeping the callback it was made
     * with.
     */
    private TimePickerView mTimePickerView;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getSerializable returns null when the key is absent, which leaves the screen in add
            // mode.
            mMember = (UserInfo) extras.getSerializable("member_info");
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_member_info);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_personal_info));
        if (mMember != null) {
            mBinding.edtName.setText(mMember.getNick_name());
            // Any stored gender other than Gender.FEMALE is shown as Gender.MALE.
            mBinding.gvGender.setGender(mMember.getGender() == Gender.FEMALE ? Gender.FEMALE : Gender.MALE);
            mBinding.tvBirth.setText(mMember.getBirthday());
        }
        // Runs after the form is filled in, so a member with a name and a birthday starts with
        // Save enabled, while an empty add form starts with it disabled.
        checkButtonEnabled();
    }

    @Override
    protected void initEvent() {
        mBinding.tvBirth.setOnClickListener(v -> showTimePickerView());
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so clearing the name disables Save at once.
                checkButtonEnabled();
            }
        });
        mBinding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    protected void loadData() {

    }

    private void showTimePickerView() {
        if (mTimePickerView == null) {
            // The picked date is formatted with Constant.DATE_FORMAT_YYMMDD, the same pattern used
            // below to parse it back, and Save is checked again.
            mTimePickerView = OptionsPickerDialog.create(this, (date, v) -> {
                mBinding.tvBirth.setText(TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD));
                checkButtonEnabled();
            });
        }
        // When the field already holds a birthday, it is parsed and set on the picker so the
        // picker opens at that date; an empty field leaves the picker's date as it was.
        String text = mBinding.tvBirth.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.string2Date(text, Constant.DATE_FORMAT_YYMMDD));
            mTimePickerView.setDate(calendar);
        }
        mTimePickerView.show();
    }

    private void checkButtonEnabled() {
        boolean enabled = !TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())
                && !TextUtils.isEmpty(mBinding.tvBirth.getText().toString().trim());
        // Selected and enabled are always set together, so the two states never disagree.
        mBinding.btnSave.setSelected(enabled);
        mBinding.btnSave.setEnabled(enabled);
    }

    private void save() {
        // With no signed-in user there is no userid for the request, so the tap is ignored.
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        // The values are read once and captured by the callback, so edits made while the request
        // runs do not reach mMember.
        String name = mBinding.edtName.getText().toString().trim();
        int gender = mBinding.gvGender.getGender();
        String birthday = mBinding.tvBirth.getText().toString().trim();
        ReqMemberInfo req = new ReqMemberInfo();
        req.setUserid(UserManager.getInstance().getUserId());
        req.setNick_name(name);
        req.setGender(gender);
        req.setBirthday(birthday);
        BloodAPICallback<Object> callback = new BloodAPICallback<Object>() {
            @Override
            public void onError(Throwable e) {
                AnkeLog.e(e.toString());
                // Every error, whatever its cause, logs it and shows the no-network toast. The
                // screen stays open with the form intact, so it can be saved again.
                showToast(R.string.anke_label_no_net);
            }

            @Override
            public void onNext(Object o) {
                // Only edit mode changes a local copy; in add mode nothing local is updated before
                // the event is posted.
                if (mMember != null) {
                    mMember.setNick_name(name);
                    mMember.setGender(gender);
                    mMember.setBirthday(birthday);
                    UserManager.getInstance().updateMemberInfo(mMember);
                    // When the edited member is the active one, switchMember is called with the
                    // updated copy so that the active member is replaced too.
                    if (UserManager.getInstance().isSameMember(mMember)) {
                        UserManager.getInstance().switchMember(mMember);
                    }
                }
                showToast(R.string.blood_text_modify_user_info_tips);
                // Main reloads the member list on this event and posts "get_member_list".
                EventBus.getDefault().post(UserManager.getInstance().getUserInfo(), "updateUserInfo");
                // Closes only on success.
                finish();
            }
        };
        BloodApiService service = BloodApiService.Factory.create();
        // Add mode sends the request without a mid. Edit mode sets the member's mid first, so the
        // server is told which record to change.
        if (mMember == null) {
            service.addMemberInfo(req.toRequestBody())
                    .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new BloodAPIObserver(this, callback));
        } else {
            req.setMid(mMember.getMid());
            service.updateMemberInfo(req.toRequestBody())
                    .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                    .subscribe(new BloodAPIObserver(this, callback));
        }
    }
}
