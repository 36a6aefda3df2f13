package com.garsavel.bloodoxygen.oximeter;

import static com.garsavel.bloodoxygen.oximeter.MineTest.ask;
import static com.garsavel.bloodoxygen.oximeter.MineTest.image;
import static com.garsavel.bloodoxygen.oximeter.MineTest.item;
import static com.garsavel.bloodoxygen.oximeter.MineTest.otherDevice;
import static com.garsavel.bloodoxygen.oximeter.MineTest.pickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.util.SPUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mainpage.MainActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.MineFragment;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.MyQuestionActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionDetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionListActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class QuestionTest extends AppTest {

    private String bob;

    @Before
    public void freshProcessAndAnotherUser() {
        UserManager.getInstance().logout();
        bob = otherDevice(server, "bob@example.com", "Bob");
    }

    private View mine(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private QuestionListActivity community() {
        mine(startMain()).findViewById(R.id.constraint_question).performClick();
        return next(QuestionListActivity.class);
    }

    private static RecyclerView list(QuestionListActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_question);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<JsonObject> live() {
        return server.rows("questions").stream().filter(q -> q.get("status").getAsInt() == 1).collect(Collectors.toList());
    }

    @Test
    public void theCommunityIsBrowsedPageByPage() {
        String cara = otherDevice(server, "cara@example.com", "Cara");
        for (int i = 1; i <= 11; i++) {
            ask(server, i % 2 == 0 ? bob : cara, "Question " + i);
        }
        RecyclerView list = list(community(), 11);
        assertNull(item(list, 10).findViewById(R.id.tv_question_title));
        waitFor(() -> item(list, 10).findViewById(R.id.tv_question_title) != null);
        assertEquals(11, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            titles.add(text(item(list, i), R.id.tv_question_title));
            assertTrue(Set.of("Bob", "Cara").contains(text(item(list, i), R.id.tv_user_name)));
        }
        assertEquals(11, titles.size());
    }

    @Test
    public void aDetailCountsTheViewAndTogglesTheLikeInTheList() {
        String oid = ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        RecyclerView list = list(community(), 1);
        item(list, 0).performClick();
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        TextView read = detail.findViewById(R.id.tv_question_read), praise = detail.findViewById(R.id.tv_question_praise);
        waitFor(() -> "1".equals(read.getText().toString()));
        assertEquals("Low SpO2 at night", text(detail.getWindow().getDecorView(), R.id.tv_question_title));
        assertEquals(1, server.rows("questions").get(0).get("views").getAsInt());

        praise.performClick();
        waitFor(() -> "1".equals(praise.getText().toString()));
        assertEquals(oid, server.rows("likes").get(0).get("oid").getAsString());
        assertEquals("1", text(item(list, 0), R.id.tv_question_praise));
        assertEquals("1", text(item(list, 0), R.id.tv_question_read));
        praise.performClick();
        waitFor(() -> "0".equals(praise.getText().toString()));
        assertTrue(server.rows("likes").isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeLiking() {
        ask(server, bob, "Low SpO2 at night");
        item(list(community(), 1), 0).findViewById(R.id.tv_question_praise).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.tv_ok).performClick();
        next(LoginSelectActivity.class);
        assertEquals(5, SPUtils.getInstance().getInt("login_enter", 0));
        assertTrue(server.rows("likes").isEmpty());
    }

    @Test
    public void anotherUsersPostIsReportedWithTheChosenType() {
        String oid = ask(server, bob, "Buy my pills");
        loginByEmail("ann@example.com");
        ask(server, UserManager.getInstance().getUserInfo().getToken(), "My own question");
        RecyclerView list = list(community(), 2);
        View bobs = item(list, 0).findViewById(R.id.iv_menu).getVisibility() == View.VISIBLE ? item(list, 0) : item(list, 1);
        View own = bobs == item(list, 0) ? item(list, 1) : item(list, 0);
        assertEquals(View.GONE, own.findViewById(R.id.iv_menu).getVisibility());

        bobs.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tipoffs = ShadowDialog.getLatestDialog();
        tipoffs.findViewById(R.id.tip_offs_type3).performClick();
        tipoffs.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !server.rows("tipoffs").isEmpty());
        JsonObject report = server.rows("tipoffs").get(0);
        assertEquals(3, report.get("err_type").getAsInt());
        assertEquals(oid, report.get("oid").getAsString());
        assertEquals(server.rows("questions").get(0).get("userid").getAsString(), report.get("author").getAsString());
        waitFor(() -> "Your report has been received".equals(ShadowToast.getTextOfLatestToast()));
    }
}
