package com.garsavel.bloodoxygen.oximeter.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * adjustResize does not shrink the content under a translucent status bar, so the soft keyboard
 * covers the bottom of the screen (Android issue 5497). This sizes the content view to the
 * visible part of the window whenever it changes.
 */
public class AndroidBug5497Workaround {

    private final View mChild;
    private final ViewGroup.LayoutParams mParams;
    private final ViewTreeObserver.OnGlobalLayoutListener mListener = this::resize;
    private int mUsedHeight;

    public static AndroidBug5497Workaround init(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    private void resize() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int used = visible.bottom;
        if (used == mUsedHeight) {
            return;
        }
        int[] at = new int[2];
        mChild.getLocationInWindow(at);
        int total = mChild.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is up.
        mParams.height = total - used > total / 4 ? used - at[1] : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
        mUsedHeight = used;
    }

    public void destory() {
        mChild.getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
    }
}
