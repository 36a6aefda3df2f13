/*
 * Filters typed or pasted text down to digits and '-'. It never checks the order number's length
 * or where the dashes go.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amazon order number input (123-1234567-1234567): keeps only digits and dashes.
 */
public class OrderInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = (c >= '0' && c <= '9') || c == '-';
            // The first rejected character starts a builder holding the accepted text before it,
            // and later accepted characters are appended. For example, "12a3" becomes "123". If
            // nothing is rejected, kept stays null and the source is used unchanged.
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
