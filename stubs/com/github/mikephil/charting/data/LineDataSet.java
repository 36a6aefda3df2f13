// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): one line: its entries (in x order) and how it is drawn. Sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Setters store values unchanged. MPAndroidChart's LineDataSet converts line width and circle
 * radius from dp to pixels and limits the width to 0–10, and this stub does neither.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    public final List<Entry> mValues;
    public final String mLabel;
    public int mColor = Color.rgb(140, 234, 255);
    public int mCircleColor = Color.rgb(140, 234, 255);
    public float mLineWidth = 1f;
    public float mCircleRadius = 4f;
    public boolean mDrawCircles = true;
    public boolean mDrawCircleHole = true;
    public float mValueTextSize = 17f;
    public boolean mDrawValues = true;
    public boolean mDrawFilled;
    public int mFillColor = Color.rgb(140, 234, 255);
    public float mFormLineWidth = 1f;
    public float mFormSize = 8f;
    public Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
