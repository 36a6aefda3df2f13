package com.garsavel.bloodoxygen.oximeter.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Caps a text box at maxLength characters and reports the count as "length/maxLength" after
 * each change, for example "12/300".
 */
public class TextWatcherListener implements TextWatcher {

    private final int mMaxLength;
    private final OnCountChangeListener mListener;

    public TextWatcherListener(int maxLength, OnCountChangeListener listener) {
        mMaxLength = maxLength;
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > mMaxLength) {
            // Deleting re-enters this method with the shortened text, which then reports.
            s.delete(mMaxLength, s.length());
            return;
        }
        if (mListener != null) {
            mListener.onCountChange(s.length() + "/" + mMaxLength);
        }
    }

    public interface OnCountChangeListener {
        void onCountChange(String count);
    }
}
