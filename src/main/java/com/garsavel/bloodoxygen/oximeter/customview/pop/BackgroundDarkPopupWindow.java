/*
 * Dims the window behind a PopupWindow by adding a ColorDrawable to the root view's overlay when
 * the popup is shown. showDark works out the dim bounds from the anchor and records that root in
 * mDarkRoot, and dismiss uses the record to take the drawable off the same overlay. Set
 * mFillScreen through darkFillScreen or resetDarkPosition before showing, because the bounds are
 * fixed at show time.
 */
package com.garsavel.bloodoxygen.oximeter.customview.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the screen behind it while it is showing. By default the dim covers the
 * area below the anchor; darkFillScreen makes it cover the whole window.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    /**
     * One drawable is reused on every show, so setDarkColor also recolours a dim that is already
     * on screen.
     */
    private final ColorDrawable mDark = new ColorDrawable(0x80000000);
    private boolean mFillScreen;
    private View mDarkRoot;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDark.setColor(color);
    }

    /** Goes back to dimming below the anchor only. */
    public void resetDarkPosition() {
        mFillScreen = false;
    }

    public void darkFillScreen() {
        mFillScreen = true;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The dim must be added before super shows the popup: once it is showing, isShowing() is
        // true and showDark returns early.
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (mDarkRoot != null) {
            mDarkRoot.getOverlay().remove(mDark);
            // Cleared so a second dismiss skips the removal.
            mDarkRoot = null;
        }
        super.dismiss();
    }

    private void showDark(View anchor) {
        // Returning while showing keeps a repeated show call from adding the drawable to the
        // overlay a second time.
        if (isShowing() || anchor == null) {
            return;
        }
        View root = anchor.getRootView();
        int top = 0;
        if (!mFillScreen) {
            int[] anchorAt = new int[2], rootAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            root.getLocationInWindow(rootAt);
            // Anchor top minus root top, plus anchor height, puts the dim edge at the anchor's
            // bottom, e.g. 200 - 0 + 48 = 248.
            top = anchorAt[1] - rootAt[1] + anchor.getHeight();
        }
        mDark.setBounds(0, top, root.getWidth(), root.getHeight());
        root.getOverlay().add(mDark);
        mDarkRoot = root;
    }
}
