// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): imported by LineChartManager, never created, so it holds nothing.
package com.github.mikephil.charting.components;

public class LimitLine {
}
