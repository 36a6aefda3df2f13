/*
 * Runs app-wide setup when the host application cycle calls onCreate. It initializes, in order,
 * Fresco image loading, the local database helper, Amplify with the Cognito auth and S3 storage
 * plugins, and AutoSize screen adaptation. The remaining lifecycle callbacks are left empty.
 */
package com.garsavel.bloodoxygen.oximeter;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import cn.anke.common.core.interfaces.IAppCycle;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.AmplifyConfiguration;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

import me.jessyan.autosize.AutoSizeConfig;

public class BloodApplication implements IAppCycle {

    private static final String TAG = "BloodApplication";

    @Override
    public void onCreate(Application application) {

        Fresco.initialize(application);

        DbHelper.getInstance().init(application);

        // An Amplify failure is caught and logged inside initAWS, so startup goes on to AutoSize
        // even when Amplify could not be configured.
        initAWS(application);

        initAutoSize();
    }

    private void initAutoSize() {
        // Sizes are adapted from the device's full screen size and from height rather than width,
        // and system font scaling is excluded.
        AutoSizeConfig.getInstance()
                .setCustomFragment(false) //是否在Fragment使用AutoSize
                .setExcludeFontScale(true) //是否屏蔽系统字体大小对AutoSize的影响
                .setLog(false)
                .setUseDeviceSize(true)
                .setBaseOnWidth(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    private void initEventBus() {
    }

    private void initAWS(Application application)
    {
        try {
            AmplifyConfiguration config = AmplifyConfiguration.builder(application).devMenuEnabled(false).build();
            // Both plugins are added before configure, which Amplify requires.
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.addPlugin(new AWSS3StoragePlugin());
            Amplify.configure(config, application);
            Log.i("MyAmplifyApp", "Initialized Amplify");
        } catch (AmplifyException e) {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", e);
        }
    }
}
