package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import androidx.fragment.app.FragmentActivity;

import cn.anke.common.core.manager.ActivityManager;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.simple.eventbus.EventBus;

import standin.server.BloodServer;

/**
 * Runs the app under Robolectric against the server stand-in on 127.0.0.1, which the app's
 * "blood.api.url" setting points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected BloodServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = BloodServer.start();
        System.setProperty("blood.api.url", server.baseUrl());
        // The device's id, which the guest login sends; Robolectric's device has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts a screen that endProcess closes at the end of the test. */
    protected <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c;
    }

    /**
     * Ends what a process would take with it and Robolectric keeps between tests: the logged-in user,
     * the offline dialog and the event subscriptions of the screens left open.
     */
    @Before
    @After
    public void endProcess() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        controllers.clear();
        UserManager.getInstance().logout();
        DialogUtil.dismissDialog();
        for (Activity screen; (screen = ActivityManager.getInstance().currentActivity()) != null; ) {
            EventBus.getDefault().unregister(screen);
            ((FragmentActivity) screen).getSupportFragmentManager().getFragments().forEach(EventBus.getDefault()::unregister);
            ActivityManager.getInstance().removeActivity(screen);
        }
    }

    /** Logs an email account in on the server and stores it as the app's user (a test's set-up). */
    protected UserInfo loginByEmail(String email) {
        JsonObject in = new JsonObject();
        in.addProperty("login_type", 5);
        in.addProperty("token", "email:" + email);
        in.addProperty("device_id", "a1b2c3d4e5f60718");
        UserInfo user = new Gson().fromJson(server.call("v2/user/login", null, in).get("data"), UserInfo.class);
        UserManager.getInstance().login(user);
        return user;
    }

    /** Opens the main screen as the privacy screen does after agreeing, once its user is loaded. */
    protected MainActivity startMain() {
        SPUtils.getInstance().put("privacy", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> UserManager.getInstance().getUserInfo() != null
                && !UserManager.getInstance().getMemberList().isEmpty());
        return main;
    }

    /** Runs the main looper until the condition holds: answers come back on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity the app asked for last, as Android would, and checks its class. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Draws the activity's window to dir/name.png. */
    protected static void screenshot(Activity activity, File dir, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
