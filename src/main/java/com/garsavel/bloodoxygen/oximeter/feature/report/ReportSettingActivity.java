/*
 * Collects the settings for a report (date range, name, gender and birth date), fetches the blood
 * oxygen and heart rate reports for that range and then opens CreateReportActivity with everything
 * in a bundle. initView fills the fields from TimeUtils defaults and from UserManager's user info.
 * The two date fields share one DateDialog flow: date_select records which field the dialog edits,
 * onDateClick writes the picked date back, and onMonthChange loads the days that have data through
 * getMonthDateData. The generate button chains the two report requests; the screen navigates only
 * after both results are stored in fields and both lists are non-empty.
 */
package com.garsavel.bloodoxygen.oximeter.feature.report;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.DateDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.OptionsPickerDialog;
import com.garsavel.bloodoxygen.oximeter.customview.gender_view.Gender;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReportSettingBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.APIResult;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.BloodOxygen;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspMonth;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ReportSettingActivity extends BloodBaseActivity implements DateDialog.DateClickCallBack {

    BloodActivityReportSettingBinding mBinding;
    /**
     * Replaced on every date-field tap; month data from getMonthDateData always goes to the dialog
     * held here.
     */
    DateDialog mDateDialog;
    /**
     * True while the from-date dialog is open, false for the end-date dialog; set before
     * showDialog and read in onDateClick.
     */
    private boolean date_select = true;
    private TimePickerView mTimePickerView;
    /**
     * bloodOxygen is written on an io thread inside the request chain in getData; heartRateReport
     * is written in the observer's onNext.
     */
    private BloodOxygen bloodOxygen;
    private HeartRateReport heartRateReport;

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_report_setting);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_report_setting));
        //处理选择时间
        mBinding.tvFromDate.setText(TimeUtils.getLastDay(Constant.DATE_FORMAT_YYMMDD, 6));
        mBinding.tvEndDate.setText(TimeUtils.getNowString(Constant.DATE_FORMAT_YYMMDD));

        // Without user info, the gender view, birth field and the enabling of the generate button
        // are left as the layout defines them.
        if (UserManager.getInstance().getUserInfo() != null) {
            int gender;
            gender = UserManager.getInstance().getUserInfo().getGender();
            // Any gender other than Gender.FEMALE is shown as male, so the gender view only ever
            // receives one of the two values.
            if (gender != Gender.FEMALE) {
                gender = Gender.MALE;
            }
            mBinding.gvGender.setGender(gender);
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getBirthday())) {
                mBinding.tvBirth.setText(UserManager.getInstance().getUserInfo().getBirthday());
            }

            mBinding.btnGenerateReport.setEnabled(true);
        }
        // A logged-in user's nickname fills the name field; otherwise the guest label is used,
        // which also keeps the name non-empty for checkButtonEnabled.
        if (UserManager.getInstance().isLogin()) {
            mBinding.edtName.setText(UserManager.getInstance().getUserInfo().getNick_name());
        } else {
            mBinding.edtName.setText(getString(R.string.blood_text_guest));
        }
    }


    private void toCreateReportActivity() {
        // Dereferences both fields, so it relies on onSuccessRequest having checked them for null.
        // An empty list in either report stops navigation with a toast.
        if (bloodOxygen.getList().size() > 0 && heartRateReport.getList().size() > 0) {
            String fromDate = mBinding.tvFromDate.getText().toString();
            String endDate = mBinding.tvEndDate.getText().toString();
            String name = mBinding.edtName.getText().toString();
            String birth = mBinding.tvBirth.getText().toString();
            int gender = mBinding.gvGender.getGender();
            // The keys must match the ones CreateReportActivity.initData reads.
            Bundle bundle = new Bundle();
            bundle.putString("from_date", fromDate);
            bundle.putString("end_date", endDate);
            bundle.putInt("gender", gender);
            bundle.putString("name", name);
            bundle.putString("birth", birth);
            bundle.putSerializable("bloodOxygen", bloodOxygen);
            bundle.putSerializable("heartRate", heartRateReport);
            openActivity(CreateReportActivity.class, bundle);
        } else {
            showToast(R.string.blood_text_no_measurement_data);
        }
    }


    @Override
    protected void initEvent() {
        mBinding.btnGenerateReport.setOnClickListener(view -> {
                    BloodUtil.setFirebaseAnalytics(this, "F_Chart_Report_GR");
                    // The current field texts become the request range, in the same format the
                    // date dialog and the birth picker write.
                    getData(mBinding.tvFromDate.getText().toString(),
                            mBinding.tvEndDate.getText().toString());
                }
        );

        mBinding.tvFromDate.setOnClickListener(view -> {
            mDateDialog = new DateDialog(ReportSettingActivity.this);
            mDateDialog.setCallback(this);
            date_select = true;
            // The from-date dialog gets no second date, while the end-date dialog also gets the
            // current from date.
            mDateDialog.showDialog(mBinding.tvFromDate.getText().toString(), null);

        });
        mBinding.tvEndDate.setOnClickListener(view -> {
            mDateDialog = new DateDialog(ReportSettingActivity.this);
            mDateDialog.setCallback(this);
            date_select = false;
            mDateDialog.showDialog(mBinding.tvEndDate.getText().toString(), mBinding.tvFromDate.getText().toString());
        });
        mBinding.edtName.addTextChangedListener(new MyTextWatch());
        mBinding.constraintBirth.setOnClickListener(view -> {
            showTimePickerView();
        });
    }

    /**
     * The picker is built once and reused. Its callback writes the chosen date in
     * Constant.DATE_FORMAT_YYMMDD and switches the birth text to the normal text color.
     */
    private void showTimePickerView() {

        if (mTimePickerView == null) {
            mTimePickerView = OptionsPickerDialog
                    .create(ReportSettingActivity.this, ((date, v) -> {
                        mBinding.tvBirth.setTextColor(ContextCompat
                                .getColor(ReportSettingActivity.this, R.color.blood_text_262626));
                        mBinding.tvBirth.setText(TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD));
                    }));
        }

        String birth = mBinding.tvBirth.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        // The field text is parsed with the same format the picker writes back at the top of this
        // method.
        // An empty or unreadable field leaves the picker on today.
        Date date = TimeUtils.string2Date(birth, Constant.DATE_FORMAT_YYMMDD);
        if (date != null) {
            calendar.setTime(date);
        }
        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * Re-evaluates the generate button after every edit of the name field.
     */
    class MyTextWatch implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            checkButtonEnabled();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * Skipped without user info. The request is disposed when the activity is destroyed, and the
     * keys of the response map become the dialog's list of dates.
     */
    private void getMonthDateData(String beginDate, String endDate) {

        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }

        BloodApiService
                .Factory.create()
                .getMonthDateData(UserManager.getInstance().getUserId(),
                        UserManager.getInstance().getUserInfo().getMid(),
                        beginDate, endDate)
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<RspMonth>(this, new BloodAPICallback<RspMonth>() {

                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(RspMonth rspData) {
                        if (rspData != null) {
                            List<String> list = new ArrayList<>();
                            Set<String> sets = rspData.getList().keySet();
                            for (String key : sets) {
                                list.add(key);
                            }
                            // mDateDialog is set here because onMonthChange, the only caller, is a
                            // callback of the dialog stored in that field.
                            mDateDialog.setDateList(list);
                        }
                    }
                }));
    }

    private void OnRequestError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Both reports must have arrived; a null blood oxygen result leaves the screen where it is
     * with no message.
     */
    private void onSuccessRequest() {
        if ((bloodOxygen != null) && (heartRateReport != null)) {
            toCreateReportActivity();
        }
    }

    /**
     * Runs the blood oxygen request, stores its data inside flatMap, then issues the heart rate
     * request for the same range and user. Only the heart rate result reaches the observer, so an
     * error in either request ends in onError with the no-network message. bindUntilEvent drops
     * the chain if the activity is destroyed first.
     */
    private void getData(String startDate, String endDate) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) return;
        BloodApiService.Factory.create()
                .getBloodOxygenReport(startDate, endDate, userInfo.getUserid(), userInfo.getMid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Function<APIResult<BloodOxygen>,
                        ObservableSource<APIResult<HeartRateReport>>>) bloodOxygenAPIResult -> {
                    // A null result keeps the previous bloodOxygen value, which is null before the
                    // first successful request.
                    if (bloodOxygenAPIResult != null) {
                        bloodOxygen = bloodOxygenAPIResult.getData();
                    }
                    return BloodApiService.Factory.create().getHreatRateReport(startDate, endDate,
                            userInfo.getUserid(), userInfo.getMid());
                })
                .compose(RxSchedulers.compose(ReportSettingActivity.this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver<>(ReportSettingActivity.this, new BloodAPICallback<HeartRateReport>() {
                    @Override
                    public void onError(Throwable e) {
                        OnRequestError(getString(R.string.anke_label_no_net));
                    }

                    @Override
                    public void onNext(HeartRateReport data) {
                        if (data != null) {
                            heartRateReport = data;
                            onSuccessRequest();
                        }
                    }
                }));
    }

    /**
     * Picking a from date also checks the span to the current end date. If DateUtil.getTimeExpend
     * gives more than 29 or less than 0, the end date is replaced by
     * DateUtil.calcDateByDiatance(from, 6). Picking an end date is written back without a span
     * check.
     */
    @Override
    public void onDateClick(int year, int month, int day) {

        Date date = DateUtil.createDate(year, month, day);

        if (date_select) {

            String end_date = mBinding.tvEndDate.getText().toString();

            mBinding.tvFromDate.setText(DateUtil.DateToString(date));

            long space = DateUtil.getTimeExpend(date, DateUtil.strToDate(end_date));

            if (space > 29 || space < 0) {
                mBinding.tvEndDate.setText(DateUtil.DateToString(DateUtil.calcDateByDiatance(date, 6)));
            }
        } else {
            mBinding.tvEndDate.setText(DateUtil.DateToString(date));
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Asks for the days with data between the first and last day of the month the dialog
        // shows.
        getMonthDateData(BloodUtil.getMonthFirstDay(year, month), BloodUtil.getMonthLastDay(year, month));
    }


    /**
     * An empty name disables the generate button and any other text enables it; the text watcher
     * ignores the returned value.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString())) {
            mBinding.btnGenerateReport.setEnabled(false);
            return false;
        } else {
            mBinding.btnGenerateReport.setEnabled(true);
            return true;
        }
    }

}
