/*
 * Writes a string to a file as UTF-8, replacing or appending according to the flag, and reports
 * success as a boolean instead of throwing. Missing parent folders are created first, and the
 * writer is closed quietly whatever happens.
 */
package cn.anke.common.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {

    /**
     * Writes the text (UTF-8) to the file, creating its folders; false on failure.
     */
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Fails when the parent path is not a folder and mkdirs cannot create it. A bare file name
        // has no parent, so it skips this step.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
            writer.write(content);
            return true;
        } catch (IOException e) {
            AnkeLog.e("FileIOUtils", e.toString());
            return false;
        } finally {
            CloseUtils.closeIOQuietly(writer);
        }
    }
}
