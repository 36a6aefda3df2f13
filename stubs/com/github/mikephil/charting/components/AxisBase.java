// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): what the x and y axes share: range, labels, lines and colours. Sizes are in dp.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#.#");

    public IAxisValueFormatter mFormatter;
    public float mGranularity;
    public int mLabelCount = 6;
    public boolean mForceLabels;
    public boolean mCustomMin, mCustomMax;
    public float mAxisMinimum, mAxisMaximum;
    public boolean mCenterAxisLabels;
    public boolean mDrawAxisLine = true;
    public boolean mDrawGridLines = true;
    public int mTextColor = Color.BLACK;
    public int mAxisLineColor = Color.GRAY;
    public int mGridColor = Color.rgb(200, 200, 200);
    public float mTextSize = 10f;
    public float mXOffset = 5f;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, spread evenly over the visible range. */
    public void setLabelCount(int count, boolean force) {
        // Counts are only raised to 1 here; MPAndroidChart keeps them between 2 and 25.
        mLabelCount = Math.max(1, count);
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setXOffset(float offset) {
        mXOffset = offset;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // The fallback keeps at most one decimal; MPAndroidChart's default axis formatter picks
        // its decimals from the label spacing.
        return mFormatter != null ? mFormatter.getFormattedValue(value, this) : DEFAULT_FORMAT.format(value);
    }
}
