/*
 * Asks the user to confirm with OK or cancel in a dialog that back and outside taps cannot close,
 * and reports the choice to a SaveCallback. The title starts as a preset tip and can be replaced
 * with setTitle. Listeners are attached in showDialog, so each show uses the type passed then, and
 * each tap reads the callback current at that moment.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.ui.base.BaseActivity;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogConfirmBinding;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class ConfirmDialog extends Dialog {

    private BloodDialogConfirmBinding mBinding;
    private SaveCallback mCallback;

    /**
     * onCancelClick has an empty default, so callers that only care about OK implement one method.
     */
    public interface SaveCallback {
        void onOkClick();

        default void onCancelClick() {
        }
    }

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_confirm, null, false);
        mBinding.tvTitle.setText(getContext().getString(R.string.blood_text_measure_dialog_tips));
        setContentView(mBinding.getRoot());
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {

    }

    /**
     * For String arguments, this overload is picked over Dialog's setTitle(CharSequence). It
     * changes the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setBtnText(String btnText) {
        mBinding.tvOk.setText(btnText);
    }

    public void showDialog(int type) {
        if (isShowing()) {
            return;
        }
        mBinding.tvOk.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onOkClick();
            }
            cancel();
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            // Only type 1 logs a cancel event, and the event depends on login state, with full
            // login checked before tourist login. The current activity must be a BaseActivity or
            // the cast throws.
            if (type == 1) {
                if (UserManager.getInstance().isLogin()) {
                    BloodUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(), "F_Home_S_NotSave_Cancel");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    BloodUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(), "T_Home_S_NotSave_Cancel");
                }
            }

            if (mCallback != null) {
                mCallback.onCancelClick();
            }
            cancel();
        });
        show();
    }

    public void setCallback(SaveCallback callback) {
        this.mCallback = callback;
    }


}
