/*
 * Draws five stars from one shared unit path, filling the first mRating of them, and turns touch
 * positions into a whole score. A touch is mapped to a star by its horizontal offset, and the
 * score is clamped to 1..5. The listener hears only when the score actually changes. Sizes are
 * converted from dp once, at construction.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Five stars; a tap or drag picks a whole score from 1 to 5. Nothing is selected at first.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    /**
     * Fill colour for stars whose index is below mRating; the other stars use mEmpty from
     * resources.
     */
    private static final int FILLED = 0xFFFFB400;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mEmpty;
    private final float mSize;
    private final float mGap;
    /**
     * Stays 0 until the first touch, then 1 to 5; only setRating writes it.
     */
    private int mRating;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A star diameter of 36 dp and a gap of 10 dp become 72 px and 20 px at density 2.
        mSize = 36 * density;
        mGap = 10 * density;
        mEmpty = ContextCompat.getColor(context, R.color.blood_text_e7e7e7);
        // A unit star, point up, centred on the origin with radius 1.
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up. Even ones are outer points at
            // radius 1 and odd ones are inner corners at radius 0.45.
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float r = i % 2 == 0 ? 1f : 0.45f;
            float x = (float) (r * Math.cos(angle)), y = (float) (r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is five stars and four gaps, 5*36 + 4*10 = 220 dp plus padding.
        // resolveSize lets the parent's measure spec override it.
        int w = (int) (COUNT * mSize + (COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mSize / 2;
        // The unit star spans y from -1 to about 0.81. Shifting the centre down by a tenth of the
        // radius centres it vertically in the row.
        float cy = getPaddingTop() + radius + radius * 0.1f;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + i * (mSize + mGap) + radius;
            mPaint.setColor(i < mRating ? FILLED : mEmpty);
            canvas.save();
            canvas.translate(cx, cy);
            // Scaling by the radius lets the one unit path serve every star. save and restore undo
            // both transforms before the next star is drawn.
            canvas.scale(radius, radius);
            canvas.drawPath(mStar, mPaint);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture. DOWN then falls through, so
                // the first touch already sets a score.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star owns its width plus the gap to its right. With 36 dp stars and 10 dp
                // gaps at density 1, x = 100 gives floor(100/46) + 1 = 3. A touch left of the
                // padding gives 0 or less and clamps to 1.
                int rating = (int) Math.floor((event.getX() - getPaddingLeft()) / (mSize + mGap)) + 1;
                setRating(Math.max(1, Math.min(COUNT, rating)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setRating(int rating) {
        // Skipping equal values keeps a drag within one star from repeating the callback and the
        // redraw.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(rating);
        }
    }

    public interface OnRatingChangeListener {
        /**
         * Receives the whole score, 1 to 5, widened to float.
         */
        void onRatingChange(float currentScoreCount);
    }
}
