/*
 * Walks the first-run path and saves a screenshot at each step: splash, privacy consent, then the
 * three main tabs after guest login. Native graphics mode makes the captures hold rendered pixels.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the manifest's launcher activity
 * as the host would and saves a screenshot of each screen reached to screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        File dir = new File("screenshots");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher name is read from the manifest at run time, so the cast to an Activity
        // class is unchecked.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        screenshot(splash, dir, "1-splash");
        // Advancing the main looper's clock by 1.5 s lets the splash's delayed work start the
        // privacy screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        PrivacyActivity privacy = next(PrivacyActivity.class);
        screenshot(privacy, dir, "2-privacy");
        privacy.findViewById(R.id.tv_agree).performClick();

        MainActivity main = next(MainActivity.class);
        // Agreeing leads to a guest login that completes asynchronously. The tabs are captured
        // only after it finishes.
        waitFor(() -> UserManager.getInstance().isTouristLogin());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] names = {"3-main-chart", "4-main-measure", "5-main-mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i).select();
            // Half a second per tab lets the selected page settle before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            screenshot(main, dir, names[i]);
        }
    }
}
