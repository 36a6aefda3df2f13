/*
 * Drives the account flows end to end through the app's own screens under Robolectric, checking
 * both what each screen shows and what the test server and SharedPreferences (through SPUtils)
 * hold afterwards. A test sets up a user, either through the server with loginByEmail or by
 * launching MainActivity as a guest. It then follows the app screen by screen: nextScreen and open
 * consume the Robolectric application's queue of started-activity intents and start each screen
 * with the app's own intent. Because server answers arrive on other threads, results are read only
 * after waitFor has pumped the main looper until the expected state appears. Every screen started
 * through start is tracked so AppTest's endProcess can destroy it between tests.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import cn.anke.common.core.util.GsonUtils;
import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.SetInfoActivity;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.EmailVerificationActivity;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginActivity;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.component.login.PhoneVerificationActivity;
import com.garsavel.bloodoxygen.oximeter.component.login.SelectAreaActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.DeleteAccountActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.PrivacyActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.SystemActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.RspConfig;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.garsavel.bloodoxygen.oximeter.service.MyFirebaseMessagingService;
import com.garsavel.bloodoxygen.oximeter.utils.BloodUtil;
import com.garsavel.bloodoxygen.oximeter.utils.DialogUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickPhotosActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * AppTest supplies the fresh server per test, start (which registers controllers for teardown),
 * waitFor and loginByEmail.
 */
public class AccountTest extends AppTest {

    /**
     * Same value that AppTest writes as the device's ANDROID_ID, so server.user("guest:" + DEVICE)
     * finds the row that the automatic guest login created.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";
    /** Starts the screen the app asked for last (passing over permission requests) and checks its class. */
    private <T extends Activity> ActivityController<T> nextScreen(Class<T> cls) {
        Intent intent;
        // Each getNextStartedActivity call consumes one recorded intent, so the implicit intents
        // skipped here are gone for later calls too.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Checked inside the loop so that running out of intents fails with this message
            // instead of a NullPointerException on getComponent.
            assertNotNull("no activity was started", intent);
        } while (intent.getComponent() == null);
        // Only the class name is compared; the intent itself is passed on, so the extras the app
        // put in reach the new screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Going through start keeps the controller in AppTest's list, so endProcess pauses, stops
        // and destroys this screen after the test.
        return start(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls) {
        // The controller stays tracked even though only the activity is returned, so teardown
        // still reaches it.
        return nextScreen(cls).get();
    }

    private MainActivity launchMain() {
        // Same preference startMain sets, so MainActivity opens straight into the app. Unlike
        // startMain, the screen is started with start so that it is torn down with the rest.
        SPUtils.getInstance().put("privacy", false);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        // The user info and the member list both arrive asynchronously; tests that read the member
        // list or the mine tab need both to be present first.
        waitFor(() -> UserManager.getInstance().getUserInfo() != null && !UserManager.getInstance().getMemberList().isEmpty());
        return main;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted, such as activity starts and dialogs, so the
        // assertion that follows sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No looper idle here; TextWatchers run synchronously inside setText, which is why the profile
     * tests can check the save button's enabled state right after typing.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of the showing dialog that has it (a loading dialog may be above). */
    private static View inDialog(int id) {
        // Newest dialog first, so when a loading dialog sits above the one that owns the view, the
        // owner is still found; dismissed dialogs are passed over.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        }
        throw new AssertionError("no dialog shows it");
    }

    /**
     * Tab index 2 is the last of the three tabs; tapping view_top there opens the login choice for
     * the guest who was logged in on launch.
     */
    private LoginSelectActivity loginSelectFromMine() {
        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        click(main, R.id.view_top);
        return open(LoginSelectActivity.class);
    }

    /**
     * Same third tab; the settings icon opens SystemActivity.
     */
    private SystemActivity settings(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        click(main, R.id.iv_setting);
        return open(SystemActivity.class);
    }

    /** Turns the open date picker to the day and confirms. */
    private static void pickDate(Activity a, int year, int month, int day) {
        // The whole window of the latest dialog is flattened in pre-order, so the first three
        // NumberPickers in layout order are taken as year, month and day.
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        // Month values are the calendar month numbers: pickDate(info, 1990, 5, 6) is later stored
        // as 1990-05-06.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // Every TextView whose text equals the confirm string is clicked, not just the first one.
        for (View v : views) {
            if (v instanceof TextView && a.getString(R.string.anke_dialog_confirm).equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    /**
     * Parent before children: depth-first pre-order, the order pickDate relies on for the wheels.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void mainScreenHasThreeTabsAndTheGuestGetsItsMembersAndConfig() {
        // The property is added before launch so that the config request made during start-up
        // returns it.
        server.config().addProperty("feedback_link", "https://help.example/form");
        MainActivity main = launchMain();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        // The guest row exists without any login step in the test: launching MainActivity logged
        // the device in as a guest.
        JsonObject guest = server.user("guest:" + DEVICE);
        assertEquals(1, UserManager.getInstance().getMemberList().size());
        assertEquals(guest.get("mid").getAsString(), UserManager.getInstance().getMemberList().get(0).getMid());
        // One row in the mine list for the single member.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_mine)).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.blood_text_guest), text(main, R.id.tv_username));
        // The config is saved asynchronously after launch, so the test waits for the stored string
        // before parsing it into RspConfig.
        waitFor(() -> !SPUtils.getInstance().getString("config").isEmpty());
        RspConfig config = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
        assertEquals("https://help.example/form", config.getFeedback_link());
    }

    @Test
    public void guestButtonOnLoginSelectLogsTheDeviceIn() {
        LoginSelectActivity select = loginSelectFromMine();
        // Closing the login choice is what logs the device in as a guest; the screen then finishes
        // and MainActivity is started.
        click(select, R.id.iv_close);
        waitFor(select::isFinishing);
        open(MainActivity.class);
        assertTrue(UserManager.getInstance().isTouristLogin());
        String userid = server.user("guest:" + DEVICE).get("userid").getAsString();
        assertEquals(userid, UserManager.getInstance().getUserId());
        // The local database holds exactly one user, the guest, whose userid matches the server's
        // row.
        assertEquals(1, DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder().list().size());
        assertEquals(userid, DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder().list().get(0).getUserid());
        // Analytics events carry no session token.
        BloodUtil.setFirebaseAnalyticsWithUser(select, "Guest_Log_S");
        // The token is read after login so the log check compares against the session the app
        // actually holds.
        String token = UserManager.getInstance().getUserInfo().getToken();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(l -> l.msg.contains(token)));
    }

    @Test
    public void emailLinkSignsInAndAsksForTheProfile() {
        LoginSelectActivity select = loginSelectFromMine();
        click(select, R.id.btn_email);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edt_email, "ada@example.com");
        click(login, R.id.tv_sign_in);
        // The controller is kept because the sign-in link is later delivered to this same running
        // screen.
        ActivityController<EmailVerificationActivity> verify = nextScreen(EmailVerificationActivity.class);
        assertEquals("ada@example.com", text(verify.get(), R.id.tv_mail));
        assertEquals(verify.get().getString(R.string.blood_text_email_sent_successfully), ShadowToast.getTextOfLatestToast());
        // The link that the sign-in just sent for this address.
        String link = FirebaseAuth.getLastEmailLink();

        // Pause, newIntent, resume is the order in which Android hands a new intent to an activity
        // that is already running, so the link arrives through onNewIntent rather than through a
        // fresh launch.
        verify.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link))).resume();
        waitFor(() -> UserManager.getInstance().isLogin());
        JsonObject user = server.user("email:ada@example.com");
        assertEquals("ada@example.com", user.get("email").getAsString());
        assertEquals(user.get("userid").getAsString(), UserManager.getInstance().getUserId());
        // getIntExtra defaults to 0, so a profile screen started without the extra would fail this
        // check for 1.
        assertEquals(1, open(SetInfoActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void countryListComesFromTheServerAndTheChoiceIsReturned() {
        LoginSelectActivity select = loginSelectFromMine();
        click(select, R.id.btn_email);
        ActivityController<LoginActivity> login = nextScreen(LoginActivity.class);
        // The area label is filled from the server's country list; "United States" is the
        // preselected entry.
        waitFor(() -> "United States".equals(text(login.get(), R.id.tv_area)));
        click(login.get(), R.id.ll_select_area);
        // The area picker is started for a result; the request is kept so the answer can be
        // returned to the same request below.
        ShadowActivity.IntentForResult request = shadowOf(login.get()).getNextStartedActivityForResult();
        SelectAreaActivity area = start(SelectAreaActivity.class, request.intent).get();
        ListView list = area.findViewById(R.id.lv_area);
        assertTrue(list.getAdapter().getCount() > 200);
        type(area, R.id.edt_search, "germ");
        // Typing the search text filters the list synchronously: "germ" leaves exactly one
        // country.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(area, R.id.tv_ok);
        assertTrue(area.isFinishing());

        // Hands the picker's result code and intent back to the login screen, as Android would
        // once the picker finished.
        shadowOf(login.get()).receiveResult(request.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("Germany", text(login.get(), R.id.tv_area));
        type(login.get(), R.id.edt_email, "hans@example.de");
        click(login.get(), R.id.tv_sign_in);
        // Checked after tapping sign in, so the values stored are the ones the chosen country gave
        // when signing in.
        assertEquals("276", SPUtils.getInstance().getString("country_code"));
        assertEquals("Germany", SPUtils.getInstance().getString("country"));
    }

    @Test
    public void phoneCodeSignsInOnlyWithTheCodeThatWasSent() {
        LoginSelectActivity select = loginSelectFromMine();
        click(select, R.id.btn_phone);
        LoginActivity login = open(LoginActivity.class);
        // The same edit field takes the phone number once the login screen is opened in phone
        // mode.
        type(login, R.id.edt_email, "2015550123");
        click(login, R.id.tv_sign_in);
        PhoneVerificationActivity verify = open(PhoneVerificationActivity.class);
        // The number is shown with the country prefix, the same form as the server key
        // phone:+12015550123.
        assertEquals("+12015550123", text(verify, R.id.tv_phone));
        String code = FirebaseAuth.getLastSmsCode();

        // Guarantees a wrong code whatever was sent: if the sent code is 000000, 111111 is typed;
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(verify, R.id.et_code, wrong);
        click(verify, R.id.tv_sign_in);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.tv_code_error).getVisibility());
        assertFalse(UserManager.getInstance().isLogin());

        // Editing the code hides the earlier error even before the next tap, as the INVISIBLE
        // check after retyping shows.
        type(verify, R.id.et_code, "");
        type(verify, R.id.et_code, code);
        assertEquals(View.INVISIBLE, verify.findViewById(R.id.tv_code_error).getVisibility());
        click(verify, R.id.tv_sign_in);
        waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(server.user("phone:+12015550123").get("userid").getAsString(), UserManager.getInstance().getUserId());
        open(SetInfoActivity.class);
    }

    @Test
    public void firstLoginProfileIsSavedWithItsAvatarAndShownAgain() throws Exception {
        // The account is logged in before launch; its profile is still empty, so MainActivity
        // sends it to SetInfoActivity.
        UserInfo user = loginByEmail("grace@example.com");
        launchMain();
        SetInfoActivity info = open(SetInfoActivity.class);
        assertEquals("grace@example.com", text(info, R.id.edt_email));

        click(info, R.id.iv_upload);
        // The avatar button starts the photo picker for a result, and this request is answered at
        // the end.
        ShadowActivity.IntentForResult pickRequest = shadowOf(info).getNextStartedActivityForResult();
        PickPhotosActivity pick = start(PickPhotosActivity.class, pickRequest.intent).get();
        // A real 64×64 PNG is written to the cache directory so the upload has a readable file
        // behind the returned Uri.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo picker itself started another activity for a result; answering it with the
        // file Uri makes the picker finish with that photo.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitFor(pick::isFinishing);
        // The picker's own result is then forwarded to the profile screen's original request.
        shadowOf(info).receiveResult(pickRequest.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        ((ViewGroup) info.findViewById(R.id.iv_gender)).getChildAt(0).performClick();
        // The first gender option is saved as gender 2 on the server, as the check further down
        // shows.
        click(info, R.id.constraint_birth);
        pickDate(info, 1990, 5, 6);
        type(info, R.id.edt_name, "Grace Hopper");
        // Replacing the email changes the stored contact email, t_email, while the login email
        // stays the same.
        type(info, R.id.edt_email, "grace@contact.example");
        assertTrue(info.findViewById(R.id.btn_commit).isEnabled());
        click(info, R.id.btn_commit);
        waitFor(info::isFinishing);

        JsonObject member = null;
        // Finds the member row by the mid of the logged-in user; if none matched, the next line
        // would throw a NullPointerException.
        for (JsonObject m : server.rows("members")) {
            if (m.get("mid").getAsString().equals(user.getMid())) member = m;
        }
        assertEquals("Grace Hopper", member.get("nick_name").getAsString());
        assertEquals(2, member.get("gender").getAsInt());
        assertEquals("1990-05-06", member.get("birthday").getAsString());
        assertEquals("grace@contact.example", member.get("t_email").getAsString());
        String avatar = member.get("avatar").getAsString();
        // The avatar address is the public storage path followed by the user id and a file name.
        assertTrue(avatar, avatar.startsWith("https://storage.example/public/" + user.getUserid() + "/"));
        // The part of the address after the public prefix is also the file's path under
        // amplify-storage/public in the app's files directory. For example, …/public/<userid>/x
        // must exist as amplify-storage/public/<userid>/x.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "amplify-storage/public/" + avatar.substring("https://storage.example/public/".length())).isFile());
        // Saving the profile leads back to the main screen.
        open(MainActivity.class);

        // Opened again as the app opened it (no other screen opens it).
        SetInfoActivity again = start(SetInfoActivity.class, info.getIntent()).get();
        // The reopened screen shows the saved profile, including the new contact email rather than
        // the login email.
        assertEquals("grace@contact.example", text(again, R.id.edt_email));
        assertEquals("Grace Hopper", text(again, R.id.edt_name));
        assertEquals("1990-05-06", text(again, R.id.tv_birth));
    }

    @Test
    public void logOutEndsTheSessionAndOpensLoginSelect() {
        UserInfo user = loginByEmail("lin@example.com");
        SystemActivity system = settings(launchMain());
        // tv_delete is the logout entry on the settings screen; it is only shown while an account
        // is logged in.
        assertEquals(View.VISIBLE, system.findViewById(R.id.tv_delete).getVisibility());
        click(system, R.id.tv_delete);
        // Confirms the logout in the dialog that the tap opened.
        inDialog(R.id.tv_ok).performClick();
        waitFor(() -> UserManager.getInstance().getUserInfo() == null);
        assertFalse(UserManager.getInstance().isLogin());
        // The server no longer has a session row with this user's token.
        assertTrue(server.rows("sessions").stream().noneMatch(s -> s.get("token").getAsString().equals(user.getToken())));
        // The stored user is cleared to an empty string, not left stale.
        assertEquals("", SPUtils.getInstance().getString("user_info"));
        open(LoginSelectActivity.class);
        assertTrue(system.isFinishing());
    }

    @Test
    public void push20001ShowsTheOfflineDialogWhoseConfirmLogsOut() {
        UserInfo user = loginByEmail("max@example.com");
        MainActivity main = launchMain();
        // The keys follow the shape of a Firebase data message; receive_userid names the logged-in
        // user, so the push is aimed at this session.
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "Offline");
        push.putString("gcm.notification.body", "Logged in on another device");
        push.putString("status_code", "20001");
        push.putString("receive_userid", user.getUserid());
        try {
            // getInstance throws IllegalStateException while WorkManager is uninitialized;
            // acquiring the initializer provider's authority makes Robolectric create that
            // provider, which initializes WorkManager before the service runs.
            WorkManager.getInstance();
        } catch (IllegalStateException notYet) {
            // Android creates the manifest's providers (WorkManager's initializer) at process start.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("com.garsavel.bloodoxygen.oximeter.workmanager-init").close();
        }
        // The service is created and then started once with the messaging intent (flags 0, start
        // id 1), as a delivered push would start it.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(push)).create().startCommand(0, 1);
        waitFor(DialogUtil::isShow);
        // Showing the dialog alone does not log out; the user is only logged out when it is
        // confirmed.
        assertTrue(UserManager.getInstance().isLogin());

        // Logout happens synchronously on confirm: the user info is already null on the next line
        // without waiting.
        inDialog(R.id.tv_confirm).performClick();
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals(6, SPUtils.getInstance().getInt("login_enter", 0));
        open(LoginSelectActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        UserInfo user = loginByEmail("del@example.com");
        // The account row in settings opens DeleteAccountActivity.
        click(settings(launchMain()), R.id.constraint_account);
        DeleteAccountActivity delete = open(DeleteAccountActivity.class);
        click(delete, R.id.btn_delete);
        inDialog(R.id.tv_ok).performClick();
        // Two waits are needed: the server deletes the user, and the app clears its own user
        // afterwards.
        waitFor(() -> server.user(user.getUserid()) == null);
        waitFor(() -> UserManager.getInstance().getUserInfo() == null);
        // The user's members are removed on the server along with the account.
        assertTrue(server.rows("members").stream().noneMatch(m -> m.get("userid").getAsString().equals(user.getUserid())));
        open(LoginSelectActivity.class);
        assertTrue(delete.isFinishing());
    }

    @Test
    public void privacyTextOpensWithoutTheAgreeRowFromLoginSelectAndSettings() {
        LoginSelectActivity select = loginSelectFromMine();
        TextView policy = select.findViewById(R.id.tv_user_privacy_policy);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        PrivacyActivity fromLogin = open(PrivacyActivity.class);
        // Opened from the login choice, the privacy screen shows no agree row.
        assertEquals(View.GONE, fromLogin.findViewById(R.id.ll_agree).getVisibility());
        assertFalse(text(fromLogin, R.id.tv_privacy).isEmpty());

        // A second MainActivity is launched just to reach settings; it is tracked and torn down
        // like the first.
        click(settings(launchMain()), R.id.constraint_privacy);
        PrivacyActivity fromSettings = open(PrivacyActivity.class);
        assertEquals(View.GONE, fromSettings.findViewById(R.id.ll_agree).getVisibility());
        assertFalse(text(fromSettings, R.id.tv_privacy).isEmpty());
    }

    @Test
    public void loginNeedsAWellFormedEmailOrPhoneNumber() {
        click(loginSelectFromMine(), R.id.btn_email);
        LoginActivity login = open(LoginActivity.class);
        // Sign in starts disabled while the field is empty.
        assertFalse(login.findViewById(R.id.tv_sign_in).isEnabled());
        // An address with no dot after the @ is rejected with the email error text.
        type(login, R.id.edt_email, "ada@example");
        click(login, R.id.tv_sign_in);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_email_error_tag).getVisibility());
        assertEquals(login.getString(R.string.blood_text_the_email_address_you_entered_is_incorrect), text(login, R.id.tv_email_error_tag));

        // Switching to phone mode clears the email error.
        click(login, R.id.ll_change_type);
        assertEquals(View.GONE, login.findViewById(R.id.tv_email_error_tag).getVisibility());
        // A six-digit number is rejected as a phone number, and the same error label shows the
        // phone message.
        type(login, R.id.edt_email, "555012");
        click(login, R.id.tv_sign_in);
        assertEquals(login.getString(R.string.blood_text_phone_error_tag), text(login, R.id.tv_email_error_tag));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_email_error_tag).getVisibility());
        // Drains the queue of started activities: only implicit intents may be present, so neither
        // rejected attempt opened a screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void profileSaveNeedsANameABirthdayAndAValidEmail() {
        loginByEmail("ken@example.com");
        launchMain();
        SetInfoActivity info = open(SetInfoActivity.class);
        // The save button follows each edit: empty → off; name only → off; name and birthday → on;
        // an invalid email → off, with the error shown; an empty email → on again; a name of just
        // a space → off.
        View save = info.findViewById(R.id.btn_commit);
        assertFalse(save.isEnabled());
        type(info, R.id.edt_name, "Ken");
        assertFalse(save.isEnabled());
        click(info, R.id.constraint_birth);
        pickDate(info, 1985, 1, 2);
        assertTrue(save.isEnabled());
        type(info, R.id.edt_email, "ken@");
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_email_error).getVisibility());
        type(info, R.id.edt_email, "");
        assertTrue(save.isEnabled());
        type(info, R.id.edt_name, " ");
        assertFalse(save.isEnabled());
        // Back does not leave the profile screen while the profile is unsaved.
        info.onBackPressed();
        assertFalse(info.isFinishing());
    }

    @Test
    public void aGuestMustGiveAnEmailAndCannotChangeNameOrAvatar() {
        JsonObject in = new JsonObject();
        in.addProperty("login_type", 4);
        in.addProperty("device_id", DEVICE);
        // The first call creates the guest's server row.
        server.call("v2/user/login", null, in);
        // The row is marked registered, so the second login below returns a guest whose profile
        // screen opens with that flag set.
        server.user("guest:" + DEVICE).addProperty("register", true);
        UserManager.getInstance().login(new Gson().fromJson(server.call("v2/user/login", null, in).get("data"), UserInfo.class));
        launchMain();
        SetInfoActivity info = open(SetInfoActivity.class);
        // A guest's name field shows the guest label and cannot be edited; the avatar cannot be
        // changed and the edit icon is hidden.
        assertEquals(info.getString(R.string.blood_text_guest), text(info, R.id.edt_name));
        assertFalse(info.findViewById(R.id.edt_name).isEnabled());
        assertFalse(info.findViewById(R.id.iv_upload).isEnabled());
        assertEquals(View.GONE, info.findViewById(R.id.iv_edit).getVisibility());
        click(info, R.id.constraint_birth);
        pickDate(info, 2000, 3, 4);
        // For a guest, a birthday alone is not enough to save; save is only enabled once an email
        // is typed.
        assertFalse(info.findViewById(R.id.btn_commit).isEnabled());
        type(info, R.id.edt_email, "guest@example.com");
        assertTrue(info.findViewById(R.id.btn_commit).isEnabled());
    }
}
