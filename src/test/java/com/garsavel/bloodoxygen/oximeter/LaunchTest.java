package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.SplashActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTest {

    /**
     * The launch intent is resolved the way a home screen would resolve it, so the test also
     * checks that the manifest makes SplashActivity the entry point.
     */
    private SplashActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper's clock on 1.5 s so work the splash posted with a delay runs
        // before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void firstLaunchOpensThePrivacyScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OximeterApplication);
        SplashActivity splash = launch();
        next(PrivacyActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingOpensTheMainScreenWithAGuestAndIsNotAskedAgain() {
        launch();
        next(PrivacyActivity.class).findViewById(R.id.tv_agree).performClick();
        MainActivity main = next(MainActivity.class);
        // The guest login and the config fetch finish after the main screen opens, so the test
        // polls until both are done before counting server rows.
        waitFor(() -> UserManager.getInstance().isTouristLogin() && !SPUtils.getInstance().getString("config").isEmpty());
        assertEquals(1, server.rows("users").size());
        // Customer service is off in the config and a guest is no agent: no floating ball.
        assertEquals(1, main.<ViewGroup>findViewById(android.R.id.content).getChildCount());

        // A second launch after agreeing goes straight to the main screen, without the privacy
        // screen.
        launch();
        next(MainActivity.class);
    }

    @Test
    public void decliningLeavesTheApp() {
        launch();
        PrivacyActivity privacy = next(PrivacyActivity.class);
        privacy.findViewById(R.id.tv_disagree).performClick();
        assertTrue(privacy.isFinishing());
        // Null means declining started no other screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
