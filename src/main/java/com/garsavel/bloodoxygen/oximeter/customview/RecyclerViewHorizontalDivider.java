/*
 * Reserves space under rows in getItemOffsets and paints a rectangle of that height into it in
 * onDraw. Both use hasDivider, so the reserved space and the drawn lines agree. The line spans the
 * list's width minus its padding and the two margins.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line under each row of a vertical list. Height and side margins are in dp; the line
 * under the last row is drawn only when drawLast is set.
 */
public class RecyclerViewHorizontalDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final int mMarginLeft;
    private final int mMarginRight;
    private final boolean mDrawLast;

    public RecyclerViewHorizontalDivider(Context context, int height, int color, int marginLeft,
                                         int marginRight, boolean drawLast) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to pixels and keeps at least 1 px. Height 1 at density 2.75 gives 3 px, and
        // height 0 still gives 1 px.
        mHeight = Math.max(1, (int) (height * density + 0.5f));
        mMarginLeft = (int) (marginLeft * density + 0.5f);
        mMarginRight = (int) (marginRight * density + 0.5f);
        mDrawLast = drawLast;
        mPaint.setColor(color);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (mDrawLast) {
            return true;
        }
        // Without drawLast, a row gets a line only if it has a bound adapter position before the
        // last one. A row with no position, such as one being removed, or a list without an
        // adapter gets none.
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // Adding translationY keeps the line under its row while the row is being animated.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
