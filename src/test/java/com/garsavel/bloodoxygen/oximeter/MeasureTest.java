/*
 * Robolectric tests of the Measure tab, from the phone's state to a saved reading. phone() sets
 * Bluetooth, the location permission and the location service, measureTab() opens the main screen
 * for a guest, startScan() runs the scan service from the intent the app started, and
 * SimulatedOximeter supplies the device the scan finds. play() moves the device clock on until a
 * dialog or screen appears. saveAndCheck() then follows a reading into the server's rows, the
 * local database and DetailActivity. Other tests cover the Bluetooth, permission and location
 * prompts, the Bluetooth diagnosis and its error codes, the tutorial video and the discount offer.
 * Every screen and scan service a test opens is recorded so that closeAll can tear it down.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.MeasureDialog;
import com.garsavel.bloodoxygen.oximeter.customview.dialog.OximeterDialog;
import com.garsavel.bloodoxygen.oximeter.feature.chart.DetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.BluetoothDiagnosisActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.BluetoothResultActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.BluetoothTestActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.BluetoothTipsActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.LocationServiceTipsActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.LocationTipsActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.MeasureFragment;
import com.garsavel.bloodoxygen.oximeter.feature.measure.ProductActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.WatchVideoActivity;
import com.garsavel.bloodoxygen.oximeter.module.ble_zs.ScaleIntentService;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import androidx.fragment.app.Fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.anke.common.core.util.SPUtils;
import standin.oximeter.SimulatedOximeter;

public class MeasureTest extends AppTest {

    /**
     * ZS and MAC are the device name and address given to SimulatedOximeter in the tests that name
     * no other device; the first ZS test expects MAC as the saved device's mac_addr.
     */
    private static final String ZS = "FSRK-sample-001", MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Controllers of the screens open() built, in the order they were opened; closeAll closes them
     * newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Scan services started by startScan; each one has its timer shut down before it is destroyed.
     */
    private final List<ServiceController<ScaleIntentService>> scans = new ArrayList<>();
    /**
     * Set by measureTab; measure(), the result prompts and the permission answers are all read
     * through this screen.
     */
    private MainActivity main;

    @After
    public void closeAll() {
        // Clears the simulated device so the next test starts with none.
        SimulatedOximeter.clear();
        for (ServiceController<ScaleIntentService> scan : scans) {
            // The timer is stopped before destroy so that no search runs on the timer thread once
            // the service is gone.
            scan.get().shutDownTimer();
            scan.destroy();
        }
        // Screens left open would stay subscribed to EventBus and answer the next test's events.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        // Undoes the computation-scheduler override that startDiagnosis installs, so the next test
        // gets RxJava's normal clock.
        RxJavaPlugins.reset();
    }

    private <T extends Activity> T open(Class<T> expected, Intent intent) {
        // As on a phone, a screen that finished is gone before the next one is used.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i).get().isFinishing()) {
                opened.remove(i).close();
            }
        }
        // setup() takes the screen through create, start and resume to visible. When the intent is
        // null, as in measureTab and the discount test, Robolectric builds a default intent for
        // the class.
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Like next(): starts the activity the app asked for last, checks its class, and closes it after the test. */
    private <T extends Activity> T open(Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each call to open(Class)
        // consumes one start request.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** The phone's Bluetooth, the app's coarse-location permission and the location service. */
    private static void phone(boolean bluetooth, boolean permission, boolean location) {
        // The permission is set on the application's shadow, so every screen's permission check
        // sees the same answer.
        Application app = RuntimeEnvironment.getApplication();
        if (permission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(location);
    }

    /** Opens the main screen (Measure tab, a guest) on a phone in the given state. */
    private View measureTab(boolean bluetooth, boolean permission, boolean location) {
        phone(bluetooth, permission, location);
        SPUtils.getInstance().put("privacy", false);
        main = open(MainActivity.class, null);
        // The guest login and the config fetch finish after the screen opens; waiting for both
        // means tests find the Measure tab with its user and config already in place.
        waitFor(() -> UserManager.getInstance().getUserInfo() != null && !SPUtils.getInstance().getString("config").isEmpty());
        return measure();
    }

    /**
     * Looks the tab up again on every call and fails if main holds no MeasureFragment.
     */
    private View measure() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeasureFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Measure tab");
    }

    /** Starts the scan service from the intent the app started last, as Android would. */
    private void startScan() {
        // Drains the queue of started services and keeps only the last intent, so only the newest
        // start request is run.
        Intent service = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service = i;
        }
        assertNotNull("no scan service was started", service);
        assertEquals(ScaleIntentService.class.getName(), service.getComponent().getClassName());
        // create() followed by startCommand(0, 1) is what Android does for startService; the
        // controller is kept so that closeAll can stop it.
        scans.add(Robolectric.buildService(ScaleIntentService.class, service).create().startCommand(0, 1));
    }

    /** Moves the device's clock on in steps until the condition holds (the scan runs on a timer thread). */
    private static void play(BooleanSupplier until) {
        // Each poll moves the main looper on 100 ms, so delayed UI work and callbacks posted by
        // the scan run between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.getAsBoolean();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * Waits for the reading's MeasureDialog and checks its values and pulse-rhythm result (null:
     * none shown), saves it, and checks the server's row, the local row and DetailActivity.
     */
    private void saveAndCheck(int spo2, int pr, String pi, String result) {
        // The dialog only appears once the scan has found the simulated device and a reading has
        // come in.
        play(() -> ShadowDialog.getLatestDialog() instanceof MeasureDialog);
        View dialog = root(ShadowDialog.getLatestDialog());
        checkShown(dialog, spo2, pr, pi, result);

        dialog.findViewById(R.id.tv_save).performClick();
        // Saving sends the reading to the server; the test waits for exactly one row.
        waitFor(() -> server.rows("measures").size() == 1);
        JsonObject row = server.rows("measures").get(0);
        assertEquals(spo2, row.get("sao2").getAsInt());
        assertEquals(pr, row.get("bpm").getAsInt());
        // PI is compared as a number with a 0.001 tolerance, because the screens show it as text
        // such as "2.5" while the server row holds a double.
        assertEquals(Double.parseDouble(pi), row.get("pi").getAsDouble(), 0.001);
        waitFor(() -> !DbHelper.getInstance().getDaoSession().getRspMeasureDao().loadAll().isEmpty());
        RspMeasure local = DbHelper.getInstance().getDaoSession().getRspMeasureDao().loadAll().get(0);
        // The local row carries the server's _id, so it has to be written after the server
        // answers.
        assertEquals(row.get("_id").getAsString(), local.get_id());
        assertEquals(spo2, local.getSao2());

        // DetailActivity must be the last screen started after saving, and it must show the same
        // values as the dialog.
        checkShown(open(DetailActivity.class).getWindow().getDecorView(), spo2, pr, pi, result);
    }

    private static void checkShown(View root, int spo2, int pr, String pi, String result) {
        assertEquals(String.valueOf(spo2), text(root, R.id.tv_sp));
        assertEquals(String.valueOf(pr), text(root, R.id.tv_bpm));
        assertEquals(pi, text(root, R.id.tv_pi));
        // A null result means both the dialog and the detail screen hide the rhythm line.
        if (result == null) {
            assertEquals(View.GONE, root.findViewById(R.id.tv_result).getVisibility());
        } else {
            assertEquals(result, text(root, R.id.tv_result));
        }
    }

    @Test
    public void zsReadingIsSavedAndShown() {
        measureTab(true, true, true);
        startScan();
        SimulatedOximeter.set(ZS, MAC, 97, 130, 2.5f, 3, 20, 60, 100, 60, 20, 10, 30);
        saveAndCheck(97, 130, "2.5", null);
        JsonObject row = server.rows("measures").get(0);
        // For this reading the server row's desc is 88, while no rhythm line is shown.
        assertEquals(88, row.get("desc").getAsInt());
        // The saved wave begins with the seven samples passed in and then starts again (…,30,20).
        assertTrue(row.get("wave").getAsString().startsWith("20,60,100,60,20,10,30,20"));
        assertEquals(MAC, server.rows("devices").get(0).get("mac_addr").getAsString());

        // A second reading on the same link saves only its own wave.
        SimulatedOximeter.set(ZS, MAC, 96, 75, 2.0f, 2, 50, 90);
        // The check also requires isShowing, because the first reading's dialog may still be the
        // latest dialog after it was closed.
        play(() -> ShadowDialog.getLatestDialog() instanceof MeasureDialog && ShadowDialog.getLatestDialog().isShowing());
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.tv_save).performClick();
        waitFor(() -> server.rows("measures").size() == 2);
        // The second row's wave is built only from 50,90 repeated, with none of the first
        // reading's samples.
        assertTrue(server.rows("measures").get(1).get("wave").getAsString().startsWith("50,90,50,90"));
    }

    @Test
    public void stoppedScanConnectsToNothing() {
        View measure = measureTab(true, true, true);
        SimulatedOximeter.set(ZS, MAC, 97, 72, 2.5f, 3, 50);
        startScan();
        // The scan's first search runs at once on its timer thread.
        long searched = System.currentTimeMillis() + 300;
        // Waits on the wall clock rather than device time, because the scan's timer thread does
        // not follow the main looper's clock.
        waitFor(() -> System.currentTimeMillis() > searched);
        // The service is destroyed after its first search; five seconds of device time later, SpO2
        // must still read "--".
        scans.remove(0).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("--", text(measure, R.id.tv_sp));
    }

    @Test
    public void resumedMeasureTabListensToTheOximeterOnce() {
        measureTab(true, true, true);
        // Pausing and resuming the main screen must not register the notification receiver again,
        // so exactly one receiver with that action remains.
        opened.get(0).pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.example.bluetooth.le.notification.success")).count());
    }

    @Test
    public void lepuReadingIsSavedAndShownWithItsRhythm() {
        measureTab(true, true, true);
        startScan();
        SimulatedOximeter.set("PC-60F", "AA:BB:CC:DD:EE:02", 96, 80, 3.1f, 3, 40, 80, 120, 80, 40);
        // A rhythm of 2 must show entry 2 of blood_measure_pr_result in both the dialog and the
        // detail screen, and must be saved as desc 2.
        SimulatedOximeter.rhythm = 2;
        saveAndCheck(96, 80, "3.1", RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.blood_measure_pr_result)[2]);
        JsonObject row = server.rows("measures").get(0);
        assertEquals(2, row.get("desc").getAsInt());
        assertTrue(row.get("wave").getAsString().startsWith("40,80,120,80,40"));
    }

    @Test
    public void closedReadingAndReadingWithoutSpo2AreNotSaved() {
        View measure = measureTab(true, true, true);
        startScan();
        SimulatedOximeter.set(ZS, MAC, 95, 70, 1.5f, 2, 50, 90);
        play(() -> ShadowDialog.getLatestDialog() instanceof MeasureDialog);
        // Closing the reading's dialog asks for confirmation; confirming drops the reading, so the
        // tab keeps "--".
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.iv_expand).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        root(confirm).findViewById(R.id.tv_ok).performClick();
        assertEquals("--", text(measure, R.id.tv_sp));

        // With SpO2 0 the pulse still updates to 70, but after 3 s of device time no reading
        // dialog is showing and neither the server nor the local database holds a row.
        SimulatedOximeter.set(ZS, MAC, 0, 70, 1.5f, 2, 50, 90);
        play(() -> "70".equals(text(measure, R.id.tv_bpm)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.rows("measures").isEmpty());
        assertTrue(DbHelper.getInstance().getDaoSession().getRspMeasureDao().loadAll().isEmpty());
    }

    @Test
    public void bluetoothOffAsksToEnableItAndARefusalOpensTheTips() {
        View measure = measureTab(false, true, true);
        // With Bluetooth off, opening the tab asks the system to enable it through a
        // start-for-result request.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // A refusal opens BluetoothTipsActivity and leaves the connect banner visible.
        shadowOf(main).receiveResult(ask, Activity.RESULT_CANCELED, null);
        open(BluetoothTipsActivity.class);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.constraint_connect).getVisibility());

        measure.findViewById(R.id.tv_connect).performClick();
        // Tapping connect asks again; this time the adapter is switched on before the OK result
        // arrives, and the banner hides.
        ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(View.GONE, measure.findViewById(R.id.constraint_connect).getVisibility());
    }

    /** Answers the permission dialog the app opened last, as the system does. */
    private void answerPermission(boolean grant) {
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        // The action and extras are the platform's permission-request intent, which Robolectric
        // records as an activity started for a result.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertTrue(Arrays.asList(names).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (grant) {
            // The shadow's permission is granted before the result is delivered, so the app's own
            // permission checks agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // There is one result per requested name, and all of them are granted or all denied.
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void missingLocationPermissionIsAskedForAndARefusalOpensTheTips() {
        View measure = measureTab(true, false, true);
        // Refusing right after the tab opens only shows the location banner; refusing again after
        // tapping the banner also opens LocationTipsActivity.
        answerPermission(false);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.constraint_location).getVisibility());
        measure.findViewById(R.id.tv_location_open).performClick();
        answerPermission(false);
        open(LocationTipsActivity.class);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.constraint_location).getVisibility());

        measure.findViewById(R.id.tv_location_open).performClick();
        answerPermission(true);
        // Granting after a tap on the banner hides it.
        assertEquals(View.GONE, measure.findViewById(R.id.constraint_location).getVisibility());
    }

    @Test
    public void locationServiceOffOpensTheSettingsAndTipsUntilItIsOn() {
        View measure = measureTab(true, true, false);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.constraint_location_service).getVisibility());
        measure.findViewById(R.id.tv_location_service_open).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Coming back from the settings with the service still off opens
        // LocationServiceTipsActivity.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        LocationServiceTipsActivity tips = open(LocationServiceTipsActivity.class);

        measure.findViewById(R.id.tv_location_service_open).performClick();
        settings = shadowOf(main).getNextStartedActivityForResult().intent;
        // Both returns from the settings report RESULT_CANCELED; only the service state differs,
        // and the banner follows it.
        phone(true, true, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, measure.findViewById(R.id.constraint_location_service).getVisibility());
        tips.findViewById(R.id.tv_turn).performClick();
        // The tips screen's button also opens the settings for a result; once the service is on,
        // coming back finishes the tips screen.
        shadowOf(tips).receiveResult(shadowOf(tips).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(tips.isFinishing());
    }

    /** Measure's Bluetooth icon, then the diagnosis screen's start: the test screen. */
    private BluetoothTestActivity startDiagnosis() {
        // The test's 20 s limit runs on RxJava's clock, moved here with the device's.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // iv_bluetooth opens the diagnosis screen, and its start button opens the test screen.
        measure().findViewById(R.id.iv_bluetooth).performClick();
        open(BluetoothDiagnosisActivity.class).findViewById(R.id.tv_start).performClick();
        return open(BluetoothTestActivity.class);
    }

    /** Opens the result the test reported, checks its code, and that the server was told. */
    private BluetoothResultActivity result(String code) {
        // The row count is taken before the report, so the new check is the row at index checks.
        int checks = server.rows("checks").size();
        BluetoothResultActivity result = open(BluetoothResultActivity.class);
        // The error label ends with the code, for example "1000" after a connection.
        assertTrue(text(result.getWindow().getDecorView(), R.id.tv_error_code).endsWith(code));
        waitFor(() -> server.rows("checks").size() == checks + 1);
        assertEquals(code, server.rows("checks").get(checks).get("error_code").getAsString());
        return result;
    }

    @Test
    public void diagnosisConnectsToAZsDevice() {
        measureTab(true, true, true);
        BluetoothTestActivity test = startDiagnosis();
        startScan();
        SimulatedOximeter.set(ZS, MAC, 97, 72, 2.5f, 3, 50);
        // The test screen finishes once it connects; result 1000 shows the success panel.
        play(test::isFinishing);
        BluetoothResultActivity result = result("1000");
        assertEquals(View.VISIBLE, result.findViewById(R.id.constraint_success).getVisibility());
        result.findViewById(R.id.tv_again).performClick();
        // Measuring again starts MainActivity and finishes the result screen.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void diagnosisConnectsToALepuDevice() {
        measureTab(true, true, true);
        BluetoothTestActivity test = startDiagnosis();
        startScan();
        SimulatedOximeter.set("OxySmart", "AA:BB:CC:DD:EE:03", 97, 72, 2.5f, 3, 50);
        play(test::isFinishing);
        result("1000");
    }

    @Test
    public void diagnosisReportsWhatStopsIt() {
        measureTab(false, true, true);
        // Each blocking state reports its own code without any scan: Bluetooth off gives 0001, a
        // missing location permission 0003, and the location service off 0006.
        startDiagnosis();
        result("0001");

        phone(true, false, true);
        startDiagnosis();
        result("0003");

        phone(true, true, false);
        startDiagnosis();
        result("0006");

        phone(true, true, true);
        BluetoothTestActivity test = startDiagnosis();
        // With everything on but no simulated device, the test runs to its time limit, checked as
        // at least 19000 ms of device time, and reports 0002.
        startScan();
        long start = SystemClock.uptimeMillis();
        play(test::isFinishing);
        assertTrue(SystemClock.uptimeMillis() - start >= 19000);
        result("0002");
    }

    @Test
    public void tutorialPlaysTheConfiguredVideo() {
        // The config's android_video value must be the URI the video view plays, and playback must
        // already be started.
        server.config().addProperty("android_video", "https://video.example/measuring.mp4");
        measureTab(true, true, true).findViewById(R.id.tv_play).performClick();
        VideoView video = open(WatchVideoActivity.class).findViewById(R.id.video_view);
        assertEquals("https://video.example/measuring.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void discountOfferLeadsToTheCodeWhichIsCopied() {
        JsonObject config = server.config();
        // With these config fields, the tab's gift label shows 50 from "50%", the offer dialog
        // shows the discounted price, the product screen shows the original price, and the code
        // dialog shows cash_code.
        config.addProperty("super_admin", true);
        config.addProperty("zhekoulv", "50%");
        config.addProperty("zhekoujia", "$14.99");
        config.addProperty("yuanjia", "$29.99");
        config.addProperty("cash_code", "OXI50CODE");
        config.addProperty("message2", "https://shop.example/oximeter");
        View measure = measureTab(true, true, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OximeterDialog);
        assertEquals(View.VISIBLE, measure.findViewById(R.id.tv_gift).getVisibility());
        assertEquals("50", text(measure, R.id.tv_gift));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("$14.99", text(root(offer), R.id.tv_money));

        root(offer).findViewById(R.id.tv_detail).performClick();
        ProductActivity product = open(ProductActivity.class);
        assertEquals("$29.99", text(product.getWindow().getDecorView(), R.id.tv_old_price));
        assertTrue(text(product.getWindow().getDecorView(), R.id.tv_commit).contains("$14.99"));
        product.findViewById(R.id.tv_commit).performClick();
        View code = root(ShadowDialog.getLatestDialog());
        assertEquals("OXI50CODE", text(code, R.id.tv_code));

        // The store button copies the code to the clipboard; after 500 ms of device time it starts
        // an activity whose data is message2.
        code.findViewById(R.id.iv_to_amazon).performClick();
        ClipboardManager clipboard = (ClipboardManager) product.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("OXI50CODE", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("https://shop.example/oximeter",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void discountWithoutConfigKeepsItsScreenOnTheMessageButton() {
        // Opened with no offer fields configured; the code dialog's iv_to_what button must leave
        // the product screen open.
        ProductActivity product = open(ProductActivity.class, null);
        product.findViewById(R.id.tv_commit).performClick();
        root(ShadowDialog.getLatestDialog()).findViewById(R.id.iv_to_what).performClick();
        assertFalse(product.isFinishing());
    }
}
