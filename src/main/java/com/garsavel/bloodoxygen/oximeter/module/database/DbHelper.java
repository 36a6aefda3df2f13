/*
 * Keeps one process-wide session on the database file Blood_Oxygen.db. init must run first; until
 * then getDaoMaster and getDaoSession return null. The file is opened through DevOpenHelper, so a
 * schema version change wipes stored rows.
 */
package com.garsavel.bloodoxygen.oximeter.module.database;

import android.content.Context;

public class DbHelper {

    private DaoMaster.DevOpenHelper mHelper;
    private static final String DB_NAME = "Blood_Oxygen.db";
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private static DbHelper mInstance;

    public static synchronized DbHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DbHelper();
        }
        return mInstance;
    }

    private DbHelper() {

    }


    public void init(Context application) {
        init(application, DB_NAME);
    }

    /**
     * 按名字打开数据库并创建会话
     *
     * @param application 上下文
     * @param dbName      数据库名字
     */
    private void init(Context application, String dbName) {
        mHelper = new DaoMaster.DevOpenHelper(application, dbName);
        mDaoMaster = new DaoMaster(mHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }


    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private void clear() {
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    private void close() {
        // Empties the session's caches before closing the helper, and nulls both fields so a later
        // init reopens from scratch.
        clear();
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

}
