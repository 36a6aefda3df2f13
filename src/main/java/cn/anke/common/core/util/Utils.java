package cn.anke.common.core.util;

import android.app.Application;

import java.io.File;

/**
 * Holds the Application for the helpers that need a Context.
 */
public class Utils {

    private static Application sApp;

    /**
     * Called by the host Application in its onCreate.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * Creates the app's working folders (its log folder in the app's external files dir) once
     * storage may be used.
     */
    public static void initAppEnvironment(String pkgName) {
        if (sApp == null) {
            return;
        }
        File root = sApp.getExternalFilesDir(null);
        if (root == null) {
            root = sApp.getFilesDir();
        }
        File log = new File(root, "log");
        if (!log.isDirectory() && !log.mkdirs()) {
            AnkeLog.e("Utils", "cannot create " + log + " for " + pkgName);
        }
    }
}
