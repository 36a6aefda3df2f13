/*
 * Wraps one private preferences file, named by NAME, behind a per-Application singleton.
 * getInstance builds it from Utils.getApp(), so Utils.init must have run before the first call,
 * because the constructor calls getSharedPreferences on that Application. Each put or remove opens
 * its own editor and hands it to save, which picks commit or apply. Reads fall back to the
 * caller's default, or to "" and false in the short overloads.
 */
package cn.anke.common.core.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences file. Writes apply in the background unless commit is true.
 */
public class SPUtils {

    private static final String NAME = "anke_sp";
    /**
     * Rebuilt by getInstance whenever Utils.getApp() returns a different Application object than
     * the one it was built with.
     */
    private static SPUtils sInstance;

    private final Application mApp;
    private final SharedPreferences mSp;

    private SPUtils(Application app) {
        mApp = app;
        mSp = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at once cannot both see a stale or null instance and
     * each build one.
     */
    public static synchronized SPUtils getInstance() {
        // Made again only if the Application changed (as between test runs).
        if (sInstance == null || sInstance.mApp != Utils.getApp()) {
            sInstance = new SPUtils(Utils.getApp());
        }
        return sInstance;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean commit) {
        save(mSp.edit().putString(key, value), commit);
    }

    /**
     * The int overload has no commit flag, so int writes always go through apply.
     */
    public void put(String key, int value) {
        save(mSp.edit().putInt(key, value), false);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean commit) {
        save(mSp.edit().putBoolean(key, value), commit);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean commit) {
        save(mSp.edit().remove(key), commit);
    }

    /**
     * Both paths update the in-memory values at once. commit also writes to disk on the calling
     * thread and reports success. apply queues the disk write and returns straight away.
     */
    private static void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
