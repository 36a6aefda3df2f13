package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garsavel.bloodoxygen.oximeter.component.SplashActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchOpensThePrivacyScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OximeterApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(launch.getComponent().getClassName().equals(SplashActivity.class.getName()));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(PrivacyActivity.class);
        assertTrue(splash.isFinishing());
    }
}
