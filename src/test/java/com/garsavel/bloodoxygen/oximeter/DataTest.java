/*
 * Robolectric tests that run the app's chart, history, record detail, delete and report screens
 * against the test server inherited from AppTest, and assert what those screens show. Each test
 * starts logged in with a complete profile, because logIn runs first. Records are posted to the
 * server through measure, and keepLocally can also store them on the device. Tests then open the
 * main activity, switch tabs, send clicks or synthetic touches, and wait for the views to change.
 * The touch helpers and the calendar helpers work out screen coordinates themselves, and idle
 * drains the main looper so that posted UI work finishes before a check.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.feature.chart.ChartFragment;
import com.garsavel.bloodoxygen.oximeter.feature.chart.Day3Fragment;
import com.garsavel.bloodoxygen.oximeter.feature.chart.Day7Fragment;
import com.garsavel.bloodoxygen.oximeter.feature.chart.Day9Fragment;
import com.garsavel.bloodoxygen.oximeter.feature.chart.DetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.HistoryActivity;
import com.garsavel.bloodoxygen.oximeter.feature.report.CreateReportActivity;
import com.garsavel.bloodoxygen.oximeter.feature.report.ReportSettingActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.RspMeasureDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ChartSection;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.RspMeasure;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataTest extends AppTest {

    /**
     * Matches the date headers of the history list and the dates the report settings screen shows,
     * so expected strings can be built from LocalDate values.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Set by logIn before every test. Its token authorises each server call, and its mid is
     * written into every record that measure posts.
     */
    private UserInfo user;

    /** An e-mail account whose profile is complete. */
    @Before
    public void logIn() {
        // The first login supplies the token for the profile update. The second login replaces
        // user, so the nickname and birthday that the report settings tests expect ("Ann Lee",
        // "1980-04-02") come from the updated profile.
        user = loginByEmail("ann@example.com");
        JsonObject profile = new JsonObject();
        profile.addProperty("nick_name", "Ann Lee");
        profile.addProperty("gender", 2);
        profile.addProperty("birthday", "1980-04-02");
        server.call("v2/user/update", user.getToken(), profile);
        user = loginByEmail("ann@example.com");
    }

    /**
     * Posts one measurement and returns the server's "data" object for it. daysAgo picks the day
     * and minute the time after midnight, so measure(1, 5, ...) is stamped yesterday at 00:05:00.
     * Within one day a larger minute means a later record. minute must lie in 0..59, or withMinute
     * throws.
     */
    private JsonObject measure(int daysAgo, int minute, int sao2, int bpm, double pi) {
        JsonObject in = new JsonObject();
        in.addProperty("mid", user.getMid());
        in.addProperty("sao2", sao2);
        in.addProperty("bpm", bpm);
        in.addProperty("pi", pi);
        // The same five wave samples go with every record. The report test expects exactly these
        // values at the end of the CSV row.
        in.addProperty("wave", "10,20,30,20,10");
        in.addProperty("ctime", LocalDateTime.now().minusDays(daysAgo).withHour(0).withMinute(minute).withSecond(0)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return server.call("v2/oxygen/create", user.getToken(), in).getAsJsonObject("data");
    }

    /** Keeps a record on the device as the measure screen does after saving it. */
    private static RspMeasure keepLocally(JsonObject record) {
        // Gson maps the reply's field names onto RspMeasure. The reply's "_id" is the key that
        // later dao().load lookups use.
        RspMeasure m = new Gson().fromJson(record, RspMeasure.class);
        dao().insertOrReplace(m);
        return m;
    }

    /**
     * Looked up through the DbHelper singleton on each call, so every test uses whatever session
     * DbHelper holds at that moment.
     */
    private static RspMeasureDao dao() {
        return DbHelper.getInstance().getDaoSession().getRspMeasureDao();
    }

    /**
     * Runs every task queued on the main looper. Clicks and fragment changes post follow-up work
     * that must run before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tab 0 of the main TabLayout holds the chart screen. Without idle the fragment transaction
     * started by the click would not have run, and the search loop would find no ChartFragment.
     */
    private static ChartFragment chartTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartFragment) return (ChartFragment) f;
        }
        throw new AssertionError("no chart tab");
    }

    /**
     * Switches the chart screen to its detail list and returns the list at once. Its rows arrive
     * asynchronously, so callers wait on rows(...) before asserting.
     */
    private static RecyclerView historyTab(MainActivity main) {
        View root = chartTab(main).getView();
        root.findViewById(R.id.tab_detail).performClick();
        return root.findViewById(R.id.rv_detail);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Renders the view once into an off-screen bitmap of its own size, so a chart lays out its
     * points before a tap is hit-tested. The view must already have a non-zero width and height,
     * because createBitmap rejects zero sizes.
     */
    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Sends a drag as DOWN at (x0, y0), ten MOVE events 20 ms apart, each i/10 of the way along,
     * then UP at (x1, y1) 250 ms after the start. For example, pull's drag from y 20 to 620
     * advances 60 px per move.
     */
    private static void touch(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * DOWN and UP at the same point 50 ms apart read as a click. The idle afterwards lets the
     * resulting click handling run.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Drags 600 px straight down from near the top edge of the refresh layout to start a refresh.
     */
    private static void pull(View refresh) {
        touch(refresh, refresh.getWidth() / 2f, 20, refresh.getWidth() / 2f, 620);
        // Robolectric draws no frames, so the spinner's settle animation never ends by itself: end it as a frame would.
        View spinner = ((ViewGroup) refresh).getChildAt(((ViewGroup) refresh).getChildCount() - 1);
        // A running animation shows the drag was long enough to trigger the refresh.
        assertTrue(spinner.getAnimation() != null);
        try {
            // onAnimationEnd is protected on View, so it is reached by reflection. Any reflection
            // failure becomes a test failure.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Flattens the adapter's sections into strings. A header becomes its date text and a record
     * becomes "sao2/bpm", so a record with SpO2 97 and pulse 70 reads "97/70".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ChartSection s = (ChartSection) o;
            out.add(s.isHeader ? s.header : s.t.getSao2() + "/" + s.t.getBpm());
        }
        return out;
    }

    /**
     * idle lets the RecyclerView lay out first. findViewHolderForAdapterPosition returns null for
     * a position with no laid-out holder, and that would fail with a NullPointerException here.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the OK button of the most recently shown dialog, which is how the tests answer every
     * confirmation prompt.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Records from today, 10 days ago and 60 days ago. Tab i opens pages.get(i), so the tabs show
     * 7, 30 and 90 days in that order. Before any tap, the row shows the latest value, 97. A tap
     * at x = 0 selects the leftmost, oldest point in range, and the row then shows that point's
     * values and time.
     */
    @Test
    public void chartsShowSevenThirtyAndNinetyDaysAndATappedPointFillsTheRow() {
        measure(0, 5, 97, 70, 3.1);
        measure(10, 6, 95, 80, 2.4);
        measure(60, 7, 92, 90, 1.2);
        Fragment days = chartTab(startMain()).getChildFragmentManager().findFragmentById(R.id.fragment_chart_day);
        // The range tabs are the first child of the included toolbar.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) days.getView().findViewById(R.id.in_toolbar)).getChildAt(0);
        List<Class<? extends Fragment>> pages = Arrays.asList(Day7Fragment.class, Day3Fragment.class, Day9Fragment.class);
        // The oldest point of each range: 7 days hold today's record only, 30 days reach 10 days back, 90 days 60.
        String[][] oldest = {{"97", "70", "3.1", "0", "MM/dd/yyyy 00:05"}, {"95", "80", "2.4", "10", "MM/dd/yy 00:06"},
                {"92", "90", "1.2", "60", "MM/dd/yy 00:07"}};
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i).performClick();
            View page = null;
            for (Fragment f : days.getChildFragmentManager().getFragments()) {
                if (f.getClass() == pages.get(i)) page = f.getView();
            }
            View row = page.findViewById(R.id.layout_data);
            // "--" is the row's placeholder until the page's data has loaded.
            waitFor(() -> !text(row, R.id.tv_sp).equals("--"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.constraint_chart).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.constraint_empty).getVisibility());
            assertEquals("97", text(row, R.id.tv_sp));

            View chart = page.findViewById(R.id.line_chart);
            draw(chart);
            tap(chart, 0, chart.getHeight() / 2f);
            assertEquals(oldest[i][0], text(row, R.id.tv_sp));
            assertEquals(oldest[i][1], text(row, R.id.tv_bpm));
            assertEquals(oldest[i][2], text(row, R.id.tv_pi));
            // Digits and ':' are not pattern letters, so the time part of oldest[i][4] is printed
            // literally. For i = 1 this gives the date 10 days back as MM/dd/yy followed by "
            // 00:06". The 7-day page uses a four-digit year; the other two pages use two digits.
            assertEquals(LocalDate.now().minusDays(Integer.parseInt(oldest[i][3]))
                    .format(DateTimeFormatter.ofPattern(oldest[i][4])), text(row, R.id.tv_data_time));
            // Only the 7-day page is checked for opening the detail screen. Tapping the row's user
            // area opens DetailActivity showing the same record.
            if (i == 0) {
                row.findViewById(R.id.bg_user_information).performClick();
                assertEquals("97", text(next(DetailActivity.class).findViewById(android.R.id.content), R.id.tv_sp));
            }
        }
    }

    /**
     * The visible hint is set before the page is attached, and commitNow attaches it
     * synchronously. The 10-day-old record must still load into the row, even though no range tab
     * is clicked.
     */
    @Test
    public void aChartPageVisibleFromTheStartLoadsItsData() {
        measure(10, 6, 95, 80, 2.4);
        Day3Fragment page = Day3Fragment.newInstance();
        page.setUserVisibleHint(true);
        startMain().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View row = page.getView().findViewById(R.id.layout_data);
        waitFor(() -> "95".equals(text(row, R.id.tv_sp)));
    }

    /**
     * Twelve records over two days. The first page holds ten records: seven from today, newest
     * first, and the three latest from yesterday. With two date headers that makes twelve rows.
     * Scrolling to the end loads the last two records without a new header, because they continue
     * yesterday. After a ninth record for today is added, pulling to refresh reloads only the
     * first page: 1 + 8 + 1 + 2 = 12 rows, with "99/75" first under today's header.
     */
    @Test
    public void historyListsServerPagesGroupedByDateLoadsMoreAndRefreshes() {
        for (int m = 1; m <= 5; m++) measure(1, m, 90 + m, 60, 1.0);
        for (int m = 1; m <= 7; m++) measure(0, m, 90 + m, 70, 1.0);
        RecyclerView list = historyTab(startMain());
        String today = LocalDate.now().format(DAY), yesterday = LocalDate.now().minusDays(1).format(DAY);
        waitFor(() -> rows(list).size() == 12);
        assertEquals(Arrays.asList(today, "97/70", "96/70", "95/70", "94/70", "93/70", "92/70", "91/70",
                yesterday, "95/60", "94/60", "93/60"), rows(list));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list).size() == 14);
        assertEquals(Arrays.asList("92/60", "91/60"), rows(list).subList(12, 14));

        measure(0, 30, 99, 75, 1.0);
        list.scrollToPosition(0);
        idle();
        pull((View) list.getParent());
        waitFor(() -> rows(list).get(1).equals("99/75"));
        assertEquals(12, rows(list).size());
    }

    /**
     * Ten records from today fill the first page (11 rows with one header). The next page starts
     * on yesterday, so its record must come with yesterday's header, not be appended under today.
     */
    @Test
    public void aLoadedPageStartingOnAnotherDayGetsItsDateHeader() {
        for (int m = 1; m <= 10; m++) measure(0, m, 90, 70, 1.0);
        measure(1, 1, 91, 60, 1.0);
        RecyclerView list = historyTab(startMain());
        waitFor(() -> rows(list).size() == 11);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list).size() > 11);
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1).format(DAY), "91/60"), rows(list).subList(11, rows(list).size()));
    }

    /**
     * Same data and expectation as the previous test, but through the standalone history screen,
     * whose next page is reached by MineTest.item.
     */
    @Test
    public void historyScreenHeadsALaterPageThatStartsOnAnotherDay() {
        for (int m = 1; m <= 10; m++) measure(0, m, 90, 70, 1.0);
        measure(1, 1, 91, 60, 1.0);
        RecyclerView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.rv_detail);
        waitFor(() -> rows(list).size() == 11);
        MineTest.item(list, 11);
        waitFor(() -> rows(list).size() > 11);
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1).format(DAY), "91/60"), rows(list).subList(11, rows(list).size()));
    }

    /**
     * The server stops only after the main screen has started. The history list must then fall
     * back to the two records in the device database, grouped by day with today first.
     */
    @Test
    public void recordsKeptOnTheDeviceShowWhenTheServerCannotBeReached() {
        keepLocally(measure(1, 1, 93, 61, 1.0));
        keepLocally(measure(0, 2, 96, 71, 1.0));
        MainActivity main = startMain();
        server.stop();
        RecyclerView list = historyTab(main);
        waitFor(() -> rows(list).size() == 4);
        assertEquals(Arrays.asList(LocalDate.now().format(DAY), "96/71", LocalDate.now().minusDays(1).format(DAY), "93/61"),
                rows(list));
    }

    /**
     * Two records are both on the server and on the device. Deleting the newer one from its detail
     * screen must leave one server row, drop the local entry and update the list. The older one is
     * then removed by swiping its row left and pressing the revealed action.
     */
    @Test
    public void recordDetailAndSwipeDeleteRemoveTheRecordOnServerDeviceAndList() {
        JsonObject first = measure(0, 1, 95, 65, 1.5);
        JsonObject second = measure(0, 2, 98, 72, 2.5);
        keepLocally(first);
        keepLocally(second);
        RecyclerView list = historyTab(startMain());
        String today = LocalDate.now().format(DAY);
        waitFor(() -> rows(list).equals(Arrays.asList(today, "98/72", "95/65")));

        row(list, 1).findViewById(R.id.content).performClick();
        DetailActivity detail = next(DetailActivity.class);
        assertEquals("98", text(detail.findViewById(android.R.id.content), R.id.tv_sp));
        assertEquals("72", text(detail.findViewById(android.R.id.content), R.id.tv_bpm));
        assertEquals("2.5", text(detail.findViewById(android.R.id.content), R.id.tv_pi));
        shadowOf(detail).clickMenuItem(R.id.blood_menu_item_delete);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals(1, server.rows("measures").size());
        // The "_id" from the server reply is also the device key, so null means the local copy is
        // gone.
        assertNull(dao().load(second.get("_id").getAsString()));
        waitFor(() -> rows(list).equals(Arrays.asList(today, "95/65")));

        View swiped = row(list, 1);
        // Dragging from near the right edge to x = 10 scrolls the row content sideways. A positive
        // scrollX shows that the delete action was revealed.
        touch(swiped, swiped.getWidth() - 10, 20, 10, 20);
        idle();
        assertTrue(swiped.getScrollX() > 0);
        swiped.findViewById(R.id.right).performClick();
        confirm();
        waitFor(() -> server.rows("measures").isEmpty() && dao().load(first.get("_id").getAsString()) == null);
        waitFor(() -> rows(list).isEmpty());
    }

    /**
     * Opens the report settings screen from the chart tab's report button. A fresh main activity
     * is started on each call.
     */
    private ReportSettingActivity reportSettings() {
        chartTab(startMain()).getView().findViewById(R.id.tv_report).performClick();
        return next(ReportSettingActivity.class);
    }

    /** Waits for the app to start an activity, passing over the system's permission requests. */
    private static void waitForStart() {
        // Intents with no component are skipped and consumed, so the loop keeps waiting. An
        // explicit intent is only peeked, not removed, so next(...) can still take it afterwards.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }

    /**
     * One record from yesterday. Generating the report must write a CSV and a PDF that share a
     * numeric name. Sorting puts ".csv" before ".pdf", so files[0] is the table and files[1] the
     * PDF.
     */
    @Test
    public void reportWritesPdfAndCsvAndSharesThemThroughTheFileProvider() throws IOException {
        measure(1, 5, 96, 66, 2.0);
        ReportSettingActivity settings = reportSettings();
        assertEquals("Ann Lee", ((EditText) settings.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("1980-04-02", text(settings.findViewById(android.R.id.content), R.id.tv_birth));
        settings.findViewById(R.id.btn_generate_report).performClick();
        waitForStart();
        CreateReportActivity report = next(CreateReportActivity.class);
        View pdf = report.findViewById(R.id.btn_save_pdf), csv = report.findViewById(R.id.btn_save_csv);
        waitFor(() -> pdf.isEnabled() && csv.isEnabled());

        File[] files = new File(report.getFilesDir(), "report").listFiles();
        Arrays.sort(files);
        assertEquals(2, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.csv") && files[1].getName().equals(files[0].getName().replace("csv", "pdf")));
        String table = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        String day = LocalDate.now().minusDays(1).format(DAY);
        // The table opens with a pulse section where min, max and average are the single pulse
        // reading, 66. Then comes the oxygen section header with wave columns starting at P1.
        assertTrue(table.startsWith("Pulse Rate Report\r\nTime,Min PR(bpm),Max PR(bpm),Avg PR(bpm)\n"
                + day + ",66,66,66\r\n\r\nBlood Oxygen Data\r\nTime,SpO2(%),PI,PR(bpm),P1,P2,"));
        // The oxygen header ends at column P1480. The data row shows SpO2 with a percent sign, PI
        // 2.0 printed as "2", pulse 66, then the record's wave samples.
        assertTrue(table.endsWith(",P1480\r\n" + day + ",96%,2,66,10,20,30,20,10\r\n\r\n"));

        // Sharing wraps an ACTION_SEND of the PDF in a chooser. The stream is a content URI from
        // the app's file provider, and it ends in the PDF's file name.
        pdf.performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.garsavel.bloodoxygen.oximeter.fileProvider", uri.getAuthority());
        assertEquals(files[1].getName(), uri.getLastPathSegment());
        // The first four bytes are the standard PDF file signature.
        assertEquals("%PDF", new String(Files.readAllBytes(files[1].toPath()), 0, 4, StandardCharsets.US_ASCII));
        csv.performClick();
        Intent sendCsv = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/csv", sendCsv.getType());
    }

    /**
     * A second account with no birthday. Its birth field is empty, and tapping that row must open
     * a date picker dialog.
     */
    @Test
    public void theBirthdayPickerOpensForAUserWithoutABirthday() {
        loginByEmail("bo@example.com");
        ReportSettingActivity settings = reportSettings();
        assertEquals("", text(settings.findViewById(android.R.id.content), R.id.tv_birth));
        settings.findViewById(R.id.constraint_birth).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * After logout the report button asks for confirmation and then opens the login choice screen.
     * It also stores 1 under "login_enter" in shared preferences.
     */
    @Test
    public void aGuestIsAskedToLogInForAReport() {
        UserManager.getInstance().logout();
        MainActivity main = startMain();
        chartTab(main).getView().findViewById(R.id.tv_report).performClick();
        confirm();
        next(LoginSelectActivity.class);
        assertEquals(1, SPUtils.getInstance().getInt("login_enter", 0));
    }

    /** Shows the day's month in the open date dialog and taps the day's cell. */
    private static void pickDay(Dialog dialog, LocalDate day) {
        // idle lets the dialog lay out its calendar before the month title is read.
        idle();
        String month = day.format(DateTimeFormatter.ofPattern("yyyy-MM"));
        View root = dialog.getWindow().getDecorView();
        // "yyyy-MM" strings compare in date order for four-digit years, which gives the direction
        // to step. The search stops after 24 steps.
        for (int i = 0; i < 24 && !text(root, R.id.tv_date).equals(month); i++) {
            View arrow = root.findViewById(text(root, R.id.tv_date).compareTo(month) < 0 ? R.id.iv_right : R.id.iv_left);
            if (arrow.getVisibility() != View.VISIBLE) return; // a month out of range cannot be shown
            arrow.performClick();
        }
        // When the month cannot be reached, the dialog is left open and nothing is picked. The
        // range tests rely on this to show that a day outside the allowed range is refused.
        if (!text(root, R.id.tv_date).equals(month)) return;
        CalendarView calendar = dialog.findViewById(R.id.calendar_view);
        float[] c = cell(calendar, day);
        tap(calendar, c[0], c[1]);
    }

    /** Centre of the day's cell in the calendar's month grid (a 30dp weekday header, 46dp rows, weeks from Sunday). */
    private static float[] cell(CalendarView calendar, LocalDate day) {
        float d = calendar.getResources().getDisplayMetrics().density;
        // getValue gives Monday 1 up to Sunday 7, so % 7 turns a Sunday start into column 0. For a
        // month whose first day is a Wednesday, day 10 has index 3 + 9 = 12, which is row 1,
        // column 5.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float w = (calendar.getWidth() - calendar.getPaddingLeft() - calendar.getPaddingRight()) / 7f;
        // Continuing that example, x = paddingLeft + w × 5.5 and y = paddingTop + 30dp + 46dp ×
        // 1.5.
        return new float[]{calendar.getPaddingLeft() + w * (index % 7 + 0.5f),
                calendar.getPaddingTop() + 30 * d + 46 * d * (index / 7 + 0.5f)};
    }

    /** The colour of the dot drawn under a day of the month shown, 0 for none. */
    private static int mark(CalendarView calendar, LocalDate day) {
        // Draws the calendar onto a Canvas that only records circles centred within 1 px of a
        // point 11dp below the cell centre. If several circles match, the last one drawn sets the
        // returned colour.
        float[] c = cell(calendar, day);
        float below = 11 * calendar.getResources().getDisplayMetrics().density;
        int[] color = {0};
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                if (Math.abs(x - c[0]) < 1 && Math.abs(y - c[1] - below) < 1) color[0] = paint.getColor();
            }
        });
        return color[0];
    }

    @Test
    public void reportSettingsNeedANameMarkDaysWithDataAndKeepTheRangeWithinThirtyDaysUpToToday() {
        // from is six days before today. withData and without are one and two days from it, picked
        // on whichever side keeps them in from's month. That way both appear in the month the
        // start-date dialog opens on. Only withData gets a record.
        LocalDate today = LocalDate.now(), from = today.minusDays(6);
        LocalDate withData = from.getDayOfMonth() > 1 ? from.minusDays(1) : from.plusDays(1);
        LocalDate without = from.getDayOfMonth() > 2 ? from.minusDays(2) : from.plusDays(2);
        measure((int) (today.toEpochDay() - withData.toEpochDay()), 5, 95, 70, 1.0);
        ReportSettingActivity settings = reportSettings();
        View screen = settings.findViewById(android.R.id.content);
        EditText name = settings.findViewById(R.id.edt_name);
        View generate = settings.findViewById(R.id.btn_generate_report);
        // The generate button is enabled only while the name field holds text.
        name.setText("");
        assertFalse(generate.isEnabled());
        name.setText("Ann");
        assertTrue(generate.isEnabled());

        settings.findViewById(R.id.tv_from_date).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        CalendarView calendar = dates.findViewById(R.id.calendar_view);
        int marked = settings.getColor(R.color.blood_text_55acf1);
        idle();
        // The dots are drawn once the month's data has loaded, so the colour is polled.
        waitFor(() -> mark(calendar, withData) == marked);
        assertTrue(mark(calendar, without) != marked);

        // A start 45 days back moves the end, 45 days after it, to a week after the start.
        LocalDate start = today.minusDays(45);
        pickDay(dates, start);
        assertFalse(dates.isShowing());
        assertEquals(start.format(DAY), text(screen, R.id.tv_from_date));
        assertEquals(start.plusDays(6).format(DAY), text(screen, R.id.tv_end_date));
        // The end can be at most 29 days after the start.
        settings.findViewById(R.id.tv_end_date).performClick();
        dates = ShadowDialog.getLatestDialog();
        pickDay(dates, start.plusDays(30));
        assertTrue(dates.isShowing());
        assertEquals(start.plusDays(6).format(DAY), text(screen, R.id.tv_end_date));
        pickDay(dates, start.plusDays(29));
        assertEquals(start.plusDays(29).format(DAY), text(screen, R.id.tv_end_date));
        // ... and never after today.
        settings.findViewById(R.id.tv_from_date).performClick();
        pickDay(ShadowDialog.getLatestDialog(), today.minusDays(3));
        settings.findViewById(R.id.tv_end_date).performClick();
        dates = ShadowDialog.getLatestDialog();
        pickDay(dates, today.plusDays(1));
        assertTrue(dates.isShowing());
        pickDay(dates, today);
        assertEquals(today.format(DAY), text(screen, R.id.tv_end_date));

        // No record between the start and today: no report.
        generate.performClick();
        waitFor(() -> settings.getString(R.string.blood_text_no_measurement_data).equals(ShadowToast.getTextOfLatestToast()));
        // Drains every queued start. Any that remain must be component-less requests, not an
        // opened screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    /**
     * A plain file named "report" sits where the report folder should be created. Writing then
     * fails: the failure toast must appear, every dialog shown so far must be closed, and the save
     * buttons must stay disabled.
     */
    @Test
    public void whenNeitherReportFileCanBeWrittenTheLoadingDialogCloses() throws IOException {
        measure(1, 5, 96, 66, 2.0);
        // The storage holds a plain file where the report folder belongs.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "report").createNewFile());
        ReportSettingActivity settings = reportSettings();
        settings.findViewById(R.id.btn_generate_report).performClick();
        waitForStart();
        CreateReportActivity report = next(CreateReportActivity.class);
        waitFor(() -> "Create Report Failed".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        assertFalse(report.findViewById(R.id.btn_save_pdf).isEnabled());
    }

    /**
     * A pulse report entry whose "_id" is a string must still parse, and its other fields must
     * stay readable.
     */
    @Test
    public void aPulseReportDayWithAStringIdIsRead() {
        HeartRateReport report = new Gson().fromJson("{\"avg_bpm\":70,\"list\":[{\"_id\":\"5f8d0d55b54764421b7156c1\","
                + "\"min_bpm\":60,\"max_bpm\":80,\"avg_bpm\":70}]}", HeartRateReport.class);
        assertEquals(80, report.getList().get(0).getMax_bpm());
    }

    /**
     * February 2024 is a leap month, so the last day is the 29th.
     */
    @Test
    public void aMonthRunsFromItsFirstToItsLastDay() {
        assertEquals("2024-02-01", BloodUtil.getMonthFirstDay(2024, 2));
        assertEquals("2024-02-29", BloodUtil.getMonthLastDay(2024, 2));
    }
}
