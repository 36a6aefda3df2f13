/*
 * Scrolls an SpO2 trace across the view using samples taken from the shared
 * MeasureFragment.SPO_RECT list. run() is the pacing loop, and mFramePending makes sure it queues
 * at most one mFrame on the handler at a time. Each frame calls pull(), which shifts samples into
 * mPoints and drops the oldest once mPoints is full. onDraw then hands the valid prefix of mPoints
 * to HeartbeatView.buildWave. Nothing is taken from SPO_RECT until onSizeChanged has given mPoints
 * a length.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.customview.HeartbeatView;
import com.garsavel.bloodoxygen.oximeter.feature.measure.MeasureFragment;

import java.util.List;

/**
 * The PC-60F SpO2 wave. Run on its own thread, it paces the drawing: every FRAME_MS it has the
 * handler's thread (the one that fills MeasureFragment.SPO_RECT) move a few samples into the view
 * and redraw. The newest sample is on the right.
 */
public class DrawThreadNW extends View implements Runnable {

    /**
     * Four samples every 40 ms caps consumption at about 100 samples per second; if SPO_RECT fills
     * faster than that, the backlog grows.
     */
    private static final long FRAME_MS = 40;
    private static final int POINTS_PER_FRAME = 4;
    private static final float STEP_DP = 2f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mStep;
    /**
     * Samples on screen, oldest first; only the first mCount entries are valid.
     */
    private int[] mPoints = new int[0];
    private int mCount;
    private Handler mHandler;
    /**
     * These flags are volatile because they are written on one thread and read on another.
     * mFramePending is set by the pacing loop and cleared on the handler's thread.
     */
    private volatile boolean mPause, mStop, mFramePending;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before pulling, so the loop can queue the next frame even if
            // this one finds no samples.
            mFramePending = false;
            if (pull()) {
                invalidate();
            }
        }
    };

    public DrawThreadNW(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStep = STEP_DP * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(ContextCompat.getColor(context, R.color.blood_text_55acf1));
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void run() {
        mStop = false;
        while (!mStop) {
            // Reads the handler once, so the null check and the post use the same object even if
            // setHandler runs meanwhile.
            Handler handler = mHandler;
            if (!mPause && !mFramePending && handler != null) {
                mFramePending = true;
                // post returns false when the handler's looper is exiting; resetting the flag lets
                // a later pass try again.
                if (!handler.post(mFrame)) {
                    mFramePending = false;
                }
            }
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean pull() {
        // Until the view has a size, samples wait in SPO_RECT rather than being dropped.
        if (mPoints.length == 0) {
            return false;
        }
        int taken = 0;
        List<Integer> wave = MeasureFragment.SPO_RECT;
        // Locks on the list object itself, the same lock cleanWaveData uses, so removing and
        // clearing never overlap.
        synchronized (wave) {
            while (taken < POINTS_PER_FRAME && !wave.isEmpty()) {
                Integer v = wave.remove(0);
                // A null entry is removed but does not count toward the four samples per frame.
                if (v == null) {
                    continue;
                }
                // When the array is full, everything shifts left by one. With length 5 and mCount
                // 5, entries 1..4 move to 0..3 and the new sample goes into slot 4.
                if (mCount == mPoints.length) {
                    System.arraycopy(mPoints, 1, mPoints, 0, --mCount);
                }
                mPoints[mCount++] = v;
                taken++;
            }
        }
        return taken > 0;
    }

    /** Empties the wave on screen and the samples not yet drawn. */
    public void cleanWaveData() {
        synchronized (MeasureFragment.SPO_RECT) {
            MeasureFragment.SPO_RECT.clear();
        }
        // Resetting mCount is enough to blank the trace; old values stay in mPoints but are never
        // read again.
        mCount = 0;
        invalidate();
    }

    public boolean isPause() {
        return mPause;
    }

    public void pause() {
        mPause = true;
    }

    public void resume() {
        mPause = false;
    }

    public boolean isStop() {
        return mStop;
    }

    /** Ends the drawing thread after its current frame. */
    public void stop() {
        mStop = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // One point per step, plus one, spans the full width. At w = 1080 and density 3 (a step of
        // 6 px) that gives 181 points. The floor of 2 lets even a very narrow view hold a line
        // segment.
        int size = Math.max(2, (int) (w / mStep) + 1);
        int keep = Math.min(mCount, size);
        int[] points = new int[size];
        // Keeps the newest samples when the view shrinks. With 181 samples and a new size of 100,
        // copying starts at index 81.
        System.arraycopy(mPoints, mCount - keep, points, 0, keep);
        mPoints = points;
        mCount = keep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single point cannot form a line, so nothing is drawn until there are two.
        if (mCount < 2) {
            return;
        }
        // Passes a band inset by the stroke width at the top and bottom.
        float top = mPaint.getStrokeWidth();
        HeartbeatView.buildWave(mPath, mPoints, mCount, mStep, getWidth(), top, getHeight() - 2 * top);
        canvas.drawPath(mPath, mPaint);
    }
}
