/*
 * Tests the app's FCM handling end to end under Robolectric. push packs key/value pairs into a
 * messaging intent. deliver starts MyFirebaseMessagingService with that intent and blocks until
 * the service stops itself. Each test checks what one status_code does to the fake server's rows,
 * the local database, preferences, badges, dialogs or posted notifications. deliver makes sure
 * WorkManager is initialised first, because getInstance() can throw before that.
 */
package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.feature.chat.view.CustomerCareActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.NewMessageCount;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.ServiceMessage;
import com.garsavel.bloodoxygen.oximeter.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PushTest extends AppTest {

    /** FCM hands the app a push with a notification and these data pairs. */
    static void push(String... data) {
        // Arguments are read as alternating key, value pairs, so an odd count makes data[i + 1]
        // throw ArrayIndexOutOfBoundsException. The loop runs after the three fixed keys, so a
        // repeated key overwrites one of them.
        Bundle extras = new Bundle();
        extras.putString("from", "fcm");
        // The Firebase library reads the gcm.notification.* keys into
        // RemoteMessage.getNotification(). That is why the last test finds this title and body on
        // the posted notification.
        extras.putString("gcm.notification.title", "Blood Oxygen");
        extras.putString("gcm.notification.body", "You have news");
        for (int i = 0; i < data.length; i += 2) {
            extras.putString(data[i], data[i + 1]);
        }
        // This is the action the Firebase library uses to hand a received message to a
        // FirebaseMessagingService.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras));
    }

    /** Starts the messaging service as FCM does and waits until it has handled the intent. */
    static void deliver(Intent intent) {
        try {
            // getInstance() throws IllegalStateException until WorkManager is initialised. Once it
            // is, the probe returns and the provider is not touched again.
            WorkManager.getInstance();
        } catch (IllegalStateException notYet) {
            // Android creates the manifest's providers (WorkManager's initializer) at process start.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("com.garsavel.bloodoxygen.oximeter.workmanager-init").close();
        }
        // startCommand(0, 1) passes no flags and start id 1. The library handles the intent off
        // the main thread and stops the service when it is done. Waiting for isStoppedBySelf
        // therefore lets the caller see the handler's direct effects, but UI updates still need
        // their own waitFor.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent)
                .create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aNewTokenIsUploadedWithTheDeviceId() {
        // The upload reaches the server asynchronously, so the test waits before reading
        // push_tokens.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"));
        waitFor(() -> server.rows("push_tokens").stream().anyMatch(t -> t.get("registration_token").getAsString().equals("fcm-token-1")));
        JsonObject token = server.rows("push_tokens").stream()
                .filter(t -> t.get("registration_token").getAsString().equals("fcm-token-1")).findFirst().get();
        assertEquals("a1b2c3d4e5f60718", token.get("device_id").getAsString());
    }

    @Test
    public void aMessagePushForThisAccountRaisesTheBadges() {
        loginByEmail("ann@example.com");
        MainActivity main = startMain();
        String me = UserManager.getInstance().getUserId();
        // Of four pushes, one is addressed to another account and is ignored, so the badge must
        // end at 3, not 4.
        push("status_code", "20000", "receive_userid", "someone-else", "oid", "q1");
        push("status_code", "20000", "receive_userid", me, "oid", "q1");
        push("status_code", "20000", "receive_userid", me, "oid", "q2");
        // A second like on the same question counts too.
        push("status_code", "20000", "receive_userid", me, "oid", "q1");
        TextView count = MineTest.mine(main).findViewById(R.id.tv_count);
        waitFor(() -> "3".equals(count.getText().toString()));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(3, SPUtils.getInstance().getInt("redDotNumber", 0));
        // Tab index 2 is the third tab, the one StartApp captures as the mine screen.
        View tabDot = main.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tab_layout)
                .getTabAt(2).getCustomView().findViewById(R.id.tv_new_chat_count);
        assertEquals(View.VISIBLE, tabDot.getVisibility());
        // The three counted pushes name only two questions (q1, q2, q1). The table ends with two
        // rows, while the badge and redDotNumber count all three pushes.
        List<NewMessageCount> rows = DbHelper.getInstance().getDaoSession().getNewMessageCountDao().loadAll();
        assertEquals(2, rows.size());
        assertEquals(me, rows.get(0).getUserid());
        assertFalse(rows.get(0).getIsRead());
    }

    @Test
    public void anOfflinePushAsksToLogInAgain() {
        loginByEmail("ann@example.com");
        startMain();
        // Status 20001 for the logged-in account shows the offline dialog once the push is
        // handled, so the test polls until a dialog is showing.
        push("status_code", "20001", "receive_userid", UserManager.getInstance().getUserId());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("Your account is already logged in on another device, please log in again.",
                ((TextView) offline.findViewById(R.id.tv_content)).getText().toString());
        // One click on confirm clears the stored user, writes login_enter and opens the login
        // chooser.
        offline.findViewById(R.id.tv_confirm).performClick();
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals(6, SPUtils.getInstance().getInt("login_enter", 0));
        next(LoginSelectActivity.class);
    }

    @Test
    public void aChatPushIsStoredAndShownInTheOpenChat() {
        // The agent and the customer_service switch must exist on the server before the chat
        // opens. The Hello sent through the server gives the chat its first row.
        JsonObject agent = server.makeAgent("Carol");
        server.config().addProperty("customer_service", true);
        JsonObject hello = new JsonObject();
        hello.addProperty("msg_body", "Hello");
        hello.addProperty("msg_type", 1);
        server.call("message/c_send_message", loginByEmail("ann@example.com").getToken(), hello);
        ChatTest.tapBall(startMain());
        CustomerCareActivity care = next(CustomerCareActivity.class);
        RecyclerView rows = care.findViewById(R.id.rv_chat);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        push("status_code", "20004", "receive_userid", UserManager.getInstance().getUserId(),
                "userid", agent.get("userid").getAsString(), "nickName", "Carol", "rid", "7",
                "ctime", String.valueOf(System.currentTimeMillis()), "msg_type", "1", "msg_body", "We are looking into it");
        // The open chat gets the pushed message as its second row, with no reload.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("We are looking into it",
                ((TextView) MineTest.item(rows, 1).findViewById(R.id.id_text)).getText().toString());
        ServiceMessage stored = DbHelper.getInstance().getDaoSession().getServiceMessageDao().loadAll().get(0);
        assertEquals(agent.get("userid").getAsString(), stored.getSendFrom());
        // blong holds the receiving account and sendFrom holds the agent.
        assertEquals(UserManager.getInstance().getUserId(), stored.getBlong());
        assertFalse(stored.getIsRead());
    }

    @Test
    public void anotherPushPostsANotificationThatOpensTheApp() {
        // This test has no login. Status 20002 is none of the codes the other tests use, and it
        // ends as a system notification built from the push's title and body.
        push("status_code", "20002");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Blood Oxygen", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("You have news", shadowOf(shown.get(0)).getContentText());
        // contentIntent is a PendingIntent, and the shadow exposes the Intent it wraps.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
