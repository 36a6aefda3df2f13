/*
 * Shows a tip dialog that back press or an outside tap can dismiss. showDialog fills the price and
 * discount text from a RspConfig when one is given, then wires two buttons. The close icon only
 * cancels; the detail text first notifies the HelpCallback and then cancels.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogHelpTipBinding;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;

public class OximeterDialog extends Dialog {

    private BloodDialogHelpTipBinding mBinding;
    private OximeterDialog.HelpCallback mCallback;
    private LottieAnimationView lottieAnimationView;


    public OximeterDialog(@NonNull Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public OximeterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_help_tip, null, false);
        setContentView(mBinding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(RspConfig rspConfig) {
        // A second call while visible is ignored, leaving the earlier texts and listeners in
        // place.
        if (isShowing()) {
            return;
        }
        if (rspConfig != null) {
            mBinding.tvMoney.setText(rspConfig.getZhekoujia());
            // The value of getZhekoulv is the format argument of the blood_text_70_off string.
            // With a null config, both texts keep their layout values.
            mBinding.tvTap.setText(getContext().getString(R.string.blood_text_70_off, rspConfig.getZhekoulv()));
        }

        // The listeners are set again on each show and replace the previous ones.
        mBinding.ivClose.setOnClickListener(view -> {
            cancel();
        });
        mBinding.tvDetail.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onHelpClick();
            }
            cancel();
        });
        show();
    }

    public void setHelpCallback(HelpCallback callback) {
        this.mCallback = callback;
    }

    public interface HelpCallback {

        void onHelpClick();
    }
}
