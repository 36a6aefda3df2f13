package com.garsavel.bloodoxygen.oximeter.customview.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChatInputBinding;

/**
 * Chat input bar: a picture icon on the left, the text box and a send button that is enabled
 * while the box holds more than blanks.
 */
public class ChatInput extends FrameLayout {

    private final BloodLayoutChatInputBinding mBinding;
    private OnChatKeyBoardListener mListener;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = BloodLayoutChatInputBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mBinding.getRoot());
        mBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSend();
            }
        });
        mBinding.tvSend.setOnClickListener(v -> {
            String text = mBinding.etInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            mBinding.etInput.setText("");
            if (mListener != null) {
                mListener.onSendButtonClicked(text);
            }
        });
        mBinding.ivPicture.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftIconClicked(v);
            }
        });
        updateSend();
    }

    public void setEtFilters(InputFilter[] filters) {
        mBinding.etInput.setFilters(filters);
    }

    public void setOnChatKeyBoardListener(OnChatKeyBoardListener listener) {
        mListener = listener;
    }

    private void updateSend() {
        boolean enabled = mBinding.etInput.getText().toString().trim().length() > 0;
        mBinding.tvSend.setEnabled(enabled);
        mBinding.tvSend.setAlpha(enabled ? 1f : 0.5f);
    }

    public interface OnChatKeyBoardListener {
        /** The send button was pressed with this (trimmed, non-empty) text; the box is cleared. */
        void onSendButtonClicked(String text);

        /** The picture icon was pressed. Returns true when the press was handled. */
        boolean onLeftIconClicked(View v);
    }
}
