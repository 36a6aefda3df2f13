// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): keeps its LineData, draws
// plain lines, axes, grid, labels and legend on a Canvas, pans / zooms along x, and reports the tapped
// point (nearest x) to its OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends ViewGroup {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(true);
    private final YAxis mAxisRight = new YAxis(false);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoom = true;
    private boolean mTouchEnabled = true;
    private float mExtraBottomOffset;
    /** Zoom along x (1 shows the whole range) and the requested left edge, clamped when used. */
    private float mScale = 1f;
    private float mViewLeft = -Float.MAX_VALUE;
    private float mPhaseX = 1f, mPhaseY = 1f;
    private Entry mSelected;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap zooms x alone by 1.4; MPAndroidChart's double tap zooms both axes by
                // 1.4 when y scaling is enabled.
                if (mDoubleTapToZoom) zoom(1.4f, 1f, e.getX(), e.getY());
                return mDoubleTapToZoom;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!mDragEnabled || mScale <= 1f || mContent.width() <= 0) return false;
                float[] w = window();
                mViewLeft = w[2] + dx / mContent.width() * w[3];
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Pinching zooms x alone here; MPAndroidChart also scales y from the pinch when y
                // scaling is enabled.
                zoom(d.getScaleFactor(), 1f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        mSelected = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** In dp; a negative offset lets the drawing area reach further down. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void animateX(int durationMillis) {
        animatePhase(true, durationMillis);
    }

    public void animateY(int durationMillis) {
        animatePhase(false, durationMillis);
    }

    private void animatePhase(boolean x, int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Multiplies the x zoom by scaleX (never below the whole range), keeping pixel x in place. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The y scale and y position are ignored, so only x ever zooms; MPAndroidChart's zoom
        // scales the y axis as well, around the given point.
        float[] w = window();
        float fraction = mContent.width() > 0 ? Math.max(0f, Math.min(1f, (x - mContent.left) / mContent.width())) : 0f;
        float anchor = w[2] + fraction * w[3];
        mScale = Math.max(1f, mScale * scaleX);
        mViewLeft = anchor - fraction * (w[1] - w[0]) / mScale;
        invalidate();
    }

    /** Scrolls so that x is the left edge of the visible range (as far as the range allows). */
    public void moveViewToX(float x) {
        mViewLeft = x;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return false;
        if (mScaleEnabled) mScaleGestures.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        return true;
    }

    private List<LineDataSet> sets() {
        List<LineDataSet> sets = new ArrayList<>();
        if (mData != null && mData.getDataSets() != null) {
            for (ILineDataSet s : mData.getDataSets()) sets.add((LineDataSet) s);
        }
        return sets;
    }

    /** {x min, x max, visible left, visible width} in x values. */
    private float[] window() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet s : sets()) {
            for (Entry e : s.mValues) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        if (mXAxis.mCustomMin) min = mXAxis.mAxisMinimum;
        if (mXAxis.mCustomMax) max = mXAxis.mAxisMaximum;
        if (min > max) min = max = 0f;
        float range = (max - min) / mScale;
        float left = Math.max(min, Math.min(max - range, mViewLeft));
        return new float[]{min, max, left, range};
    }

    /** {y min, y max}, with 10% room above and below the data unless the left axis fixes them. */
    private float[] yRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet s : sets()) {
            for (Entry e : s.mValues) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) min = max = 0f;
        float space = max > min ? (max - min) * 0.1f : 1f;
        // Only fixed bounds set on the left axis count, and both axes share this range;
        // MPAndroidChart ranges each axis on its own and honours bounds set on the right axis.
        return new float[]{mAxisLeft.mCustomMin ? mAxisLeft.mAxisMinimum : min - space,
                mAxisLeft.mCustomMax ? mAxisLeft.mAxisMaximum : max + space};
    }

    private float px(float x, float[] w) {
        return w[3] <= 0 ? mContent.centerX() : mContent.left + (x - w[2]) / w[3] * mContent.width();
    }

    private float py(float y, float[] yr) {
        float v = yr[0] + (y - yr[0]) * mPhaseY;
        return mContent.bottom - (v - yr[0]) / (yr[1] - yr[0]) * mContent.height();
    }

    private void select(float x) {
        float[] w = window();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = sets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).mValues) {
                float d = Math.abs(px(e.getX(), w) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        // A second tap on the selected point clears the selection.
        if (best == null || best == mSelected) {
            mSelected = null;
            if (mListener != null) mListener.onNothingSelected();
        } else {
            mSelected = best;
            if (mListener != null) mListener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
        }
        invalidate();
    }

    private float[] yLabels(float[] yr) {
        int n = mAxisLeft.mLabelCount;
        float[] values = new float[n];
        // Labels split the y range evenly whether or not the count is forced; MPAndroidChart
        // rounds unforced labels to tidy steps.
        for (int i = 0; i < n; i++) values[i] = n == 1 ? (yr[0] + yr[1]) / 2 : yr[0] + i * (yr[1] - yr[0]) / (n - 1);
        return values;
    }

    private List<Float> xLabels(float[] w) {
        List<Float> xs = new ArrayList<>();
        int n = mXAxis.mLabelCount;
        if (w[3] <= 0 || mXAxis.mCenterAxisLabels && n == 1) {
            xs.add(w[2] + w[3] / 2);
        } else if (mXAxis.mForceLabels) {
            for (int i = 0; i < n; i++) xs.add(n == 1 ? w[2] + w[3] / 2 : w[2] + i * w[3] / (n - 1));
        } else {
            float step = w[3] / Math.max(1, n - 1);
            float g = mXAxis.mGranularity;
            if (g > 0) step = Math.max(g, (float) Math.ceil(step / g) * g);
            for (float v = (float) Math.ceil(w[2] / step) * step; v <= w[2] + w[3] + 1e-3f; v += step) xs.add(v);
        }
        return xs;
    }

    private float labelWidth(YAxis axis, float[] values) {
        if (axis.mPosition == YAxis.YAxisLabelPosition.INSIDE_CHART) return 0;
        mPaint.setTextSize(axis.mTextSize * mDensity);
        float max = 0;
        for (float v : values) max = Math.max(max, mPaint.measureText(axis.getFormattedLabel(v)));
        return max + axis.mXOffset * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = mDensity;
        float[] w = window();
        float[] yr = yRange();
        float[] yValues = yLabels(yr);
        List<LineDataSet> sets = sets();
        List<LineDataSet> legend = new ArrayList<>();
        for (LineDataSet s : sets) if (s.mLabel != null && !s.mLabel.isEmpty()) legend.add(s);

        mPaint.setTextSize(mXAxis.mTextSize * d);
        float xLabelHeight = mPaint.getFontSpacing() + 5 * d;
        mPaint.setTextSize(mLegend.mTextSize * d);
        float legendHeight = legend.isEmpty() || mLegend.mDrawInside ? 0 : mPaint.getFontSpacing() + 5 * d;
        boolean legendBottom = mLegend.mVerticalAlignment == Legend.LegendVerticalAlignment.BOTTOM;
        boolean xBottom = mXAxis.mPosition == XAxis.XAxisPosition.BOTTOM;
        float top = 10 * d + (xBottom ? 0 : xLabelHeight) + (legendBottom ? 0 : legendHeight);
        float bottom = getHeight() - 10 * d - (xBottom ? xLabelHeight : 0) - (legendBottom ? legendHeight : 0) - mExtraBottomOffset * d;
        mContent.set(5 * d + labelWidth(mAxisLeft, yValues), top,
                getWidth() - 5 * d - labelWidth(mAxisRight, yValues), Math.min(getHeight(), bottom));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStrokeWidth(d);
        for (float v : yValues) {
            if (!mAxisLeft.mDrawGridLines) break;
            mPaint.setColor(mAxisLeft.mGridColor);
            canvas.drawLine(mContent.left, py(v, yr), mContent.right, py(v, yr), mPaint);
        }
        List<Float> xValues = xLabels(w);
        for (float v : xValues) {
            if (!mXAxis.mDrawGridLines) break;
            mPaint.setColor(mXAxis.mGridColor);
            canvas.drawLine(px(v, w), mContent.top, px(v, w), mContent.bottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        drawAxisLine(canvas, mAxisLeft.mDrawAxisLine, mAxisLeft.mAxisLineColor, mContent.left, mContent.top, mContent.left, mContent.bottom);
        drawAxisLine(canvas, mAxisRight.mDrawAxisLine, mAxisRight.mAxisLineColor, mContent.right, mContent.top, mContent.right, mContent.bottom);
        float xLine = xBottom ? mContent.bottom : mContent.top;
        drawAxisLine(canvas, mXAxis.mDrawAxisLine, mXAxis.mAxisLineColor, mContent.left, xLine, mContent.right, xLine);

        canvas.save();
        canvas.clipRect(mContent);
        for (LineDataSet s : sets) drawDataSet(canvas, s, w, yr);
        if (mSelected != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(d);
            mPaint.setColor(Color.rgb(255, 187, 115));
            float sx = px(mSelected.getX(), w), sy = py(mSelected.getY(), yr);
            canvas.drawLine(sx, mContent.top, sx, mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, sy, mContent.right, sy, mPaint);
        }
        canvas.restore();

        mPaint.setStyle(Paint.Style.FILL);
        drawYLabels(canvas, mAxisLeft, yValues, yr);
        drawYLabels(canvas, mAxisRight, yValues, yr);
        mPaint.setTextSize(mXAxis.mTextSize * d);
        mPaint.setColor(mXAxis.mTextColor);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float labelY = xBottom ? mContent.bottom + 5 * d - mPaint.ascent() : mContent.top - 5 * d - mPaint.descent();
        for (float v : xValues) {
            String text = mXAxis.getFormattedLabel(v);
            float tw = mPaint.measureText(text);
            float tx = px(v, w) - tw / 2;
            // Every label is pulled back inside the view here; MPAndroidChart's clipping avoidance
            // moves only the first and the last label.
            if (mXAxis.mAvoidFirstLastClipping) tx = Math.max(0, Math.min(getWidth() - tw, tx));
            canvas.drawText(text, tx, labelY, mPaint);
        }
        drawLegend(canvas, legend, legendBottom);
        if (mDescription.mEnabled && mDescription.mText != null && !mDescription.mText.isEmpty()) {
            mPaint.setTextSize(8 * d);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.mText, getWidth() - 10 * d, getHeight() - 10 * d, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawAxisLine(Canvas canvas, boolean enabled, int color, float x0, float y0, float x1, float y1) {
        if (!enabled) return;
        mPaint.setColor(color);
        mPaint.setStrokeWidth(mDensity);
        canvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, float[] yr) {
        boolean inside = axis.mPosition == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mPaint.setTextSize(axis.mTextSize * mDensity);
        mPaint.setColor(axis.mTextColor);
        // Outside labels end at the axis on the left and start at it on the right; inside labels the opposite.
        mPaint.setTextAlign(axis.mLeft != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float offset = axis.mXOffset * mDensity;
        float x = axis.mLeft ? mContent.left + (inside ? offset : -offset) : mContent.right + (inside ? -offset : offset);
        for (float v : values) {
            canvas.drawText(axis.getFormattedLabel(v), x, py(v, yr) + mPaint.getTextSize() / 3, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, LineDataSet s, float[] w, float[] yr) {
        int n = (int) Math.ceil(s.mValues.size() * mPhaseX);
        if (n == 0) return;
        mPath.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < n; i++) {
            Entry e = s.mValues.get(i);
            float x = px(e.getX(), w), y = py(e.getY(), yr);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (s.mMode == LineDataSet.Mode.CUBIC_BEZIER) {
                // Cubic mode puts both control points at the x midpoint; MPAndroidChart builds its
                // cubic curve from the neighbouring points scaled by the data set's cubic
                // intensity.
                float mid = (prevX + x) / 2;
                mPath.cubicTo(mid, prevY, mid, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (s.mDrawFilled) {
            Path fill = new Path(mPath);
            fill.lineTo(prevX, mContent.bottom);
            fill.lineTo(px(s.mValues.get(0).getX(), w), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(s.mFillColor);
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(s.mLineWidth * mDensity);
        mPaint.setColor(s.mColor);
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(s.mValueTextSize * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            Entry e = s.mValues.get(i);
            float x = px(e.getX(), w), y = py(e.getY(), yr);
            if (s.mDrawCircles) {
                mPaint.setColor(s.mCircleColor);
                canvas.drawCircle(x, y, s.mCircleRadius * mDensity, mPaint);
                if (s.mDrawCircleHole) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, s.mCircleRadius * mDensity / 2, mPaint);
                }
            }
            if (s.mDrawValues) {
                mPaint.setColor(s.mColor);
                canvas.drawText(new DecimalFormat("#.#").format(e.getY()), x, y - (s.mCircleRadius + 4) * mDensity, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegend(Canvas canvas, List<LineDataSet> items, boolean bottom) {
        if (items.isEmpty()) return;
        float d = mDensity;
        mPaint.setTextSize(mLegend.mTextSize * d);
        float total = 0;
        for (LineDataSet s : items) total += s.mFormSize * d + 4 * d + mPaint.measureText(s.mLabel) + 10 * d;
        float x = mLegend.mHorizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ? mContent.left : mContent.right - total;
        float y;
        if (mLegend.mDrawInside) {
            y = bottom ? mContent.bottom - 5 * d - mPaint.descent() : mContent.top + 5 * d - mPaint.ascent();
        } else {
            y = bottom ? getHeight() - 5 * d - mPaint.descent() : 5 * d - mPaint.ascent();
        }
        for (LineDataSet s : items) {
            float size = s.mFormSize * d, mid = y - mPaint.getTextSize() / 3;
            mPaint.setColor(s.mColor);
            if (mLegend.mForm == Legend.LegendForm.SQUARE) {
                canvas.drawRect(x, mid - size / 2, x + size, mid + size / 2, mPaint);
            } else if (mLegend.mForm == Legend.LegendForm.LINE) {
                mPaint.setStrokeWidth(s.mFormLineWidth * d);
                canvas.drawLine(x, mid, x + size, mid, mPaint);
            }
            x += size + 4 * d;
            mPaint.setColor(Color.BLACK);
            canvas.drawText(s.mLabel, x, y, mPaint);
            x += mPaint.measureText(s.mLabel) + 10 * d;
        }
    }
}
