// Stand-in for AWS Amplify Android (not served): Amplify.Storage. Files are copied to
// <root>/<access level>/<key> instead of S3 (root set by Amplify.configure); callbacks run on the
// main looper.
package com.amplifyframework.storage;

import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.options.StorageListOptions;
import com.amplifyframework.storage.options.StorageUploadFileOptions;
import com.amplifyframework.storage.result.StorageListResult;
import com.amplifyframework.storage.result.StorageUploadFileResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageCategory {

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile File root;

    /** Called by Amplify.configure once the S3 plugin was added. */
    public void configure(File root) {
        this.root = root;
    }

    /**
     * Returns nothing in this stub, and so does list; the library returns an operation object for
     * each call, which the caller can keep to cancel it.
     */
    public void uploadFile(String key, File local, StorageUploadFileOptions options,
                           Consumer<StorageUploadFileResult> onSuccess, Consumer<StorageException> onError) {
        new Thread(() -> {
            try {
                File base = folder(options.getAccessLevel());
                File target = new File(base, key);
                if (!target.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                    throw new IOException("Bad key " + key);
                }
                target.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(local); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                main.post(() -> onSuccess.accept(new StorageUploadFileResult(key)));
            } catch (IOException | RuntimeException e) {
                main.post(() -> onError.accept(new StorageException("Upload of " + local + " failed", e)));
            }
        }).start();
    }

    /** Lists the stored keys that start with path. */
    public void list(String path, StorageListOptions options,
                     Consumer<StorageListResult> onSuccess, Consumer<StorageException> onError) {
        new Thread(() -> {
            try {
                List<String> keys = new ArrayList<>();
                collect(folder(options.getAccessLevel()), "", keys);
                Collections.sort(keys);
                List<StorageItem> items = new ArrayList<>();
                for (String k : keys) {
                    if (k.startsWith(path)) {
                        items.add(new StorageItem(k));
                    }
                }
                main.post(() -> onSuccess.accept(new StorageListResult(items)));
            } catch (IOException e) {
                main.post(() -> onError.accept(new StorageException("List of " + path + " failed", e)));
            }
        }).start();
    }

    private File folder(StorageAccessLevel level) throws IOException {
        if (root == null) {
            throw new IOException("Amplify Storage is not configured");
        }
        return new File(root, level.folder);
    }

    private static void collect(File dir, String prefix, List<String> keys) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, prefix + f.getName() + "/", keys);
            } else {
                keys.add(prefix + f.getName());
            }
        }
    }
}
