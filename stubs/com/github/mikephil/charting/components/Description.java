// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): a text drawn at the bottom right of the chart.
package com.github.mikephil.charting.components;

public class Description {
    public String mText = "";
    public boolean mEnabled = true;

    public void setText(String text) {
        mText = text;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
