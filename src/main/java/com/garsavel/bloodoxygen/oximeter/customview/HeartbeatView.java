/*
 * Keeps a fixed-size window of recent wave samples, mPoints, sized in onSizeChanged to fill the
 * view's width. A self-reposting tick moves up to three queued samples into the window on each
 * frame and redraws only when something arrived. onDraw turns the window into a Path through the
 * static buildWave, scaled to the current minimum and maximum. The shared list is locked on every
 * read or clear.
 */
package com.garsavel.bloodoxygen.oximeter.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.feature.measure.MeasureFragment;

/**
 * Scrolling pulse wave. While attached it drains MeasureFragment.SPO_WAVE a few samples per
 * frame and draws the latest screenful, newest on the right.
 */
public class HeartbeatView extends View {

    /**
     * A 40 ms frame is 25 ticks a second. At 3 samples a tick, up to 75 samples a second are
     * drawn, and any surplus waits in SPO_WAVE.
     */
    private static final long FRAME_MS = 40;
    private static final int POINTS_PER_FRAME = 3;
    private static final float STEP_DP = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mStep;
    /**
     * Stays empty until the first onSizeChanged. Until then pull takes nothing, so samples stay
     * queued.
     */
    private int[] mPoints = new int[0];
    private int mCount;

    /**
     * Re-posts itself on every frame, whether or not data came, until onDetachedFromWindow removes
     * it.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (pull()) {
                invalidate();
            }
            postDelayed(this, FRAME_MS);
        }
    };

    public HeartbeatView(Context context) {
        this(context, null);
    }

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStep = STEP_DP * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(ContextCompat.getColor(context, R.color.blood_text_55acf1));
    }

    /** Empties the wave on screen and the samples not yet drawn. */
    public void clear() {
        // Locks the same list object that pull locks, so clearing never interleaves with draining.
        synchronized (MeasureFragment.SPO_WAVE) {
            MeasureFragment.SPO_WAVE.clear();
        }
        mCount = 0;
        invalidate();
    }

    private boolean pull() {
        if (mPoints.length == 0) {
            return false;
        }
        int taken = 0;
        synchronized (MeasureFragment.SPO_WAVE) {
            while (taken < POINTS_PER_FRAME && !MeasureFragment.SPO_WAVE.isEmpty()) {
                // A null entry is dropped without counting toward the three samples taken this
                // frame.
                Integer v = MeasureFragment.SPO_WAVE.remove(0);
                if (v == null) {
                    continue;
                }
                // When the window is full, every sample shifts left by one, dropping the oldest,
                // so the newest always goes at the end.
                if (mCount == mPoints.length) {
                    System.arraycopy(mPoints, 1, mPoints, 0, mCount - 1);
                    mCount--;
                }
                mPoints[mCount++] = v;
                taken++;
            }
        }
        return taken > 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One point per step across the width, plus one so both edges are covered. For example, at
        // 1080 px wide, density 3 and a 6 px step, this gives 180 + 1 = 181 points. A floor of 2
        // keeps a line possible on a tiny view.
        int size = Math.max(2, (int) (w / mStep) + 1);
        int[] points = new int[size];
        int keep = Math.min(mCount, size);
        // Keeps the newest samples when the window shrinks, and all of them when it grows.
        System.arraycopy(mPoints, mCount - keep, points, 0, keep);
        mPoints = points;
        mCount = keep;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A line needs at least two points, so with fewer the view stays blank.
        if (mCount < 2) {
            return;
        }
        float top = getPaddingTop() + mPaint.getStrokeWidth();
        float height = getHeight() - getPaddingBottom() - mPaint.getStrokeWidth() - top;
        buildWave(mPath, mPoints, mCount, mStep, getWidth(), top, height);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Lays the last count samples out right-aligned, step apart, scaled to the samples shown so the
     * wave fills the height below top.
     */
    public static void buildWave(Path path, int[] points, int count, float step, float right, float top, float height) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, points[i]);
            max = Math.max(max, points[i]);
        }
        // Floored at 1 so equal samples do not divide by zero. With one value repeated, every y
        // comes out at top + height, a flat line at the bottom.
        float range = Math.max(1, max - min);
        // Starts far enough left that the last sample lands exactly on right.
        float x = right - (count - 1) * step;
        path.reset();
        for (int i = 0; i < count; i++, x += step) {
            // The largest sample maps to top and the smallest to top + height. For example, with
            // min 10 and max 30, a sample of 20 lands at top + height/2.
            float y = top + height * (1 - (points[i] - min) / range);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
    }
}
