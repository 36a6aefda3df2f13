/*
 * Sets up the shared Utils holder, then forwards each Application life-cycle callback to a
 * BloodApplication through the IAppCycle interface. In every override the super call runs first.
 */
package com.garsavel.bloodoxygen.oximeter;

import android.app.Application;
import android.content.res.Configuration;

import cn.anke.common.core.interfaces.IAppCycle;
import cn.anke.common.core.util.Utils;

/**
 * The app's Application: hands its life cycle on to BloodApplication.
 */
public class OximeterApplication extends Application {

    /**
     * Built as a field initializer, so it exists before onCreate runs. Its own onCreate still
     * waits for the call below.
     */
    private final IAppCycle mAppCycle = new BloodApplication();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before mAppCycle.onCreate so that code reached from there, such as
        // SPUtils.getInstance, finds the Application through Utils.getApp().
        Utils.init(this);
        mAppCycle.onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mAppCycle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mAppCycle.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mAppCycle.onTrimMemory(level);
    }
}
