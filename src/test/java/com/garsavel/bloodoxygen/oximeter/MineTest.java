/*
 * Robolectric tests that drive the screens reached from the MineFragment tab of MainActivity and
 * check both the views and the rows held by the test server. The static helpers find the
 * fragment's view, lay out one list row, write gallery pictures, answer the photo picker and act
 * on the server as other users. Other tests in the package can also use these helpers. Each test
 * follows the same loop: click a view, take the next started activity with next, wait for a view
 * text or a server row, then assert.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.ContactUsActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.FeedbackActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MineFragment;
import com.garsavel.bloodoxygen.oximeter.feature.mine.NotifyActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.ReminderActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.SystemActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionDetailActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickPhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BloodServer;

public class MineTest extends AppTest {

    /**
     * Takes the first attached fragment that is a MineFragment; get() throws
     * NoSuchElementException if MainActivity has not added it yet.
     */
    static View mine(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    /** The row view at position i of a list, laid out tall enough to hold every row. */
    static View item(RecyclerView list, int i) {
        // Idling the main looper first runs any posted adapter updates, so the layout below binds
        // the newest rows.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null for a row that is not bound, which would
        // throw at the return, so the list is forced to 720 by 20000 px before asking.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A picture in the device's gallery. */
    static File image(String name, int width, int height) throws IOException {
        // The file goes under the app's external cache dir, and a second call with the same name
        // overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is blank, so only the size differs between pictures; PNG is lossless and
            // ignores the quality 100.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether the picture at this public address was uploaded to the store. */
    static boolean uploaded(Activity activity, JsonElement url, String host) {
        String key = url.getAsString().replace("https://" + host + "/public/", "");
        return new File(activity.getFilesDir(), "amplify-storage/public/" + key).isFile();
    }

    /** Answers the photo picker that {@code from} started last with these gallery pictures. */
    static void pickPhotos(Activity from, File... images) {
        // Consumes the next for-result start of from, so a second call needs a new picker launch.
        ShadowActivity.IntentForResult album = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PickPhotosActivity.class.getName(), album.intent.getComponent().getClassName());
        // The picker is built from the very intent the screen sent, so it gets the screen's
        // options.
        PickPhotosActivity pick = Robolectric.buildActivity(PickPhotosActivity.class, album.intent).setup().get();
        // images must hold at least one file; images[0] throws on an empty array, and the rest are
        // added as extra clip items.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(images[0]));
        for (int i = 1; i < images.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Answers the picker's own for-result request with RESULT_OK and the clip, as a gallery
        // app would.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        waitFor(pick::isFinishing);
        // Passing album.intent back lets Robolectric match the original request code, so the
        // screen's onActivityResult sees the picker's result.
        shadowOf(from).receiveResult(album.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Expects at least one alarms row; get(0) throws when the table is empty.
     */
    private JsonObject alarm() {
        return server.rows("alarms").get(0);
    }

    @Test
    public void remindersAreListedByDeviceSwitchedAndTimed() {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", "a1b2c3d4e5f60718");
        // After the list call for this device id, the first alarms row is set to 8:30, so the
        // screen's first load must show "08:30" with zero padding.
        server.call("remind/list", null, device);
        alarm().addProperty("hour", 8);
        alarm().addProperty("minute", 30);
        MainActivity main = startMain();
        mine(main).findViewById(R.id.iv_reminder).performClick();
        ReminderActivity reminder = next(ReminderActivity.class);
        TextView time = reminder.findViewById(R.id.tv_time);
        waitFor(() -> "08:30".equals(time.getText().toString()));

        // The first toggle must store status 1 on the server and then show the success toast.
        reminder.findViewById(R.id.iv_remind).performClick();
        waitFor(() -> alarm().get("status").getAsInt() == 1);
        waitFor(() -> reminder.getString(R.string.blood_text_alarm_update_successfully).equals(ShadowToast.getTextOfLatestToast()));

        reminder.findViewById(R.id.constraint_time).performClick();
        // The time row opens a dialog, and the latest shown dialog is that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.npv_picker_hour)).setValue(7);
        ((NumberPicker) picker.findViewById(R.id.npv_picker_minute)).setValue(5);
        picker.findViewById(R.id.tv_confirm).performClick();
        // Hour 7 and minute 5 are padded to "07:05". The asserts below check that the server row
        // holds the same numbers and gained a reg_token.
        waitFor(() -> "07:05".equals(time.getText().toString()));
        assertEquals(7, alarm().get("hour").getAsInt());
        assertEquals(5, alarm().get("minute").getAsInt());
        assertNotNull(alarm().get("reg_token"));
        assertEquals(reminder.getString(R.string.blood_text_alarm_update_successfully), ShadowToast.getTextOfLatestToast());

        // Toggling again switches status back to 0 and leaves the stored time at 7.
        reminder.findViewById(R.id.iv_remind).performClick();
        waitFor(() -> alarm().get("status").getAsInt() == 0);
        assertTrue(alarm().get("hour").getAsInt() == 7);
    }

    /**
     * Reaches feedback through the settings screen: Mine, then SystemActivity, then
     * FeedbackActivity.
     */
    private FeedbackActivity openFeedback(MainActivity main) {
        mine(main).findViewById(R.id.iv_setting).performClick();
        next(SystemActivity.class).findViewById(R.id.constraint_feedback).performClick();
        return next(FeedbackActivity.class);
    }

    @Test
    public void feedbackWithPhotosIsCompressedUploadedAndStored() throws Exception {
        loginByEmail("ann@example.com");
        FeedbackActivity feedback = openFeedback(startMain());
        // The email field is prefilled with the logged-in account's email.
        assertEquals("ann@example.com", ((TextView) feedback.findViewById(R.id.edt_email)).getText().toString());
        ((TextView) feedback.findViewById(R.id.edt_feedback)).setText("The wave freezes");
        RecyclerView grid = feedback.findViewById(R.id.rv_img);
        // Position 0 is clicked to start the picker. Two picked pictures then give three rows, so
        // one row besides the pictures stays in the grid.
        item(grid, 0).performClick();
        pickPhotos(feedback, image("a.png", 40, 30), image("b.png", 30, 40));
        assertEquals(3, grid.getAdapter().getItemCount());

        feedback.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> !server.rows("feedback").isEmpty());
        JsonObject row = server.rows("feedback").get(0);
        assertEquals("The wave freezes", row.get("content").getAsString());
        assertEquals("ann@example.com", row.get("email").getAsString());
        JsonArray urls = row.getAsJsonArray("image_url");
        assertEquals(2, urls.size());
        // Each of the two URLs must map to a file the upload wrote under the app's storage folder.
        assertTrue(uploaded(feedback, urls.get(0), "storage.example") && uploaded(feedback, urls.get(1), "storage.example"));
        // The screen finishes after a successful submit and shows the success toast.
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.blood_text_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackChecksTheTextEmailAndOrderNumber() {
        FeedbackActivity feedback = openFeedback(startMain());
        TextView content = feedback.findViewById(R.id.edt_feedback), email = feedback.findViewById(R.id.edt_email),
                order = feedback.findViewById(R.id.edt_order), commit = feedback.findViewById(R.id.btn_commit);
        // 301 characters are cut to 300 and the counter shows "300/300". Commit stays disabled
        // while the email is empty.
        content.setText("x".repeat(301));
        assertEquals(300, content.length());
        assertEquals("300/300", ((TextView) feedback.findViewById(R.id.tv_number)).getText().toString());
        assertFalse(commit.isEnabled());
        // "ann@" is rejected and shows the email error. The full address hides the error and
        // enables commit.
        email.setText("ann@");
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.tv_email_error).getVisibility());
        assertFalse(commit.isEnabled());
        email.setText("ann@example.com");
        assertEquals(View.GONE, feedback.findViewById(R.id.tv_email_error).getVisibility());
        assertTrue(commit.isEnabled());

        // Letters are dropped from the order number, so "12a-34" becomes "12-34", which fails the
        // check on commit.
        order.setText("12a-34");
        assertEquals("12-34", order.getText().toString());
        commit.performClick();
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.tv_order_error).getVisibility());

        // A 22-character input is stored as its first 19 characters, "123-1234567-1234567", which
        // passes. The right compound drawable (index 2) becomes the check icon.
        order.setText("123-1234567-1234567-89");
        commit.performClick();
        assertEquals(View.GONE, feedback.findViewById(R.id.tv_order_error).getVisibility());
        assertEquals(R.drawable.blood_ic_email_right, shadowOf(order.getCompoundDrawables()[2]).getCreatedFromResId());
        waitFor(() -> !server.rows("feedback").isEmpty());
        // Exactly one feedback row is stored, so the earlier failed commit sent nothing.
        assertEquals(1, server.rows("feedback").size());
        assertEquals("123-1234567-1234567", server.rows("feedback").get(0).get("order_id").getAsString());
    }

    @Test
    public void ratingTheAppStoresTheCommentAndOpensFeedback() {
        loginByEmail("ann@example.com");
        mine(startMain()).findViewById(R.id.iv_setting).performClick();
        next(SystemActivity.class).findViewById(R.id.constraint_rate_us).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        View stars = score.findViewById(R.id.rating_bar);
        // The tap lands at 156 dp, converted to pixels with the screen density. A down and up
        // there must select level 4 and show the commit view.
        float x = (3 * 46 + 18) * stars.getResources().getDisplayMetrics().density;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        View commit = score.findViewById(R.id.tv_commit);
        assertEquals(View.VISIBLE, commit.getVisibility());
        commit.performClick();
        waitFor(() -> !server.rows("comments").isEmpty());
        JsonObject comment = server.rows("comments").get(0);
        assertEquals(4, comment.get("level").getAsInt());
        // The comment row carries the logged-in user's id.
        assertEquals(UserManager.getInstance().getUserId(), comment.get("userid").getAsString());
        // Waits until an explicit intent is queued on the application, and next then checks that
        // it is FeedbackActivity.
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        next(FeedbackActivity.class);
    }

    @Test
    public void contactUsShowsTheRowsAndTheMailRowWritesAMail() {
        mine(startMain()).findViewById(R.id.iv_setting).performClick();
        next(SystemActivity.class).findViewById(R.id.constraint_contact_us).performClick();
        ContactUsActivity contact = next(ContactUsActivity.class);
        assertEquals("support@bloodoxygen.example", ((TextView) contact.findViewById(R.id.tv_gmail)).getText().toString());
        // The device row only has to contain Build.MODEL, while the email and version must match
        // exactly.
        assertTrue(((TextView) contact.findViewById(R.id.tv_device)).getText().toString().contains(Build.MODEL));
        assertEquals("1.0", ((TextView) contact.findViewById(R.id.tv_version)).getText().toString());
        contact.findViewById(R.id.constraint_gmail).performClick();
        // Tapping the mail row starts an ACTION_SENDTO intent whose data is a mailto URI.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@bloodoxygen.example", mail.getDataString());
    }

    /** Logs an account in on the server from another device; returns its token. */
    static String otherDevice(BloodServer server, String email, String nick) {
        JsonObject in = new JsonObject();
        in.addProperty("login_type", 5);
        in.addProperty("token", "email:" + email);
        in.addProperty("nick_name", nick);
        in.addProperty("device_id", "other-" + email);
        return server.call("v2/user/login", null, in).getAsJsonObject("data").get("token").getAsString();
    }

    /** Posts a question on the server with this session; returns its id. */
    static String ask(BloodServer server, String token, String title) {
        JsonObject in = new JsonObject();
        in.addProperty("title", title);
        in.addProperty("content", "Is this normal?");
        // The question is created with the given session token, and its id comes from data._id.
        return server.call("v2/chat/create", token, in).getAsJsonObject("data").get("_id").getAsString();
    }

    @Test
    public void aLikeRaisesTheBadgeAndTheInboxShowsClearsOpensAndRemovesIt() {
        String ann = loginByEmail("ann@example.com").getToken();
        String oid = ask(server, ann, "Low SpO2 at night");
        JsonObject like = new JsonObject();
        like.addProperty("oid", oid);
        // Bob likes Ann's question, then a push with status_code 20000 and Ann's user id must make
        // the badge visible with count "1".
        server.call("v2/chat/like", otherDevice(server, "bob@example.com", "Bob"), like);
        MainActivity main = startMain();
        TextView count = mine(main).findViewById(R.id.tv_count);
        PushTest.push("status_code", "20000", "receive_userid", UserManager.getInstance().getUserId(), "oid", oid);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        mine(main).findViewById(R.id.constraint_message).performClick();
        NotifyActivity inbox = next(NotifyActivity.class);
        // Opening the inbox hides the badge, sets redDotNumber to 0 in SPUtils and marks every
        // NewMessageCount row as read.
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(0, SPUtils.getInstance().getInt("redDotNumber", 0));
        assertTrue(DbHelper.getInstance().getDaoSession().getNewMessageCountDao().loadAll().stream().allMatch(NewMessageCount::getIsRead));
        RecyclerView list = inbox.findViewById(R.id.rv_notify);
        // Waits until row 0 is bound with a name view, since the list loads after the screen
        // opens.
        waitFor(() -> item(list, 0).findViewById(R.id.tv_name) != null);
        View row = item(list, 0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("liked your question: Low SpO2 at night", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.performClick();
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        waitFor(() -> "Low SpO2 at night".equals(((TextView) detail.findViewById(R.id.tv_question_title)).getText().toString()));

        // Deleting the row marks the server's like as removed. One row without a name view is left
        // in the list.
        row.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> server.rows("likes").get(0).has("removed"));
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewById(R.id.tv_name) == null);
    }
}
