/*
 * Confirms a delete in the shared confirm layout, preset with a delete prompt and delete button
 * text; only its buttons can close it. showDialog(RspMeasure, int) reports to the DeleteCallback
 * from setCallback, while showDialog(int) reports to the ChatDeleteCallback from
 * setmChatDeleteCallback. Each variant binds fresh listeners that capture the item and position
 * passed in. Each also logs an analytics event when the dialog is shown, not when the delete
 * happens.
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
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;

public class DeleteDialog extends Dialog {

    private BloodDialogConfirmBinding mBinding;
    private DeleteCallback mCallback;
    /**
     * Callback used by the position-only variant of showDialog.
     */
    private ChatDeleteCallback mChatDeleteCallback;

    public ChatDeleteCallback getmChatDeleteCallback() {
        return mChatDeleteCallback;
    }

    public void setmChatDeleteCallback(ChatDeleteCallback mChatDeleteCallback) {
        this.mChatDeleteCallback = mChatDeleteCallback;
    }

    public interface DeleteCallback {
        void onDeleteClick(RspMeasure data, int position);
    }

    public interface ChatDeleteCallback {
        void onDeleteClick(int position);
    }


    public DeleteDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_confirm, null, false);
        mBinding.tvTitle.setText(getContext().getString(R.string.blood_text_measure_delete_tips));
        mBinding.tvOk.setText(getContext().getString(R.string.blood_text_delete));
        setContentView(mBinding.getRoot());
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {

    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setBtnText(String btnText) {
        mBinding.tvOk.setText(btnText);
    }

    /**
     * The event depends on login state, with tourist login checked before full login here. If
     * neither holds, nothing is logged. The current activity must be a BaseActivity for the cast.
     */
    public void showDialog(RspMeasure data, int position) {
        if (isShowing()) return;
        // Closes only after a callback runs. The callback gets the same data and position passed
        // to this call.
        mBinding.tvOk.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onDeleteClick(data, position);
                cancel();
            }
        });
        mBinding.tvCancel.setOnClickListener(view -> cancel());
        if (UserManager.getInstance().isTouristLogin()) {
            BloodUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(), "T_Chart_Details_History_Delete");
        } else if (UserManager.getInstance().isLogin()) {
            BloodUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(), "F_Chart_Details_History_Delete");
        }
        show();
    }

    /**
     * Logs its event on every show regardless of login state. The OK tap passes only the position.
     */
    public void showDialog(int position) {
        if (isShowing()) return;
        mBinding.tvOk.setOnClickListener(view -> {
            if (mChatDeleteCallback != null) {
                mChatDeleteCallback.onDeleteClick(position);
                cancel();
            }
        });
        mBinding.tvCancel.setOnClickListener(view -> cancel());
        BloodUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(), "Home_Measuring_Suc_Select_Close_Cancel");
        show();
    }

    /**
     * Used only by the RspMeasure variant of showDialog; the position-only variant reads
     * mChatDeleteCallback instead.
     */
    public void setCallback(DeleteCallback callback) {
        this.mCallback = callback;
    }

}
