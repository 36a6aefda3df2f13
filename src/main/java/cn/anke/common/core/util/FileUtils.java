/*
 * getFileMD5ToString streams the file through an MD5 digest in 8 KB chunks, so the whole file is
 * never held in memory. It writes the 16 digest bytes as 32 upper-case hex characters, and any I/O
 * or digest failure is logged. getFileExtension works on the path text alone and never touches the
 * file.
 */
package cn.anke.common.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /**
     * The file's MD5 as upper-case hex, or "" when it cannot be read.
     */
    public static String getFileMD5ToString(File file) {
        if (file == null) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            AnkeLog.e("FileUtils", e.toString());
            return "";
        } finally {
            CloseUtils.closeIOQuietly(in);
        }
    }

    /**
     * The extension of the file name without the dot, or "" when it has none.
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        // A dot counts only after the last separator. "a.b/c" gives "" (dot 1, separator 3),
        // "dir/x.tar.gz" gives "gz", and "x." gives "".
        return dot > sep ? filePath.substring(dot + 1) : "";
    }
}
