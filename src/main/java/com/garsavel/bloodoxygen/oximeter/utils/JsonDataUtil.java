/*
 * Reads a whole asset file into a String, decoding it as UTF-8. If the asset can't be opened or
 * read, it returns a localized error message instead.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import android.content.Context;

import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.CloseUtils;

import com.garsavel.bloodoxygen.oximeter.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class JsonDataUtil {
    public static String readAssets(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] buffer = new byte[1000];
            // decode all bytes at once so multi-byte characters are not split between chunks
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            // Chunks of up to 1000 bytes are appended to the output buffer until read reports end
            // of stream.
            while ((len = is.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            AnkeLog.d(e.toString());
            // On failure the string resource is returned rather than null, so callers always
            // receive a non-null String.
            return context.getString(R.string.blood_tips_read_asset_error);
        } finally {
            // The stream is closed whether the read succeeded or threw.
            CloseUtils.closeIOQuietly(is);
        }
    }
}
