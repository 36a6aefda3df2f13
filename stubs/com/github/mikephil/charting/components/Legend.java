// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): one row of data-set labels, each after its form, in a corner of the chart. Sizes are in dp.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, LINE, EMPTY }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendOrientation { HORIZONTAL }

    public LegendForm mForm = LegendForm.SQUARE;
    public float mTextSize = 10f;
    public LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    public boolean mDrawInside;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setDrawInside(boolean inside) {
        mDrawInside = inside;
    }
}
