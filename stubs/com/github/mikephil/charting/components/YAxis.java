// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): a vertical axis on the left or right side, labelled outside (or inside) the drawing area.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public final boolean mLeft;
    public YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(boolean left) {
        mLeft = left;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
