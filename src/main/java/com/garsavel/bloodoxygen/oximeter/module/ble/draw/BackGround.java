/*
 * Draws a fixed-colour square grid sized in density-independent pixels, so the spacing in pixels
 * grows with screen density.
 */
package com.garsavel.bloodoxygen.oximeter.module.ble.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garsavel.bloodoxygen.oximeter.R;

/**
 * The grid behind the SpO2 wave: a line every GRID_DP both ways.
 */
public class BackGround extends View {

    private static final float GRID_DP = 10f;
    private final Paint mPaint = new Paint();
    private final float mGrid;

    public BackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the spacing to pixels: on a density-3 screen the 10 dp spacing becomes 30 px.
        mGrid = GRID_DP * getResources().getDisplayMetrics().density;
        mPaint.setColor(ContextCompat.getColor(context, R.color.blood_text_e7e7e7));
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float x = 0; x <= getWidth(); x += mGrid) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        // Counting down from the bottom keeps a line on the bottom edge, so any leftover space
        // smaller than one spacing ends up at the top instead.
        for (float y = getHeight(); y >= 0; y -= mGrid) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }
}
