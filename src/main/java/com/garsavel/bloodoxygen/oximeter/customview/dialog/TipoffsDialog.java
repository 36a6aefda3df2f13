/*
 * A full-screen dialog where the user picks one of six report categories and confirms, and the
 * chosen number goes to a listener. The binding receives tipoffsCallBack, and each call to it with
 * a view records a category in mTipoffsType. The confirm button passes that value to Callback and
 * dismisses. The close icon only dismisses. setCallback must be called before confirm is pressed,
 * or the choice is dropped.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogTipOffsBinding;

/**
 * 举报弹窗
 */
public class TipoffsDialog extends Dialog {

    BloodDialogTipOffsBinding mBinding;
    /**
     * Starts at 0, so confirming without picking a category reports 0. A later pick overwrites an
     * earlier one.
     */
    private int mTipoffsType = 0;
    private Callback callback;

    /**
     * Maps the view id to 1 through 6. An id that matches none of the six leaves the previous
     * choice in place.
     */
    TipoffsCallBack tipoffsCallBack = view -> {
        int id = view.getId();
        if (id == R.id.tip_offs_type1) {
            this.mTipoffsType = 1;
        } else if (id == R.id.tip_offs_type2) {
            this.mTipoffsType = 2;
        } else if (id == R.id.tip_offs_type3) {
            this.mTipoffsType = 3;
        } else if (id == R.id.tip_offs_type4) {
            this.mTipoffsType = 4;

        } else if (id == R.id.tip_offs_type5) {
            this.mTipoffsType = 5;

        } else if (id == R.id.tip_offs_type6) {
            this.mTipoffsType = 6;
        }
    };

    public TipoffsDialog(Context context) {
        this(context, R.style.Blood_Full_Dialog);
    }

    public TipoffsDialog(Context context, int themeResId) {
        super(context, themeResId);

        // Inflated with no parent and then made the content view, so the layout's root is the
        // dialog's whole content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_tip_offs, null, false);
        setContentView(mBinding.getRoot());

        // Binding the callback right after inflation makes the category views usable before the
        // dialog is shown.
        mBinding.setCallback(tipoffsCallBack);
        initEvent();
    }

    private void initEvent() {

        mBinding.tvConfirm.setOnClickListener(view -> {
            // A missing callback is skipped, but the dialog still dismisses.
            if(this.callback != null) this.callback.onCallBack(mTipoffsType);
            dismiss();
        });

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }
    public interface Callback{
        void onCallBack(int type);
    }

    public interface TipoffsCallBack {
        void onTipoffsClick(View view);
    }

}
