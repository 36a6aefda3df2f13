/*
 * Builds a general prompt dialog with an optional title, body, and confirm and cancel buttons, all
 * described by a CommonDialogBuilder. Callers chain the builder setters, call build(), then call
 * showDialog(); the constructors are private, so build() is the only way to create one. The
 * constructor sets texts and visibility once from the builder. The button listeners look up the
 * builder's callbacks at tap time, so text changes after build() are not shown but callback
 * changes are picked up.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogLayoutCommonBinding;

public class CommonDialog extends Dialog {
    private CommonDialogBuilder mCommonDialogBuilder;
    private BloodDialogLayoutCommonBinding mBinding;

    private CommonDialog(final Context context, final CommonDialogBuilder commonDialogBuilder) {
        this(context, R.style.Blood_Full_Dialog, commonDialogBuilder);
    }

    private CommonDialog(final Context context, final int themeResId, final CommonDialogBuilder commonDialogBuilder) {
        super(context, themeResId);
        this.mCommonDialogBuilder = commonDialogBuilder;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.blood_dialog_layout_common, null, false);
        setContentView(mBinding.getRoot());
        initView();
        initEvent();
    }

    /**
     * Avoids calling show() again while the dialog is already visible.
     */
    public void showDialog() {
        if (isShowing()) {
            return;
        }
        show();
    }

    /**
     * Both buttons close with dismiss(), not cancel(), so a cancel listener set on the dialog does
     * not run for button taps. It runs only for back or outside taps, and only when cancelling is
     * enabled.
     */
    private void initEvent() {
        mBinding.tvConfirm.setOnClickListener(view -> {
            if (mCommonDialogBuilder.getOnConfirmClick() != null) {
                mCommonDialogBuilder.getOnConfirmClick().onConfirmClick();
            }
            dismiss();
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            if (mCommonDialogBuilder.getOnCancelClick() != null) {
                mCommonDialogBuilder.getOnCancelClick().onCancelClick();
            }
            dismiss();
        });
    }

    /**
     * Each button follows the same three-way rule. With no text and no callback it is hidden; with
     * a callback but no text it shows a default string; with text it shows that text. Text without
     * a callback still shows the button, and tapping it only dismisses the dialog.
     */
    private void initView() {
        if (!TextUtils.isEmpty(mCommonDialogBuilder.getTitle())) {
            mBinding.tvTitle.setText(mCommonDialogBuilder.getTitle());
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        // Empty content hides the body. Otherwise only the text is set and visibility is left as
        // the layout has it, unlike the title, which is made visible explicitly.
        if (!TextUtils.isEmpty(mCommonDialogBuilder.getContent())) {
            mBinding.tvContent.setText(mCommonDialogBuilder.getContent());
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mCommonDialogBuilder.mConfirmText) && mCommonDialogBuilder.getOnConfirmClick() == null) {
            mBinding.tvConfirm.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mCommonDialogBuilder.mConfirmText)) {
            mBinding.tvConfirm.setText(getContext().getString(R.string.blood_text_confirm));
        } else {
            mBinding.tvConfirm.setText(mCommonDialogBuilder.getConfirmText());
        }
        if (TextUtils.isEmpty(mCommonDialogBuilder.mCancelText) && mCommonDialogBuilder.getOnCancelClick() == null) {
            mBinding.tvCancel.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mCommonDialogBuilder.mCancelText)) {
            mBinding.tvCancel.setText(getContext().getString(R.string.anke_dialog_cancel));
        } else {
            mBinding.tvCancel.setText(mCommonDialogBuilder.getCancelText());
        }
        // One flag controls both back-key cancelling and outside-touch cancelling.
        setCancelable(mCommonDialogBuilder.isCancelEnable());
        setCanceledOnTouchOutside(mCommonDialogBuilder.isCancelEnable());
    }

    /**
     * Holds the settings until build(). mCancelEnable starts true, so a dialog is cancelable
     * unless told otherwise. Every setter returns this for chaining.
     */
    public static class CommonDialogBuilder {
        private String mConfirmText;
        private String mCancelText;
        private String mTitle;
        private OnConfirmClick mOnConfirmClick;
        private OnCancelClick mOnCancelClick;
        private boolean mCancelEnable = true;
        private String mContent;
        private Context mContext;

        public CommonDialogBuilder(Context context) {
            this.mContext = context;
        }

        public CommonDialogBuilder setCancelEnable(final boolean cancelEnable) {
            this.mCancelEnable = cancelEnable;
            return this;
        }

        public CommonDialogBuilder setConfirmText(final String confirmText) {
            this.mConfirmText = confirmText;
            return this;
        }

        public CommonDialogBuilder setCancelText(final String cancelText) {
            this.mCancelText = cancelText;
            return this;
        }

        public CommonDialogBuilder setTitle(final String title) {
            this.mTitle = title;
            return this;
        }

        public CommonDialogBuilder setContent(final String content) {
            this.mContent = content;
            return this;
        }

        public CommonDialogBuilder setOnConfirmClick(final OnConfirmClick onConfirmClick) {
            this.mOnConfirmClick = onConfirmClick;
            return this;
        }

        public CommonDialogBuilder setOnCancelClick(final OnCancelClick onCancelClick) {
            this.mOnCancelClick = onCancelClick;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public String getConfirmText() {
            return mConfirmText;
        }

        public String getCancelText() {
            return mCancelText;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

        public OnConfirmClick getOnConfirmClick() {
            return mOnConfirmClick;
        }

        public OnCancelClick getOnCancelClick() {
            return mOnCancelClick;
        }

        public boolean isCancelEnable() {
            return mCancelEnable;
        }

        /**
         * Always uses the Blood_Full_Dialog theme and the builder's context. Each call makes a new
         * dialog that keeps a reference to this same builder.
         */
        public CommonDialog build() {
            return new CommonDialog(mContext, this);
        }

    }

    /**
     * Optional hooks. The dialog dismisses itself after calling them, so they need not close it.
     */
    public interface OnConfirmClick {
        void onConfirmClick();
    }

    public interface OnCancelClick {
        void onCancelClick();
    }

}
