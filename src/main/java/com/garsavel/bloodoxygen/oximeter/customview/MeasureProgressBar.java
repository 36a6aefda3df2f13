/*
 * Draws progress as a fraction mProgress/mMax. The shape is chosen on each draw from the padded
 * size: a bar when the width is more than twice the height, a ring otherwise. Both shapes share
 * two paints, a grey track and a blue progress paint. Their stroke widths are reset on each draw,
 * because the bar uses its full height as the stroke and the ring uses a fixed 4 dp.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * Measuring progress. A square view draws a ring filled clockwise from the top; a wide one draws
 * a rounded bar filled from the left.
 */
public class MeasureProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRingStroke;
    /**
     * Never below 1, because setMax clamps it, so the division in onDraw is safe.
     */
    private int mMax = 100;
    private int mProgress;

    public MeasureProgressBar(Context context) {
        this(context, null);
    }

    public MeasureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingStroke = 4 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.blood_text_e7e7e7));
        mProgressPaint.set(mTrackPaint);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.blood_text_55acf1));
    }

    public void setMax(int max) {
        // Re-clamps the current progress, so lowering the max below it pulls the progress down to
        // the new max.
        mMax = Math.max(1, max);
        setProgress(mProgress);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax. For example, setProgress(150) with a max of 100 stores 100.
        progress = Math.max(0, Math.min(progress, mMax));
        // Skips the redraw when the clamped value has not changed.
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        float fraction = mProgress / (float) mMax;
        // For example, a 300×40 area draws a bar, and a 100×60 area draws a ring.
        if (width > 2 * height) {
            // Bar: the stroke is the bar's height and its round caps sit inside the view.
            float cap = height / 2, y = top + cap;
            mTrackPaint.setStrokeWidth(height);
            mProgressPaint.setStrokeWidth(height);
            canvas.drawLine(left + cap, y, left + width - cap, y, mTrackPaint);
            if (mProgress > 0) {
                // The fill runs over width − height, the span between the cap centres. For
                // example, with width 200, height 20 and fraction 0.5, it runs from left+10 to
                // left+100.
                canvas.drawLine(left + cap, y, left + cap + (width - height) * fraction, y, mProgressPaint);
            }
        } else {
            // The stroke width is taken off the diameter so the stroke, which is centred on the
            // arc, stays inside the view.
            float stroke = mRingStroke, size = Math.min(width, height) - stroke;
            float cx = left + width / 2, cy = top + height / 2;
            mTrackPaint.setStrokeWidth(stroke);
            mProgressPaint.setStrokeWidth(stroke);
            mRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
            // −90° puts the start at 12 o'clock, and a positive sweep goes clockwise.
            canvas.drawArc(mRect, -90, 360 * fraction, false, mProgressPaint);
        }
    }
}
