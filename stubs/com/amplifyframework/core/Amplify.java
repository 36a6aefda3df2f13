// Stand-in for AWS Amplify Android (not served). Storage keeps uploads in a local folder:
// the system property "amplify.storage.dir" if set (for tests), else <filesDir>/amplify-storage.
package com.amplifyframework.core;

import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.storage.StorageCategory;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;

import java.io.File;

public final class Amplify {

    public static final StorageCategory Storage = new StorageCategory();
    private static boolean storagePlugin;

    private Amplify() {
    }

    public static synchronized void addPlugin(Object plugin) throws AmplifyException {
        if (plugin instanceof AWSS3StoragePlugin) {
            storagePlugin = true;
        }
    }

    public static synchronized void configure(AmplifyConfiguration configuration, Context context) throws AmplifyException {
        if (!storagePlugin) {
            return;
        }
        String dir = System.getProperty("amplify.storage.dir");
        Storage.configure(dir != null ? new File(dir) : new File(configuration.filesDir, "amplify-storage"));
    }
}
