/*
 * Shrinks an image file in two passes. First it down-samples by powers of two while decoding. Then
 * it steps JPEG quality down by 10 from 90 until the bytes fit the size limit. The result goes to
 * the app's cache dir under a time-stamped name, and a failure at any step gives null.
 */
package cn.anke.common.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image halved while its longer side stays at least 1280 px, and re-encodes it as JPEG with falling
     * quality until it fits in maxKb. Returns the new file in the app's cache dir, or null.
     */
    public static File compressImage(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // E.g. a longer side of 4000 px: 4000/2 = 2000 ≥ 1280, so sample becomes 2; 4000/4 = 1000
        // < 1280 stops the loop, so the image decodes at 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The limit is maxKb*1024 bytes, e.g. 200 KB is 204800 bytes. The floor is quality 10: if
        // that output is still too large, it is kept anyway.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The millisecond timestamp in the name keeps separate calls from writing to the same
        // file.
        File file = new File(Utils.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            return file;
        } catch (IOException e) {
            AnkeLog.e("BitmapUtils", e.toString());
            return null;
        } finally {
            CloseUtils.closeIOQuietly(fos);
        }
    }
}
