/*
 * Shows and edits one reminder alarm for this device. loadData fetches the device's alarms by
 * Android ID and shows the first one's on/off state and zero-padded time. Tapping the switch or
 * picking a new time sends an update carrying the FCM token fetched in initData. mRspAlarm,
 * mStatus and the default hour and minute are shared state: the fetch and each successful update
 * overwrite them, and both edit paths do nothing until an alarm has loaded. Network calls are
 * bound to end when the activity is destroyed.
 */
package com.garsavel.bloodoxygen.oximeter.feature.mine;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.module.network.RxSchedulers;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.base.BloodBaseActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.PickerTimeDialog;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReminderBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPICallback;
import com.garsavel.bloodoxygen.oximeter.module.network.BloodAPIObserver;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.request.ReqAlarm;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspAlarm;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspAlarmList;
import com.garsavel.bloodoxygen.oximeter.module.network.service.BloodApiService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 提醒
 */
public class ReminderActivity extends BloodBaseActivity implements PickerTimeDialog.OnPickerSelectListener {

    private BloodActivityReminderBinding mBinding;
    /**
     * Hour and minute preset in the time picker: 10:00 until an alarm loads, then the server's
     * values after each fetch or successful update.
     */
    private int mDefaultHour = 10;
    private int mDefaultMinutes = 0;
    /**
     * Switch state as shown, 0 off and 1 on; a tap changes it before the server answers, and a
     * failed update restores it from mRspAlarm.
     */
    private int mStatus;
    /**
     * The alarm being edited, which is the first entry of the fetched list; it stays null until
     * loaded, and its rid identifies the alarm in every update.
     */
    private RspAlarm mRspAlarm;
    /**
     * Null until the token request succeeds, so an update sent earlier, or after a failed fetch,
     * carries a null reg_token.
     */
    private String mFcmToken;
    private static final String TAG = "ReminderActivity";

    @Override
    protected void initData() {
        // The token arrives asynchronously; only a successful task stores it, and a failure is
        // just logged.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    mFcmToken = task.getResult();
                });
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.blood_activity_reminder);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.blood_text_reminder));

        BloodUtil.setFirebaseAnalytics(this, "F_Mine_News");
    }

    @Override
    protected void initEvent() {
        mBinding.ivRemind.setOnClickListener(v -> {
            // Nothing can be saved before an alarm has loaded, so the switch stays as it is.
            if (mRspAlarm == null) return;
            // The time is read back from the label, so a status change resends the time currently
            // shown, e.g. "07:05" gives hour "07" and minute "05".
            String time = mBinding.tvTime.getText().toString().trim();
            // The switch flips at once, and the request asks for the new state.
            if (mStatus == 0) {
                mStatus = 1;
                updateAlarmStatus(time, 1);
                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_on);
            } else {
                mStatus = 0;
                updateAlarmStatus(time, 0);
                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_off);
            }
        });

        // A new picker opens on each tap, preset to the last known time; the chosen time comes
        // back through onPickerTimeSelected.
        mBinding.constraintTime.setOnClickListener(v -> {
            PickerTimeDialog dialog = new PickerTimeDialog(this);
            dialog.setDefaultValue(mDefaultHour, mDefaultMinutes);
            dialog.setListener(this);
            dialog.show();
        });
    }

    @Override
    protected void loadData() {
        // Alarms are looked up by Android ID, the same value sent as device_id in updates.
        getAlarm(BloodUtil.getAndroidId(this));
    }

    /**
     * Splits an "HH:mm" string; a string without a colon sends nothing, and nothing is sent while
     * no alarm is loaded.
     */
    private void updateAlarmStatus(String time,int status) {
        String[] times = time.split(":");
        if (times != null && times.length > 1) {
            if (mRspAlarm != null) {
                updateAlarm(mRspAlarm.getRid(), times[0], times[1], status);
            }
        }
    }

    private void getAlarm(String androidId) {
        BloodApiService.Factory.create()
                .getAlarm(androidId)
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<RspAlarmList>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(RspAlarmList rspAlarmList) {
                        // Only the first alarm is used; a null or empty list keeps the 10:00
                        // defaults and leaves mRspAlarm null, so edits stay disabled.
                        if (rspAlarmList != null && rspAlarmList.getList() != null && !rspAlarmList.getList().isEmpty()) {
                            mRspAlarm = rspAlarmList.getList().get(0);

                            // Any nonzero server status counts as on.
                            if (mRspAlarm.getStatus() == 0) {
                                mStatus = 0;
                                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_off);
                            } else {
                                mStatus = 1;
                                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_on);
                            }

                            mDefaultHour = mRspAlarm.getHour();
                            mDefaultMinutes = mRspAlarm.getMinute();
                            String hour;
                            // Pads to two digits, e.g. hour 7 and minute 5 show as "07:05".
                            if (mDefaultHour < 10) {
                                hour = "0" + mDefaultHour;
                            } else {
                                hour = mDefaultHour + "";
                            }

                            String min;
                            if (mDefaultMinutes < 10) {
                                min = "0" + mDefaultMinutes;
                            } else {
                                min = mDefaultMinutes + "";
                            }
                            mBinding.tvTime.setText(hour + ":" + min);
                        }
                    }
                }));
    }

    /**
     * @param status   0 关闭，1 开启
     */
    private void updateAlarm(String rid, String hour, String minutes, int status) {
        ReqAlarm alarm = new ReqAlarm();
        alarm.setRid(rid);
        alarm.setStatus(status);
        // Integer.parseInt turns "07" into 7; a non-numeric part would throw before any request is
        // made.
        alarm.setHour(Integer.parseInt(hour));
        alarm.setMinute(Integer.parseInt(minutes));
        alarm.setDevice_id(BloodUtil.getAndroidId(this));
        alarm.setNow(TimeUtils.getNowString());
        alarm.setReg_token(mFcmToken);

        BloodApiService.Factory.create()
                .updateAlarm(alarm.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new BloodAPIObserver(this, new BloodAPICallback<RspAlarm>() {
                    @Override
                    public void onError(Throwable t) {
                        AnkeLog.e(t.toString());
                        showToast("Alarm clock update Error");
                        // The switch goes back to the state that is still saved.
                        mStatus = mRspAlarm.getStatus() == 0 ? 0 : 1;
                        mBinding.ivRemind.setImageResource(mStatus == 0 ? R.drawable.blood_ic_sound_off : R.drawable.blood_ic_sound_on);
                    }

                    @Override
                    public void onNext(RspAlarm rspAlarm) {
                        // A null response changes nothing; the optimistic switch state stays as it
                        // is.
                        if (rspAlarm != null) {
                            mRspAlarm = rspAlarm;

                            // The switch follows the status that was requested, not the one in the
                            // response.
                            if (status == 0) {
                                mStatus = 0;
                                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_off);
                            } else {
                                mStatus = 1;
                                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_on);
                            }

                            // The picker presets come from the response, while the label shows the
                            // strings that were sent.
                            mDefaultHour = mRspAlarm.getHour();
                            mDefaultMinutes = mRspAlarm.getMinute();
                            mBinding.tvTime.setText(hour + ":" + minutes);

                            showToast(R.string.blood_text_alarm_update_successfully);

                            // The event prefix tells logged-in users (F) from guests (T).
                            if (UserManager.getInstance().isLogin()){
                                BloodUtil.setFirebaseAnalytics(ReminderActivity.this, "F_Mine_SetReminder_S");
                            }else {
                                BloodUtil.setFirebaseAnalytics(ReminderActivity.this, "T_Mine_SetReminder_S");
                            }
                        }
                    }
                }));
    }

    @Override
    public void onPickerTimeSelected(String time) {
        // Picking a time while the switch is off turns it on, so a new time is always saved with
        // status 1; if the update fails, onError restores the saved state.
        if (!TextUtils.isEmpty(time) && mRspAlarm != null) {
            if (mStatus == 0) {
                mStatus = 1;
                mBinding.ivRemind.setImageResource(R.drawable.blood_ic_sound_on);
            }
            String[] times = time.split(":");
            if (times != null && times.length > 1) {
                if (mStatus == 1) {
                    if (mRspAlarm != null) {
                        updateAlarm(mRspAlarm.getRid(), times[0], times[1], 1);
                    }
                }
            }
        }
    }
}
