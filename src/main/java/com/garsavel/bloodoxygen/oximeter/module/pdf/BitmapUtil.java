/*
 * Scales bitmaps to fixed sizes for report thumbnails and frees bitmaps that are no longer needed.
 */
package com.garsavel.bloodoxygen.oximeter.module.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapUtil {

    /**
     * Stretches the image to exactly pdf_w by pdf_h with separate x and y factors, so aspect ratio
     * is not kept. For example, 2478x3144 to 826x1048 scales both axes by 1/3. Returns a new
     * ARGB_8888 bitmap and leaves the source untouched.
     */
    public static Bitmap changeSize(Bitmap bitmap, int pdf_w, int pdf_h) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = pdf_w;
        int newHeight = pdf_h;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight, 0, 0);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, matrix, new Paint());
        return newBitmap;
    }

    /**
     * Checks for null and for an already-recycled bitmap, so repeated calls are harmless.
     */
    public static void recycleBitMap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
