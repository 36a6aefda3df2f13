// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): the type LineData holds; LineChart draws LineDataSets.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
