package com.garsavel.bloodoxygen.oximeter;

import static com.garsavel.bloodoxygen.oximeter.MineTest.image;
import static com.garsavel.bloodoxygen.oximeter.MineTest.item;
import static com.garsavel.bloodoxygen.oximeter.MineTest.otherDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.feature.chat.view.CustomerCareActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ChatTest extends AppTest {

    private JsonObject agent;

    @Before
    public void freshProcessAndAnAgent() {
        UserManager.getInstance().logout();
        agent = server.makeAgent("Carol");
    }

    /** Taps the floating customer-service ball, once the config or the account has shown it. */
    private static void tapBall(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        waitFor(() -> content.getChildCount() > 1);
        View ball = content.getChildAt(content.getChildCount() - 1);
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void type(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_input)).setText(text);
        chat.findViewById(R.id.tv_send).performClick();
    }

    /** Answers the picture selector that the chat opened with a gallery picture. */
    private static void pickPicture(Activity chat, File picture) {
        chat.findViewById(R.id.iv_picture).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(188, selector.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        shadowOf(chat).receiveResult(selector.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    private List<JsonObject> messages(String body) {
        return server.rows("messages").stream().filter(m -> m.get("msg_body").getAsString().startsWith(body))
                .collect(Collectors.toList());
    }

    private static View status(RecyclerView rows, int i, int id) {
        return item(rows, i).findViewById(id);
    }

    private File stored(Activity activity, String url, String host) {
        return new File(activity.getFilesDir(), "amplify-storage/public/" + url.replace(host, ""));
    }

    @Test
    public void aUserChatsWithCustomerCareInTextAndPictures() throws IOException {
        server.config().addProperty("customer_service", true);
        loginByEmail("ann@example.com");
        tapBall(startMain());
        CustomerCareActivity care = next(CustomerCareActivity.class);
        RecyclerView rows = care.findViewById(R.id.rv_chat);

        type(care, "My reading is 88");
        waitFor(() -> status(rows, 0, R.id.pgb_chat_item).getVisibility() == View.GONE);
        assertEquals(View.GONE, status(rows, 0, R.id.id_resend).getVisibility());
        JsonObject text = messages("My reading is 88").get(0);
        assertEquals(UserManager.getInstance().getUserId(), text.get("customer").getAsString());
        assertEquals(agent.get("userid").getAsString(), text.get("send_to").getAsString());

        pickPicture(care, image("finger.png", 40, 30));
        waitFor(() -> !messages("https://chat-images.example/public/").isEmpty());
        JsonObject picture = messages("https://chat-images.example/public/").get(0);
        assertEquals(2, picture.get("msg_type").getAsInt());
        assertTrue(stored(care, picture.get("msg_body").getAsString(), "https://chat-images.example/public/").isFile());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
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
        server.config().addProperty("customer_service", true);
        String ann = loginByEmail("ann@example.com").getToken();
        for (int i = 1; i <= 35; i++) {
            JsonObject in = new JsonObject();
            in.addProperty("msg_body", "Message " + i);
            in.addProperty("msg_type", 1);
            server.call("message/c_send_message", ann, in);
        }
        tapBall(startMain());
        CustomerCareActivity care = next(CustomerCareActivity.class);
        RecyclerView rows = care.findViewById(R.id.rv_chat);
        waitFor(() -> rows.getAdapter().getItemCount() == 30);
        assertEquals("Message 6", body(rows, 0));
        assertEquals("Message 35", body(rows, 29));

        rows.scrollToPosition(0);
        pull(care.findViewById(R.id.refresh_layout));
        waitFor(() -> rows.getAdapter().getItemCount() == 35);
        assertEquals("Message 1", body(rows, 0));
        assertEquals("Message 35", body(rows, 34));
    }
}
