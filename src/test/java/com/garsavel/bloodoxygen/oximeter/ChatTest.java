/*
 * Tests the customer-care chat from both sides against the server's messages table: a user chats
 * in CustomerCareActivity, and an agent works from the CustomerServiceActivity inbox into
 * ChatActivity. Both sides get there by tapping the floating ball that MainActivity adds over its
 * content. Messages from other customers are seeded with server calls made under their own tokens.
 * Failures are produced either by switching the agent's is_customer_care flag or by blocking the
 * picture store, so the resend paths can be checked. Row, image and upload helpers come from
 * MineTest, and unread pushes from PushTest.
 */
package com.garsavel.bloodoxygen.oximeter;

import static com.garsavel.bloodoxygen.oximeter.MineTest.image;
import static com.garsavel.bloodoxygen.oximeter.MineTest.item;
import static com.garsavel.bloodoxygen.oximeter.MineTest.otherDevice;
import static com.garsavel.bloodoxygen.oximeter.MineTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.feature.chat.view.CustomerCareActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.service.view.ChatActivity;
import com.garsavel.bloodoxygen.oximeter.feature.service.view.CustomerServiceActivity;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each test gets a fresh server and a freshly made agent from anAgent.
 */
public class ChatTest extends AppTest {

    /**
     * The agent's server row; its userid is matched against message rows, and the inbox logs the
     * row in by parsing it as UserInfo.
     */
    private JsonObject agent;

    @Before
    public void anAgent() {
        agent = server.makeAgent("Carol");
        // The picture selector ignores an open within 800 ms of the last; each test restarts the clock.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Taps the floating customer-service ball, once the config or the account has shown it. */
    static void tapBall(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The ball is added to the content view after the config or the account arrives, so the
        // content having more than one child means it is there; the ball is taken as the last
        // child.
        waitFor(() -> content.getChildCount() > 1);
        View ball = content.getChildAt(content.getChildCount() - 1);
        // A down and an up at the same point and time reach the ball's touch handling as a tap,
        // which performClick would not.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void type(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_input)).setText(text);
        // Nothing is idled here; callers wait for the send to finish through the row's progress
        // view.
        chat.findViewById(R.id.tv_send).performClick();
    }

    /** Answers the picture selector that the chat opened with a gallery picture. */
    private static void pickPicture(Activity chat, File picture) {
        chat.findViewById(R.id.iv_picture).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(chat).getNextStartedActivityForResult();
        // The request code must be CHOOSE_REQUEST, or the result below would not reach the chat's
        // picture handler.
        assertEquals(PictureConfig.CHOOSE_REQUEST, selector.requestCode);
        LocalMedia media = new LocalMedia();
        // The selector's result carries a single LocalMedia whose compress path is the given file.
        media.setCompressPath(picture.getPath());
        shadowOf(chat).receiveResult(selector.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    private List<JsonObject> messages(String body) {
        // Matches on the start of the body, so a storage address prefix finds picture messages.
        return server.rows("messages").stream().filter(m -> m.get("msg_body").getAsString().startsWith(body))
                .collect(Collectors.toList());
    }

    /** A message sent to customer care from this session's phone. */
    private void write(String token, String body) {
        JsonObject in = new JsonObject();
        in.addProperty("msg_body", body);
        // Type 1 marks a text message; the picture messages checked below carry type 2.
        in.addProperty("msg_type", 1);
        server.call("message/c_send_message", token, in);
    }

    /** Ann, who wrote to customer care before, opens the chat from the ball; it shows the history. */
    private CustomerCareActivity annsChat(int history) {
        // Turning customer service on in the config shows the ball for an ordinary user.
        server.config().addProperty("customer_service", true);
        String ann = loginByEmail("ann@example.com").getToken();
        for (int i = 1; i <= history; i++) {
            write(ann, "Message " + i);
        }
        tapBall(startMain());
        CustomerCareActivity care = next(CustomerCareActivity.class);
        RecyclerView rows = care.findViewById(R.id.rv_chat);
        // The chat loads at most 30 messages at first: annsChat(35) shows 30 rows, annsChat(1)
        // shows 1.
        waitFor(() -> rows.getAdapter().getItemCount() == Math.min(history, 30));
        return care;
    }

    @Test
    public void aUserChatsWithCustomerCareInTextAndPictures() throws IOException {
        CustomerCareActivity care = annsChat(1);
        RecyclerView rows = care.findViewById(R.id.rv_chat);

        type(care, "My reading is 88");
        // The progress view hides once the send has finished; the resend view staying hidden shows
        // that it succeeded.
        waitFor(() -> item(rows, 1).findViewById(R.id.pgb_chat_item).getVisibility() == View.GONE);
        assertEquals(View.GONE, item(rows, 1).findViewById(R.id.id_resend).getVisibility());
        JsonObject text = messages("My reading is 88").get(0);
        // A user's message records the user as the customer and is addressed to the agent.
        assertEquals(UserManager.getInstance().getUserId(), text.get("customer").getAsString());
        assertEquals(agent.get("userid").getAsString(), text.get("send_to").getAsString());

        pickPicture(care, image("finger.png", 40, 30));
        waitFor(() -> !messages("https://chat-images.example/public/").isEmpty());
        JsonObject picture = messages("https://chat-images.example/public/").get(0);
        assertEquals(2, picture.get("msg_type").getAsInt());
        assertTrue(uploaded(care, picture.get("msg_body"), "chat-images.example"));
        // Three rows: the one history message, the text and the picture.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Idling first lets the layout measure itself, so the touches land on a laid-out view.
        shadowOf(Looper.getMainLooper()).idle();
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Forty moves of 30 px each drag from y=30 to y=1200, well past the distance needed to
        // trigger a refresh.
        for (int y = 30; y <= 1200; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(layout.isRefreshing());
        // The spinner's settle animation ends, and calls the listener, only when drawn on a screen.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static String body(RecyclerView rows, int i) {
        return ((TextView) item(rows, i).findViewById(R.id.id_text)).getText().toString();
    }

    @Test
    public void theHistoryShowsTheNewestPageAndOlderOnesOnPull() throws ReflectiveOperationException {
        CustomerCareActivity care = annsChat(35);
        RecyclerView rows = care.findViewById(R.id.rv_chat);
        // With 35 messages and a page of 30, the first page holds Message 6 to Message 35 (35 − 30
        // + 1 = 6).
        assertEquals("Message 6", body(rows, 0));
        assertEquals("Message 35", body(rows, 29));

        rows.scrollToPosition(0);
        pull(care.findViewById(R.id.refresh_layout));
        // The pull loads the remaining five older messages above the others, giving 35 rows from
        // Message 1 to Message 35.
        waitFor(() -> rows.getAdapter().getItemCount() == 35);
        assertEquals("Message 1", body(rows, 0));
        assertEquals("Message 35", body(rows, 34));
    }

    /** A customer writes to customer care from their own phone; returns their user id. */
    private String customerWrites(String email, String nick, String body) {
        write(otherDevice(server, email, nick), body);
        // The customer's user id is looked up by the email key that the login on the other device
        // created.
        return server.user("email:" + email).get("userid").getAsString();
    }

    /** The agent's phone: the ball opens the inbox, which lists this many rows. */
    private RecyclerView inbox(int rows) {
        // The agent's server row is logged in as the app's user by parsing it as UserInfo.
        UserManager.getInstance().login(new Gson().fromJson(agent, UserInfo.class));
        tapBall(startMain());
        RecyclerView threads = next(CustomerServiceActivity.class).findViewById(R.id.rv_chat_list);
        // The adapter's empty view also counts as an item, so a count of 1 alone could be the
        // empty view; its view type is checked too.
        waitFor(() -> threads.getAdapter().getItemCount() == rows && threads.getAdapter().getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW);
        return threads;
    }

    private static String name(RecyclerView threads, int i) {
        return ((TextView) item(threads, i).findViewById(R.id.tv_username)).getText().toString();
    }

    private static ActivityController<ChatActivity> open(RecyclerView threads, int i, int rows) {
        item(threads, i).performClick();
        // Tapping a thread starts ChatActivity; the recorded intent is used to build it, so the
        // chat gets the extras the inbox put in.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, started).setup();
        RecyclerView list = chat.get().findViewById(R.id.rv_chat);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return chat;
    }

    @Test
    public void anAgentAnswersAThreadWhichMovesUpTheInbox() throws ParseException {
        String ann = customerWrites("ann@example.com", "Ann", "Is 88 low?");
        // Ann's message is backdated by an hour (3,600,000 ms), so Bob's message is the newer one
        // and his thread is listed first.
        server.rows("messages").get(0).addProperty("ctime", System.currentTimeMillis() - 3600_000);
        customerWrites("bob@example.com", "Bob", "Hello?");
        RecyclerView threads = inbox(2);
        assertEquals("Bob", name(threads, 0));
        assertEquals("Ann", name(threads, 1));

        ChatActivity chat = open(threads, 1, 1).get();
        // The chat title shows the customer's nickname followed by the email in parentheses.
        assertEquals("Ann (ann@example.com)", chat.getToolBarTitle().getText().toString());
        RecyclerView rows = chat.findViewById(R.id.rv_chat);
        assertEquals("Is 88 low?", body(rows, 0));
        type(chat, "No, it is fine");
        waitFor(() -> item(rows, 1).findViewById(R.id.pgb_chat_item).getVisibility() == View.GONE);
        JsonObject reply = messages("No, it is fine").get(0);
        // An agent's reply is sent from the agent and addressed to the customer's user id.
        assertEquals(agent.get("userid").getAsString(), reply.get("send_from").getAsString());
        assertEquals(ann, reply.get("send_to").getAsString());
        TextView time = item(rows, 1).findViewById(R.id.txt_chat_item_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        // The shown time has minute precision, so it is only checked to be within two minutes
        // (120,000 ms) of now.
        long shown = Constant.DATE_FORMAT_YYMMDDHHMM.parse(time.getText().toString()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 120_000);
        // After the reply, Ann's thread moves to the top of the inbox.
        assertEquals("Ann", name(threads, 0));
    }

    /** The picture store cannot be written to until the returned outage is ended. */
    private static Runnable storageOutage(Activity activity) throws IOException {
        // A plain file is created where the public store directory would be, so writing pictures
        // there fails until the file is deleted.
        File store = new File(activity.getFilesDir(), "amplify-storage/public");
        store.getParentFile().mkdirs();
        // createNewFile returns false if something is already there, which would mean the outage
        // was never set up.
        assertTrue(store.createNewFile());
        return () -> assertTrue(store.delete());
    }

    private void refuseAgent(boolean refuse) {
        // Setting the flag to 0 makes the server refuse the agent's calls; 1 restores them.
        server.user(agent.get("userid").getAsString()).addProperty("is_customer_care", refuse ? 0 : 1);
    }

    @Test
    public void anAgentsFailedReplyAndPictureAreResentToTheCustomer() throws IOException {
        String ann = customerWrites("ann@example.com", "Ann", "Is 88 low?");
        ChatActivity chat = open(inbox(1), 0, 1).get();
        RecyclerView rows = chat.findViewById(R.id.rv_chat);
        refuseAgent(true);
        type(chat, "No, it is fine");
        // The failed reply shows the resend view on its row.
        waitFor(() -> item(rows, 1).findViewById(R.id.id_resend).getVisibility() == View.VISIBLE);
        // The flag is restored before tapping resend, so the retry succeeds.
        refuseAgent(false);
        item(rows, 1).findViewById(R.id.id_resend).performClick();
        waitFor(() -> !messages("No, it is fine").isEmpty());
        assertEquals(ann, messages("No, it is fine").get(0).get("send_to").getAsString());

        Runnable outage = storageOutage(chat);
        pickPicture(chat, image("finger.png", 40, 30));
        waitFor(() -> item(rows, 2).findViewById(R.id.id_resend).getVisibility() == View.VISIBLE);
        outage.run();
        item(rows, 2).findViewById(R.id.id_resend).performClick();
        // Three messages: the customer's question, the resent reply and the picture.
        waitFor(() -> server.rows("messages").size() == 3);
        JsonObject picture = server.rows("messages").get(2);
        assertEquals(ann, picture.get("send_to").getAsString());
        // The agent's picture goes to a different upload host than a user's picture.
        assertTrue(uploaded(chat, picture.get("msg_body"), "chat-uploads.example"));
    }

    @Test
    public void aUsersPictureThatFailedToUploadIsResentAsItsAddress() throws IOException {
        CustomerCareActivity care = annsChat(1);
        RecyclerView rows = care.findViewById(R.id.rv_chat);
        Runnable outage = storageOutage(care);
        pickPicture(care, image("finger.png", 40, 30));
        waitFor(() -> item(rows, 1).findViewById(R.id.id_resend).getVisibility() == View.VISIBLE);
        // A failed upload also hides the progress view, leaving only the resend view.
        assertEquals(View.GONE, item(rows, 1).findViewById(R.id.pgb_chat_item).getVisibility());
        outage.run();
        item(rows, 1).findViewById(R.id.id_resend).performClick();
        // Two messages: the one from history and the picture resent after the store is restored.
        waitFor(() -> server.rows("messages").size() == 2);
        assertTrue(uploaded(care, server.rows("messages").get(1).get("msg_body"), "chat-images.example"));
    }

    private static View thread(RecyclerView threads, String name) {
        // Threads are found by name because new pushes can reorder the inbox.
        for (int i = 0; ; i++) {
            if (name.equals(name(threads, i))) {
                return item(threads, i);
            }
        }
    }

    @Test
    public void leavingAThreadMarksOnlyThatCustomersMessagesRead() {
        String ann = customerWrites("ann@example.com", "Ann", "Is 88 low?");
        String bob = customerWrites("bob@example.com", "Bob", "Hello?");
        RecyclerView threads = inbox(2);
        // Both pushes carry the same time.
        String now = String.valueOf(System.currentTimeMillis());
        for (String customer : new String[]{ann, bob}) {
            // A 20004 push tells the agent about a new message from that customer; rid is a number
            // from 0 to 65535 derived from the customer's id.
            PushTest.push("status_code", "20004", "receive_userid", agent.get("userid").getAsString(), "userid", customer,
                    "rid", String.valueOf(customer.hashCode() & 0xffff), "ctime", now, "msg_type", "1", "msg_body", "Are you there?");
        }
        waitFor(() -> thread(threads, "Ann").findViewById(R.id.tv_new_chat_count).getVisibility() == View.VISIBLE
                && thread(threads, "Bob").findViewById(R.id.tv_new_chat_count).getVisibility() == View.VISIBLE);

        // Ann's position is found first, because the pushes may have changed the order.
        for (int i = 0; i < 2; i++) {
            if (name(threads, i).equals("Ann")) {
                // Leaving her chat, by destroying it, is what marks Ann's messages read.
                open(threads, i, 1).pause().stop().destroy();
                break;
            }
        }
        assertEquals(View.INVISIBLE, thread(threads, "Ann").findViewById(R.id.tv_new_chat_count).getVisibility());
        TextView bobs = thread(threads, "Bob").findViewById(R.id.tv_new_chat_count);
        assertEquals(View.VISIBLE, bobs.getVisibility());
        // Bob's unread count is untouched and still shows 1.
        assertEquals("1", bobs.getText().toString());
    }

    @Test
    public void aFailedInboxPageIsAskedForAgainOnRetry() {
        // Eleven customers write in.
        for (int i = 1; i <= 11; i++) {
            customerWrites("c" + i + "@example.com", "Customer " + i, "Hi");
        }
        RecyclerView threads = inbox(11);
        refuseAgent(true);
        // Row 10 is the load-more row here, as the wait below shows; it is touched once while the
        // agent is refused, so the page request made then fails.
        item(threads, 10);
        waitFor(() -> item(threads, 10).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        refuseAgent(false);
        // Tapping the failed row asks for the page again, now that the agent is allowed, and row
        // 10 then holds a thread.
        item(threads, 10).performClick();
        waitFor(() -> item(threads, 10).findViewById(R.id.tv_username) != null);
        assertEquals(11, threads.getAdapter().getItemCount());
    }
}
