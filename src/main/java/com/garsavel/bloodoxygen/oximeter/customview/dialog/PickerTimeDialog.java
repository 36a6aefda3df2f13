/*
 * Lets the user pick a time of day on hour and minute wheels in a bottom dialog, with the
 * binding's seconds wheel hidden. setDialogView fills both wheels with zero-padded labels and
 * passes the same label arrays to initDialogEvent. The handlers there turn wheel indices back into
 * text. On confirm the listener receives the time as "HH:mm"; cancel closes without a callback.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogPickerBinding;

public class PickerTimeDialog extends BottomFullDialog {
    private BloodDialogPickerBinding mBinding;
    /**
     * The last composed "HH:mm" text. The confirm handler rebuilds it from the wheels, so it does
     * not depend on change events having fired.
     */
    private String mValue;
    private OnPickerSelectListener mListener;

    public PickerTimeDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
        initView(context);
    }

    public PickerTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_picker, null, false);
        mBinding.npvPickerSecond.setVisibility(View.GONE);

        setDialogView(context);
        setContentView(mBinding.getRoot());
    }

    /**
     * 设置页面内容
     */
    private void setDialogView(Context context) {
        String[] values = new String[24];
        for (int i = 0; i < 24; i++) {
            // Labels below 10 get a leading zero, so 7 becomes "07" and 15 stays "15". Array index
            // i always holds the label for value i.
            values[i] = (i < 10 ? "0" + i : i) + "";
        }
        // The 24 labels match the 0–23 range set next, so a wheel value doubles as an index into
        // values.
        mBinding.npvPickerHour.setDisplayedValues(values);
        //最大的数值
        mBinding.npvPickerHour.setMaxValue(23);
        //最小的数值
        mBinding.npvPickerHour.setMinValue(0);


        String[] secondValues = new String[60];
        for (int i = 0; i < 60; i++) {
            secondValues[i] = (i < 10 ? "0" + i : i) + "";
        }
        // secondValues holds the 60 labels for the minute wheel, whose range is 0–59.
        mBinding.npvPickerMinute.setDisplayedValues(secondValues);
        //最大的数值
        mBinding.npvPickerMinute.setMaxValue(59);
        //最小的数值
        mBinding.npvPickerMinute.setMinValue(0);

        initDialogEvent(context, values, secondValues);
    }

    /**
     * Expects hour in 0–23 and minute in 0–59. The binding exists from construction onward, so
     * this can run any time before showing.
     */
    public void setDefaultValue(int hour, int minute) {
        mBinding.npvPickerHour.setValue(hour);
        mBinding.npvPickerMinute.setValue(minute);
    }

    /**
     * 事件设置
     */
    private void initDialogEvent(Context context, String[] values, String[] secondValues) {

        mBinding.npvPickerHour.setOnValueChangedListener((numberPickerView, oldValue, newValue) -> {
            mValue = values[newValue] + ":" + secondValues[mBinding.npvPickerMinute.getValue()];
        });

        mBinding.npvPickerMinute.setOnValueChangedListener((numberPickerView, oldValue, newValue) -> {
            mValue = values[mBinding.npvPickerHour.getValue()] + ":" + secondValues[newValue];
        });

        mBinding.tvConfirm.setOnClickListener(view -> {
            if (mListener != null) {
                // For example, an hour wheel at 9 and a minute wheel at 5 give "09:05". The dialog
                // closes after confirm whether or not a listener is set.
                mValue = values[mBinding.npvPickerHour.getValue()] + ":" + secondValues[mBinding.npvPickerMinute.getValue()];
                mListener.onPickerTimeSelected(mValue);
            }
            this.cancel();
        });

        mBinding.tvCancel.setOnClickListener(view -> {
            this.cancel();
        });
    }

    public void setListener(OnPickerSelectListener listener) {

        this.mListener = listener;
    }

    public interface OnPickerSelectListener {

        void onPickerTimeSelected(String value);
    }

}
