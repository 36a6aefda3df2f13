/*
 * Applies its window settings in onStart, so they take effect each time the dialog is shown, after
 * its content is set.
 */
package com.garsavel.bloodoxygen.oximeter.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog that sits on the bottom edge of the screen and spans its full width.
 */
public class BottomFullDialog extends Dialog {

    public BottomFullDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // A transparent background and zero decor padding let the content's own background
            // reach the screen edges. MATCH_PARENT width with WRAP_CONTENT height then spans the
            // screen at the content's height.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
