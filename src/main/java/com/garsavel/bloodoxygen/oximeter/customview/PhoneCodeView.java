/*
 * Mirrors the hidden EditText's text into six TextView boxes. refresh() redraws every box from
 * that text and from mError. Each edit clears the error mark, redraws, and then tells the listener
 * whether the code has reached six characters. codeError() only sets the mark and redraws, so the
 * red state lasts until the next edit.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodPhoneCodeBinding;

/**
 * Six-digit code entry. A transparent EditText over six boxes takes the input; each box shows one
 * digit and the box for the next digit is outlined.
 */
public class PhoneCodeView extends FrameLayout {

    private static final int LENGTH = 6;

    private final BloodPhoneCodeBinding mBinding;
    private final TextView[] mBoxes;
    private OnInputListener mListener;
    /**
     * When set, every box gets a red border and red text, and the next-digit highlight is hidden.
     */
    private boolean mError;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = BloodPhoneCodeBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mBinding.getRoot());
        mBoxes = new TextView[]{mBinding.tvCode1, mBinding.tvCode2, mBinding.tvCode3,
                mBinding.tvCode4, mBinding.tvCode5, mBinding.tvCode6};
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared before refresh, so any edit, including deleting a digit, removes the red
                // state.
                mError = false;
                refresh();
                if (mListener == null) {
                    return;
                }
                // Exactly six characters reports the code. Any other length, shorter or longer,
                // goes to onInput.
                if (s.length() == LENGTH) {
                    mListener.onSucess(s.toString());
                } else {
                    mListener.onInput();
                }
            }
        });
        // Draws the empty boxes once at construction, before any input, so the first box is
        // already outlined.
        refresh();
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    /** Marks the entered code as wrong; the next edit clears the mark. */
    public void codeError() {
        mError = true;
        refresh();
    }

    private void refresh() {
        String code = mBinding.etCode.getText().toString();
        float density = getResources().getDisplayMetrics().density;
        int normal = ContextCompat.getColor(getContext(), R.color.blood_text_b8b8b8);
        int current = ContextCompat.getColor(getContext(), R.color.blood_text_55acf1);
        int error = ContextCompat.getColor(getContext(), R.color.blood_text_f1555a);
        int text = ContextCompat.getColor(getContext(), R.color.blood_text_262626);
        for (int i = 0; i < LENGTH; i++) {
            // A box past the end of the text is blanked, so deleting a digit also clears its box.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            mBoxes[i].setTextColor(mError ? error : text);
            GradientDrawable box = new GradientDrawable();
            box.setCornerRadius(6 * density);
            // The stroke is at least 1 px on low-density screens. Only the box at index
            // code.length() is highlighted. For example, with "12" entered, box 3 is outlined.
            // With all six digits entered, no box is highlighted.
            box.setStroke((int) Math.max(1, density), mError ? error : i == code.length() ? current : normal);
            mBoxes[i].setBackground(box);
        }
    }

    /**
     * Called on the UI thread from afterTextChanged, after the boxes have been redrawn.
     */
    public interface OnInputListener {
        /** The sixth digit was entered. */
        void onSucess(String code);

        /** The code changed and is not complete. */
        void onInput();
    }
}
