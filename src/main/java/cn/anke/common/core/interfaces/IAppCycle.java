package cn.anke.common.core.interfaces;

import android.app.Application;
import android.content.res.Configuration;

/**
 * A module's share of the Application callbacks; the host Application forwards its own to it.
 */
public interface IAppCycle {

    void onCreate(Application application);

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);
}
