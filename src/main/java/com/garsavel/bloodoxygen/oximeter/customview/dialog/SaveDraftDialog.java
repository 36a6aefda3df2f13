/*
 * A two-button confirmation that back press and outside taps cannot close, titled by default with
 * the save-to-draft string. showDialog attaches the button handlers: OK reports onOkClick and
 * Cancel reports onCancelClick, and each then cancels the dialog.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogConfirmBinding;

public class SaveDraftDialog extends Dialog {

    private BloodDialogConfirmBinding mBinding;
    private SaveCallback mCallback;

    public SaveDraftDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public SaveDraftDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_confirm, null, false);
        mBinding.tvTitle.setText(getContext().getString(R.string.blood_text_save_to_draft));
        setContentView(mBinding.getRoot());
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the default title set in the constructor by writing straight to the title view.
     */
    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setBtnText(String text) {
        mBinding.tvOk.setText(text);
    }

    private void initEvent() {

    }

    public void showDialog() {
        if (isShowing()) {
            return;
        }
        // The handlers are attached here rather than in the constructor, so the buttons do nothing
        // until showDialog runs. A null callback only skips the report; the dialog still closes.
        mBinding.tvOk.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onOkClick();
            }
            this.cancel();
        });

        mBinding.tvCancel.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onCancelClick();
            }
            this.cancel();
        });

        show();
    }

    public void setCallback(SaveCallback callback) {
        this.mCallback = callback;
    }

    public interface SaveCallback {

        void onOkClick();

        void onCancelClick();
    }
}
