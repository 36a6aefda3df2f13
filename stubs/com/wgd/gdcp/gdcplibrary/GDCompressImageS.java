// Stand-in for the gdcp ImageCompress library (not served): on a worker thread, each image is
// decoded (turned upright from its EXIF orientation), scaled down to fit its config's bounds and
// written as JPEG to its savePath. Then OnSuccess (all written) or OnError (any failed) runs on
// the main thread with the same list.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class GDCompressImageS {

    public GDCompressImageS(Context context, List<GDImageBean> list, GDCompressImageSListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = true;
            for (GDImageBean bean : list) {
                try {
                    compress(bean.getmGDConfig());
                } catch (IOException | RuntimeException e) {
                    Log.e("GDCompressImageS", "Cannot compress " + bean.getmGDConfig().mPath, e);
                    ok = false;
                }
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.OnSuccess(list);
                } else {
                    listener.OnError(list);
                }
            });
        }).start();
    }

    private static void compress(GDConfig c) throws IOException {
        int degrees;
        switch (new ExifInterface(c.mPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(c.mPath, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            throw new IOException("Not an image");
        }
        boolean turned = degrees % 180 != 0;
        int w = turned ? o.outHeight : o.outWidth;
        int h = turned ? o.outWidth : o.outHeight;
        int maxW = c.width > 0 ? c.width : w;
        int maxH = c.height > 0 ? c.height : h;
        if (c.changeWH && (w > h) != (maxW > maxH)) {
            int t = maxW;
            maxW = maxH;
            maxH = t;
        }
        float scale = Math.min(1f, Math.min(maxW / (float) w, maxH / (float) h));
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.inSampleSize * 2 <= 1 / scale) {
            o.inSampleSize *= 2;
        }
        Bitmap src = BitmapFactory.decodeFile(c.mPath, o);
        if (src == null) {
            throw new IOException("Cannot decode");
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        float s = scale * o.inSampleSize;
        m.postScale(s, s);
        Bitmap out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        File target = new File(c.savePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(target)) {
            if (!out.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            if (out != src) {
                out.recycle();
            }
            src.recycle();
        }
    }
}
