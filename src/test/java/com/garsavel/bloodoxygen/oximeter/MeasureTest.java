package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.MeasureDialog;
import com.garsavel.bloodoxygen.oximeter.feature.chart.DetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.ScaleIntentService;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.anke.common.core.util.SPUtils;
import standin.oximeter.SimulatedOximeter;

public class MeasureTest extends AppTest {

    private static final String ZS = "FSRK-sample-001", MAC = "AA:BB:CC:DD:EE:01";
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<ScaleIntentService> scan;

    @Before
    public void freshUser() {
        // UserManager and EventBus outlive a test; the app under test starts with no user.
        UserManager.getInstance().logout();
    }

    @After
    public void closeAll() {
        SimulatedOximeter.clear();
        if (scan != null) {
            scan.get().shutDownTimer();
            scan.destroy();
        }
        // Screens left open would stay subscribed to EventBus and answer the next test's events.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
    }

    private <T extends Activity> T open(Class<T> expected, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Like next(): starts the activity the app asked for last and checks its class. */
    private <T extends Activity> T open(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Opens the main screen (Measure tab) with a guest and starts the scan service it asked for. */
    private MainActivity measureTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SPUtils.getInstance().put("privacy", false);
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        startScan();
        return main;
    }

    private void startScan() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no scan service was started", service);
        assertEquals(ScaleIntentService.class.getName(), service.getComponent().getClassName());
        scan = Robolectric.buildService(ScaleIntentService.class, service).create().startCommand(0, 1);
    }

    /** Moves the device's clock on in steps until the condition holds (the scan runs on a timer thread). */
    private static void play(BooleanSupplier until) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.getAsBoolean();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void zsReadingIsSavedAndShown() {
        measureTab();
        SimulatedOximeter.set(ZS, MAC, 97, 72, 2.5f, 3, 20, 60, 100, 60, 20, 10, 30);
        play(() -> ShadowDialog.getLatestDialog() instanceof MeasureDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("97", text(root, R.id.tv_sp));
        assertEquals("72", text(root, R.id.tv_bpm));
        assertEquals("2.5", text(root, R.id.tv_pi));

        root.findViewById(R.id.tv_save).performClick();
        waitFor(() -> server.rows("measures").size() == 1);
        JsonObject row = server.rows("measures").get(0);
        assertEquals(97, row.get("sao2").getAsInt());
        assertEquals(72, row.get("bpm").getAsInt());
        assertEquals(2.5, row.get("pi").getAsDouble(), 0.001);
        assertEquals(88, row.get("desc").getAsInt());
        assertTrue(row.get("wave").getAsString().startsWith("20,60,100,60,20,10,30,20"));
        waitFor(() -> !DbHelper.getInstance().getDaoSession().getRspMeasureDao().loadAll().isEmpty());
        RspMeasure local = DbHelper.getInstance().getDaoSession().getRspMeasureDao().loadAll().get(0);
        assertEquals(97, local.getSao2());

        DetailActivity detail = open(DetailActivity.class);
        assertEquals("97", text(detail.getWindow().getDecorView(), R.id.tv_sp));
        assertEquals("72", text(detail.getWindow().getDecorView(), R.id.tv_bpm));
        assertEquals("2.5", text(detail.getWindow().getDecorView(), R.id.tv_pi));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_result).getVisibility());
    }
}
