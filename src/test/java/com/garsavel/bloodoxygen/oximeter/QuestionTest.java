/*
 * Covers the question community against the fake server: paging and a failed page, the detail's
 * view count and like toggle, guest prompts, reporting, asking with photos, word masking, drafts,
 * the daily limit and deleting from My questions. Questions are seeded directly on the server
 * through MineTest.ask, mostly under a second account made in @Before. Screens are reached by
 * tapping through from the main page. The helpers wait on adapters because server answers arrive
 * asynchronously, and they find rows by position or title.
 */
package com.garsavel.bloodoxygen.oximeter;

import static com.garsavel.bloodoxygen.oximeter.MineTest.ask;
import static com.garsavel.bloodoxygen.oximeter.MineTest.image;
import static com.garsavel.bloodoxygen.oximeter.MineTest.item;
import static com.garsavel.bloodoxygen.oximeter.MineTest.mine;
import static com.garsavel.bloodoxygen.oximeter.MineTest.otherDevice;
import static com.garsavel.bloodoxygen.oximeter.MineTest.pickPhotos;
import static com.garsavel.bloodoxygen.oximeter.MineTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.anke.common.core.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.component.login.LoginSelectActivity;
import com.garsavel.bloodoxygen.oximeter.customview.ninegridlayout.NineGridlayout;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.MyQuestionActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionDetailActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.QuestionListActivity;
import com.garsavel.bloodoxygen.oximeter.feature.mine.question.ReportActivity;
import com.google.gson.JsonArray;
import com.huantansheng.easyphotos.EasyPhotos;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class QuestionTest extends AppTest {

    /**
     * This is the value otherDevice returns for the second account. ask takes it as the author, in
     * the same place it takes the logged-in user's token.
     */
    private String bob;

    @Before
    public void anotherUser() {
        bob = otherDevice(server, "bob@example.com", "Bob");
    }

    /**
     * Opens the community from the mine tab's question tile and returns the activity that the tap
     * started.
     */
    private QuestionListActivity community() {
        mine(startMain()).findViewById(R.id.constraint_question).performClick();
        return next(QuestionListActivity.class);
    }

    private static RecyclerView list(QuestionListActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_question);
        // BaseQuickAdapter shows its empty view as a single item, so a count of 1 cannot tell one
        // question from none. Position 0 must also not be the empty view. With load-more on, the
        // count includes the footer.
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getAdapter().getItemViewType(0) != BaseQuickAdapter.EMPTY_VIEW);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Scans up from position 0 with no upper bound and stops only at a row whose title matches, so
     * the title must be in the list.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; ; i++) {
            if (title.equals(text(item(list, i), R.id.tv_question_title))) {
                return item(list, i);
            }
        }
    }

    /**
     * Returns the questions the server still shows (status 1). The delete test counts these.
     */
    private List<JsonObject> live() {
        return server.rows("questions").stream().filter(q -> q.get("status").getAsInt() == 1).collect(Collectors.toList());
    }

    @Test
    public void theCommunityIsBrowsedPageByPage() {
        String cara = otherDevice(server, "cara@example.com", "Cara");
        for (int i = 1; i <= 11; i++) {
            ask(server, i % 2 == 0 ? bob : cara, "Question " + i);
        }
        // Eleven questions give a first page of ten plus the load-more footer at position 10,
        // which makes 11 items. When the second page arrives, that position holds the eleventh
        // question and the count stays 11, so no footer is left after the last page.
        RecyclerView list = list(community(), 11);
        assertEquals(BaseQuickAdapter.LOADING_VIEW, list.getAdapter().getItemViewType(10));
        waitFor(() -> item(list, 10).findViewById(R.id.tv_question_title) != null);
        assertEquals(11, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            titles.add(text(item(list, i), R.id.tv_question_title) + " by " + text(item(list, i), R.id.tv_user_name));
        }
        // Eleven distinct title-and-author pairs means no question was repeated or dropped across
        // the two pages. Question 11 has an odd number, so the third account asked it; question 10
        // has an even number, so the second account did.
        assertEquals(11, titles.size());
        assertTrue(titles.contains("Question 11 by Cara") && titles.contains("Question 10 by Bob"));
    }

    @Test
    public void aFailedLaterPageKeepsTheAddButton() {
        String cara = otherDevice(server, "cara@example.com", "Cara");
        for (int i = 1; i <= 11; i++) {
            ask(server, i % 2 == 0 ? bob : cara, "Question " + i);
        }
        QuestionListActivity community = community();
        RecyclerView list = list(community, 11);
        // Stopping the server after the first page makes the load-more request fail, so the footer
        // switches to its fail view.
        server.stop();
        waitFor(() -> item(list, 10).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, community.findViewById(R.id.iv_add).getVisibility());
    }

    @Test
    public void aDetailCountsTheViewAndTogglesTheLikeInTheList() {
        String oid = ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        RecyclerView list = list(community(), 1);
        item(list, 0).performClick();
        QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        TextView read = detail.findViewById(R.id.tv_question_read), praise = detail.findViewById(R.id.tv_question_praise);
        // Opening the detail raises the server's view count to 1. The detail shows it once the
        // answer arrives.
        waitFor(() -> "1".equals(read.getText().toString()));
        assertEquals("Low SpO2 at night", text(detail.getWindow().getDecorView(), R.id.tv_question_title));
        assertEquals(1, server.rows("questions").get(0).get("views").getAsInt());

        praise.performClick();
        waitFor(() -> "1".equals(praise.getText().toString()));
        assertEquals(oid, server.rows("likes").get(0).get("oid").getAsString());
        // The list row behind the open detail already shows the new like and view counts.
        assertEquals("1", text(item(list, 0), R.id.tv_question_praise));
        assertEquals("1", text(item(list, 0), R.id.tv_question_read));
        praise.performClick();
        waitFor(() -> "0".equals(praise.getText().toString()));
        // A second tap deletes the like row on the server and brings the count back to 0.
        assertTrue(server.rows("likes").isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeLiking() {
        ask(server, bob, "Low SpO2 at night");
        // Without a login, tapping like shows a prompt instead of liking. Confirming the prompt
        // opens the login chooser with login_enter set to 5, and no like row is written.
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
        View bobs = row(list, "Buy my pills");
        // The menu is hidden on the user's own question, so only other users' posts offer a
        // report.
        assertEquals(View.GONE, row(list, "My own question").findViewById(R.id.iv_menu).getVisibility());

        bobs.findViewById(R.id.iv_menu).performClick();
        // Idling runs the work the tap posted to the main looper, so the report dialog exists
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tipoffs = ShadowDialog.getLatestDialog();
        tipoffs.findViewById(R.id.tip_offs_type3).performClick();
        tipoffs.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !server.rows("tipoffs").isEmpty());
        // The tip_offs_type3 option is sent as err_type 3, together with the question's oid and
        // its author's userid.
        JsonObject report = server.rows("tipoffs").get(0);
        assertEquals(3, report.get("err_type").getAsInt());
        assertEquals(oid, report.get("oid").getAsString());
        assertEquals(server.rows("questions").get(0).get("userid").getAsString(), report.get("author").getAsString());
        waitFor(() -> "Your report has been received".equals(ShadowToast.getTextOfLatestToast()));
    }

    private ReportActivity openAsk(QuestionListActivity community) {
        community.findViewById(R.id.iv_add).performClick();
        return next(ReportActivity.class);
    }

    @Test
    public void aQuestionWithPhotosIsPublishedAndHeadsTheList() throws Exception {
        ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        QuestionListActivity community = community();
        RecyclerView list = list(community, 1);
        ReportActivity report = openAsk(community);
        ((TextView) report.findViewById(R.id.edt_title)).setText("Is 94 fine?");
        ((TextView) report.findViewById(R.id.edt_content)).setText("After a run my reading is 94.");
        // Position 0 of the image grid is the add cell. Tapping it opens the picker, whose answer
        // pickPhotos supplies.
        item(report.findViewById(R.id.rv_img), 0).performClick();
        pickPhotos(report, image("a.png", 40, 30), image("b.png", 30, 40));
        report.findViewById(R.id.tv_publish).performClick();
        waitFor(report::isFinishing);

        // Row 0 is the seeded question and row 1 is the new one. Each URL in image_list must be
        // one that the activity uploaded.
        JsonObject asked = server.rows("questions").get(1);
        assertEquals("Is 94 fine?", asked.get("title").getAsString());
        assertEquals(UserManager.getInstance().getUserId(), asked.get("userid").getAsString());
        JsonArray urls = asked.getAsJsonArray("image_list");
        assertEquals(2, urls.size());
        assertTrue(uploaded(report, urls.get(0), "storage.example") && uploaded(report, urls.get(1), "storage.example"));
        // Back on the list, the new question already heads it without a manual refresh.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Is 94 fine?", text(item(list, 0), R.id.tv_question_title));
    }

    @Test
    public void aPhotoGridGivenTenUrlsLaysOutItsNineCells() {
        NineGridlayout grid = new NineGridlayout(RuntimeEnvironment.getApplication());
        grid.setUrlList(Collections.nCopies(10, "file:///a.png"));
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 900, grid.getMeasuredHeight());
        // Ten URLs are laid out in 900 px of width with an unspecified height (spec 0). The ninth
        // cell (index 8) ends at y = 900, so three rows fill a 900 by 900 square and the tenth URL
        // adds no fourth row.
        assertEquals(900, grid.getChildAt(8).getBottom());
    }

    @Test
    public void anEmptyPickerAnswerEmptiesThePhotoGrid() throws Exception {
        ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        ReportActivity report = openAsk(community());
        RecyclerView grid = report.findViewById(R.id.rv_img);
        item(grid, 0).performClick();
        pickPhotos(report, image("a.png", 40, 30));
        item(grid, 1).performClick();
        // The second picker launch gets RESULT_OK with an empty photo list. The grid goes from one
        // photo plus the add cell (2 items) back to the add cell alone (1).
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, new ArrayList<>()));
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void sensitiveWordsAreMaskedBeforeAQuestionIsSent() {
        ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        ReportActivity report = openAsk(community());
        TextView title = report.findViewById(R.id.edt_title), content = report.findViewById(R.id.edt_content);
        View publish = report.findViewById(R.id.tv_publish);
        title.setText("Is this shit normal?");
        // Publish stays disabled while the content is empty, even when a title is present.
        assertFalse(publish.isEnabled());
        content.setText("My FUCKING oximeter says 88, bullshit?");
        // The first tap replaces each matched word with one asterisk per letter, shows tv_tips and
        // sends nothing. A word that contains another listed word is masked whole: 8 stars, not 4.
        publish.performClick();
        assertEquals("Is this **** normal?", title.getText().toString());
        assertEquals("My ******* oximeter says 88, ********?", content.getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_tips).getVisibility());

        publish.performClick();
        waitFor(report::isFinishing);
        // Two rows means the seeded question plus one masked question, so the first tap sent
        // nothing.
        assertEquals(2, server.rows("questions").size());
        assertEquals("Is this **** normal?", server.rows("questions").get(1).get("title").getAsString());
    }

    @Test
    public void backSavesADraftThatTheNextQuestionRestores() throws Exception {
        ask(server, bob, "Low SpO2 at night");
        loginByEmail("ann@example.com");
        QuestionListActivity community = community();
        list(community, 1);
        ReportActivity report = openAsk(community);
        ((TextView) report.findViewById(R.id.edt_title)).setText("Half written");
        ((TextView) report.findViewById(R.id.edt_content)).setText("To finish later");
        item(report.findViewById(R.id.rv_img), 0).performClick();
        pickPhotos(report, image("a.png", 40, 30));
        // Back with unsent input asks whether to keep a draft. tv_ok saves the title, content and
        // photo, then finishes the screen.
        report.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(report.isFinishing());

        report = openAsk(community);
        assertEquals("Half written", ((TextView) report.findViewById(R.id.edt_title)).getText().toString());
        assertEquals("To finish later", ((TextView) report.findViewById(R.id.edt_content)).getText().toString());
        // The two items are the restored photo and the add cell.
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        report.onBackPressed();
        // tv_cancel drops the draft, so the next screen starts blank with only the add cell.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        report = openAsk(community);
        assertEquals("", ((TextView) report.findViewById(R.id.edt_title)).getText().toString());
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.rv_img)).getAdapter().getItemCount());
    }

    @Test
    public void tenQuestionsADayBlockAskingAnother() {
        String ann = loginByEmail("ann@example.com").getToken();
        for (int i = 1; i <= 10; i++) {
            ask(server, ann, "Question " + i);
        }
        QuestionListActivity community = community();
        // The user's ten questions fill the first page, which gives 11 items counting the footer.
        list(community, 11);
        // Clears the starts queued so far, so the null check below sees only what the add button
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        community.findViewById(R.id.iv_add).performClick();
        assertEquals("You can post up to 10 questions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myQuestionsListOnlyMineAndOneIsDeleted() {
        ask(server, bob, "Not mine");
        String ann = loginByEmail("ann@example.com").getToken();
        ask(server, ann, "First");
        ask(server, ann, "Second");
        mine(startMain()).findViewById(R.id.iv_my_question).performClick();
        RecyclerView list = next(MyQuestionActivity.class).findViewById(R.id.rv_question);
        // Only the user's two questions are listed. Their order is not fixed here, so the titles
        // are compared as a set.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String first = text(item(list, 0), R.id.tv_question_title), second = text(item(list, 1), R.id.tv_question_title);
        assertEquals(Set.of("First", "Second"), Set.of(first, second));

        item(list, 0).findViewById(R.id.iv_menu).performClick();
        // Confirming deletes the question. The list drops to one item, and the server keeps two
        // live questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(second, text(item(list, 0), R.id.tv_question_title));
        assertEquals(2, live().size());
        assertTrue(live().stream().noneMatch(q -> q.get("title").getAsString().equals(first)));
    }
}
