package com.garsavel.bloodoxygen.oximeter.customview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Email input: drops every typed or pasted character that cannot appear in an address (spaces,
 * non-ASCII letters, emoji and most punctuation).
 */
public class MyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "@._-+".indexOf(c) >= 0;
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source as it is.
        return kept;
    }
}
