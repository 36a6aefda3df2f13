/*
 * Shows a cancelable popup with a code taken from an RspConfig, a close button, and two action
 * buttons that report to a CodeCallback and then close the dialog. Set the callback with
 * setCodeCallback and open the dialog with showDialog. The callback is read at tap time, so it can
 * also be set after the dialog is shown.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogCodeBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;

public class CodeDialog extends Dialog {

    private BloodDialogCodeBinding mBinding;
    private CodeCallback mCallback;

    public interface CodeCallback {
        void onGotoAmazonClick(TextView view);

        void onGotoWhatAppClick();
    }

    public CodeDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public CodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_code, null, false);
        setContentView(mBinding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing if the dialog is already showing. A null config leaves the code and tip text as
     * they were, which is either the layout's text or the last config shown. The listeners are
     * bound again on each call.
     */
    public void showDialog(RspConfig config) {
        if (isShowing()) return;
        if (config != null) {
            mBinding.tvCode.setText(config.getCash_code());
            mBinding.tvOximeterTips.setText(getContext().getString(R.string.blood_text_your_amazon_50_code, config.getZhekoulv()));
        }
        mBinding.ivClose.setOnClickListener(view -> cancel());
        // Passes the code TextView itself rather than its text, then closes through cancel()
        // whether or not a callback is set.
        mBinding.ivToAmazon.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onGotoAmazonClick(mBinding.tvCode);
            cancel();
        });
        mBinding.ivToWhat.setOnClickListener(view -> {
            if (mCallback != null) mCallback.onGotoWhatAppClick();
            cancel();
        });
        show();
    }


    public void setCodeCallback(CodeCallback callback) {
        this.mCallback = callback;
    }

}
