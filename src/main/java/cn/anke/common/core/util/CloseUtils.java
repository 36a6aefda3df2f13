/*
 * Closes streams in finally blocks without throwing. A null array and null entries are skipped,
 * and an IOException from one close does not stop the rest.
 */
package cn.anke.common.core.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /**
     * Closes each non-null stream, ignoring errors.
     */
    public static void closeIOQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
