package com.garsavel.bloodoxygen.oximeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.base.BloodBaseFragment;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.feature.chart.ChartFragment;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.measure.MeasureFragment;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MemberInfoActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MineFragment;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MemberTest extends AppTest {

    /**
     * The account's login answer: its token authorizes server calls, and its mid is the account's
     * own member.
     */
    private UserInfo user;

    /** An e-mail account "Bob" whose profile is complete. */
    @Before
    public void logIn() {
        user = loginByEmail("bob@example.com");
        JsonObject profile = new JsonObject();
        profile.addProperty("nick_name", "Bob");
        profile.addProperty("birthday", "1970-01-01");
        // The profile is written through the server API, then the account logs in again so that
        // user holds the updated name and birthday.
        server.call("v2/user/update", user.getToken(), profile);
        user = loginByEmail("bob@example.com");
    }

    /**
     * Opens the main screen as startMain does, but lets it lay out its tabs before the server answers, as over a
     * real network: the server stand-in answers nothing while the test holds it.
     */
    private MainActivity start() {
        MainActivity main;
        // Each BloodBaseFragment must already have its view while the server is held, before any
        // answer arrives.
        synchronized (server) {
            SPUtils.getInstance().put("privacy", false);
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertTrue(!(f instanceof BloodBaseFragment) || f.getView() != null);
            }
        }
        // Once the hold is released the server answers; the wait ends when the app holds as many
        // members as the server's members rows.
        waitFor(() -> UserManager.getInstance().getMemberList().size() == server.rows("members").size());
        return main;
    }

    private String addMember(String name) {
        JsonObject in = new JsonObject();
        in.addProperty("nick_name", name);
        in.addProperty("birthday", "2010-05-06");
        // Returns the new member's mid from the create call's data object.
        return server.call("v2/member/create", user.getToken(), in).getAsJsonObject("data").get("mid").getAsString();
    }

    /**
     * Returns null when no server member has that nick_name; the delete test uses this to see that
     * a row is gone.
     */
    private JsonObject serverMember(String name) {
        for (JsonObject m : server.rows("members")) {
            if (m.get("nick_name").getAsString().equals(name)) return m;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 0 is Chart, 1 is Measure and 2 is Mine, as these tests use them; the method returns
     * the first fragment of the requested type after the tap.
     */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView mineList(MainActivity main) {
        return tab(main, 2, MineFragment.class).getView().findViewById(R.id.rv_mine);
    }

    /** The names the list shows, row by row. */
    private static List<String> names(RecyclerView list, int nameId) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A position with no bound row, for example one off screen, reads as "?", so the list
            // keeps one entry per item and a comparison with it fails.
            names.add(row == null ? "?" : ((TextView) row.itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the row at that position is laid out; otherwise
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // One gesture: a down, then 20 moves 50 ms apart in equal steps (step 10 is halfway), then
        // an up at 1100 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Swipes a row from its right edge to its left edge; true when its menu stays open. */
    private static boolean swipe(View row) {
        // Drags from 10 px inside the right edge to 10 px from the left edge; a scrollX above zero
        // means the row stayed scrolled open to show its menu.
        drag(row, row.getWidth() - 10, row.getHeight() / 2f, 10, row.getHeight() / 2f);
        return row.getScrollX() > 0;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow avatarPopup(Fragment tab) {
        tab.getView().findViewById(R.id.iv_user).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void clickText(View root, String text) {
        // Walks the tree depth-first and clicks every TextView whose text matches, not just the
        // first one.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private static void noScreenStarted() {
        // Drains the started activities; intents without a component pass, but any explicit screen
        // start fails the test.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void membersOnTheServerAreListedAndTappingOneSwitchesTheCurrentMember() {
        String kid = addMember("Kid");
        String gran = addMember("Gran");
        MainActivity main = start();
        RecyclerView mine = mineList(main);
        // The account's own member comes first, then the members in the order they were created.
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob", "Kid", "Gran")));

        MeasureFragment measure = tab(main, 1, MeasureFragment.class);
        PopupWindow popup = avatarPopup(measure);
        RecyclerView choices = popup.getContentView().findViewById(R.id.rv_member);
        assertEquals(Arrays.asList("Bob", "Kid", "Gran"), names(choices, R.id.tv_name));
        // Position 1 is Kid; picking it closes the popup, makes Kid the current member, updates
        // the Measure header and shows the success toast.
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(kid, UserManager.getInstance().getUserInfo().getMid());
        assertEquals("Kid", text(measure.getView(), R.id.tv_user));
        assertEquals(main.getString(R.string.blood_text_switch_user_successfully), ShadowToast.getTextOfLatestToast());

        // Tapping a Mine row's content also switches the member, and the Mine and Chart headers
        // follow.
        row(mineList(main), 2).findViewById(R.id.content).performClick();
        idle();
        assertEquals(gran, UserManager.getInstance().getUserInfo().getMid());
        assertEquals("Gran", UserManager.getInstance().getUserInfo().getNick_name());
        assertEquals("Gran", text(tab(main, 2, MineFragment.class).getView(), R.id.tv_username));
        assertEquals("Gran", text(tab(main, 0, ChartFragment.class).getView(), R.id.tv_username));
    }

    @Test
    public void membersAreAddedAndEditedWithANameAndABirthday() {
        MainActivity main = start();
        RecyclerView mine = mineList(main);
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob")));

        tab(main, 2, MineFragment.class).getView().findViewById(R.id.iv_add_member).performClick();
        MemberInfoActivity add = next(MemberInfoActivity.class);
        View save = add.findViewById(R.id.btn_save);
        // Save stays disabled until both a name and a birthday are set; the gender does not affect
        // it.
        assertFalse(save.isEnabled());
        ((EditText) add.findViewById(R.id.edt_name)).setText("Kid");
        assertFalse(save.isEnabled());
        add.findViewById(R.id.tv_birth).performClick();
        // Confirming the date picker without changing it picks today, saved as today's ISO date.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.anke_dialog_confirm));
        assertTrue(save.isEnabled());
        ((ViewGroup) add.findViewById(R.id.gv_gender)).getChildAt(0).performClick();
        // The gender group's first child was tapped, so the new member is saved with gender 2.
        save.performClick();
        waitFor(add::isFinishing);
        JsonObject kid = serverMember("Kid");
        assertEquals(2, kid.get("gender").getAsInt());
        assertEquals(LocalDate.now().toString(), kid.get("birthday").getAsString());
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob", "Kid")));

        // view_top opens the current member, the account's own, for editing.
        tab(main, 2, MineFragment.class).getView().findViewById(R.id.view_top).performClick();
        MemberInfoActivity edit = next(MemberInfoActivity.class);
        EditText name = edit.findViewById(R.id.edt_name);
        assertEquals("Bob", name.getText().toString());
        assertEquals("1970-01-01", text(edit.findViewById(android.R.id.content), R.id.tv_birth));
        name.setText("");
        // Clearing the name disables save again.
        assertFalse(edit.findViewById(R.id.btn_save).isEnabled());
        name.setText("Robert");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Robert", server.rows("members").get(0).get("nick_name").getAsString());
        // Editing renames the existing row and adds none, so there are still two.
        assertEquals(2, server.rows("members").size());
        assertEquals("Robert", UserManager.getInstance().getUserInfo().getNick_name());
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Robert", "Kid")));

        PopupWindow popup = avatarPopup(tab(main, 1, MeasureFragment.class));
        popup.getContentView().findViewById(R.id.constraint_add).performClick();
        // The popup's add button opens MemberInfoActivity with no member_info extra.
        assertNull(next(MemberInfoActivity.class).getIntent().getSerializableExtra("member_info"));
    }

    @Test
    public void anEleventhMemberIsRefused() {
        // Nine added members plus the account's own makes ten.
        for (int i = 2; i <= 10; i++) addMember("Member " + i);
        MainActivity main = start();
        RecyclerView mine = mineList(main);
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
        // Drains what start-up launched, so the later check only sees what the add buttons did.
        noScreenStarted();
        tab(main, 2, MineFragment.class).getView().findViewById(R.id.iv_add_member).performClick();
        idle();
        // Both add buttons refuse with blood_text_member_tips and open no screen, and the server
        // keeps ten members.
        assertEquals(main.getString(R.string.blood_text_member_tips), ShadowToast.getTextOfLatestToast());
        avatarPopup(tab(main, 1, MeasureFragment.class)).getContentView().findViewById(R.id.constraint_add).performClick();
        idle();
        noScreenStarted();
        assertEquals(10, server.rows("members").size());
    }

    @Test
    public void aSwipedMemberIsDeletedAndDeletingTheCurrentOneSwitchesToTheAccountsOwn() {
        addMember("Kid");
        String gran = addMember("Gran");
        MainActivity main = start();
        RecyclerView mine = mineList(main);
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob", "Kid", "Gran")));
        row(mine, 2).findViewById(R.id.content).performClick();
        assertEquals(gran, UserManager.getInstance().getUserInfo().getMid());

        // The account's own row does not stay swiped open.
        assertFalse(swipe(row(mine, 0)));
        View kid = row(mine, 1);
        assertTrue(swipe(kid));
        kid.findViewById(R.id.right).performClick();
        // Confirming deletes Kid on the server and removes it from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> serverMember("Kid") == null);
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob", "Gran")));

        // Gran, the current member, is now at position 1; deleting it switches the current member
        // back to the account's mid, and the Mine header back to Bob.
        View current = row(mine, 1);
        assertTrue(swipe(current));
        current.findViewById(R.id.right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> names(mine, R.id.tv_username).equals(Arrays.asList("Bob")));
        assertNull(serverMember("Gran"));
        assertEquals(user.getMid(), UserManager.getInstance().getUserInfo().getMid());
        assertEquals("Bob", text(tab(main, 2, MineFragment.class).getView(), R.id.tv_username));
    }

    @Test
    public void aRowViewThatShowedTheAccountsOwnMemberCanBeSwipedWhenReusedForAnother() {
        for (int i = 2; i <= 10; i++) addMember("Member " + i);
        MainActivity main = start();
        RecyclerView mine = mineList(main);
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
        View first = row(mine, 0);
        assertFalse(swipe(first));
        // Two drags from the bottom to the top scroll to the end of the ten rows.
        drag(mine, 10, mine.getHeight() - 10, 10, 10);
        drag(mine, 10, mine.getHeight() - 10, 10, 10);
        // Scrolling to the end reuses the first row's view for a lower member.
        assertTrue(mine.getChildAdapterPosition(first) > 0);
        assertTrue(swipe(first));
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfGettingTheMemberPopup() {
        // After logout the user is a guest: both avatar buttons open LoginSelectActivity, and no
        // popup is ever shown.
        UserManager.getInstance().logout();
        MainActivity main = startMain();
        tab(main, 1, MeasureFragment.class).getView().findViewById(R.id.iv_user).performClick();
        next(LoginSelectActivity.class);
        tab(main, 0, ChartFragment.class).getView().findViewById(R.id.iv_user).performClick();
        next(LoginSelectActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
