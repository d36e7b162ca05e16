/*
 * Drives a class's trends pages under Robolectric, from login through reading, filtering, posting
 * and replying. Each test calls open() first, which logs in, stores the home activity in the field
 * and walks from the class list to the trends list. page() looks up the fragment in the view
 * container on every call, so each check sees whichever page the last click put there. shownRows()
 * turns the list's rows into their texts, and trendTexts() keeps the first text of each. Tests use
 * those indices both for order checks and to pick the row to click.
 */
package com.lanrivo.school.student.home.fragment;

import static com.lanrivo.school.student.AppSession.rowTexts;
import static com.lanrivo.school.student.AppSession.rows;
import static com.lanrivo.school.student.AppSession.texts;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A class's trends, reached from one of the student's classes (its "学习报告" button).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassTrendsTest {

    /**
     * Set only by open(), so open() must run before page() or any helper that reads through it.
     */
    private HomeActivity home;

    /**
     * Checks the newest-first order and the answer count on the whole class's list, then that the
     * "mine" filter drops the teacher's notice.
     */
    @Test
    public void readClassTrendsAllOrMine() {
        open();
        // The list fills only after the page opens, so indices are read once a known trend is
        // present; reading earlier could see an empty list.
        waitFor(() -> trendTexts().contains("本周请大家复习一元一次方程，周五小测。"));
        // newest first: the student's question of yesterday above the teacher's notice of two days ago
        int question = trendTexts().indexOf("移项的时候为什么要变号？");
        // The check question >= 0 matters because indexOf gives -1 on a miss, and -1 would
        // otherwise pass as being above any row.
        assertTrue(question >= 0 && question < trendTexts().indexOf("本周请大家复习一元一次方程，周五小测。"));
        // An index in trendTexts is the same row in shownRows, because both are built from the
        // same rows in the same order; the answer count is one of that row's other texts.
        assertTrue(shownRows().get(trendTexts().indexOf("本周请大家复习一元一次方程，周五小测。")).contains("1人已回答"));
        // This content must not appear among the trends listed for this class.
        assertFalse(trendTexts().contains("读后感要写多少字？"));

        page().getView().findViewById(R.id.rb_my_trends).performClick();
        // Waiting for the notice to disappear shows the filter has been applied before the
        // question is looked for; the student's own question stays.
        waitFor(() -> !trendTexts().contains("本周请大家复习一元一次方程，周五小测。"));
        assertTrue(trendTexts().contains("移项的时候为什么要变号？"));
    }

    @Test
    public void postTrendToTheClass() {
        open();
        waitFor(() -> !trendTexts().isEmpty());
        // On the list this id opens the form, and on the form the same id sends it.
        page().getView().findViewById(R.id.tv_submit_trends).performClick();
        waitFor(() -> page() instanceof AddClassTrendsFragment);
        ((EditText) page().getView().findViewById(R.id.et_content)).setText("一元一次方程有几个解？");
        page().getView().findViewById(R.id.tv_submit_trends).performClick();
        // After sending, the app is back on the list, and the new trend must be the first row, as
        // newest-first requires. The emptiness check keeps get(0) from throwing while the list
        // loads.
        waitFor(() -> page() instanceof MyClassTrendsFragment && !shownRows().isEmpty()
                && shownRows().get(0).get(0).equals("一元一次方程有几个解？"));
        // A trend that was just posted has no answers yet.
        assertTrue(shownRows().get(0).contains("0人已回答"));
    }

    @Test
    public void openTrendAndReply() {
        open();
        waitFor(() -> trendTexts().contains("移项的时候为什么要变号？"));
        // rows() of the list is indexed like trendTexts, so the question's index picks the row to
        // click.
        rows((ListView) page().getView().findViewById(R.id.list_view)).get(trendTexts().indexOf("移项的时候为什么要变号？")).performClick();
        // The detail page shows the trend's content outside the list and its replies inside it;
        // exactly one reply is expected before the student replies.
        waitFor(() -> page() instanceof ClassTrendsDetailFragment && texts(page().getView()).contains("移项的时候为什么要变号？")
                && shownRows().size() == 1);
        // In a reply row, the second text is the reply and the first is who gave it.
        assertEquals("等式两边同时减去同一个数，就相当于变号移过去。", shownRows().get(0).get(1));
        assertEquals("老师回复", shownRows().get(0).get(0));

        EditText reply = page().getView().findViewById(R.id.et_content);
        reply.setText("明白了，谢谢老师！");
        // A reply is sent through the keyboard's send action on the field, not through a button.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new reply is added after the teacher's, so the list grows from one row to two.
        waitFor(() -> shownRows().size() == 2);
        // A reply that was sent clears the field; refused replies leave it as typed.
        assertEquals("", reply.getText().toString());
        assertEquals("同学回复", shownRows().get(1).get(0));
        assertEquals("明白了，谢谢老师！", shownRows().get(1).get(1));
    }

    @Test
    public void emptyTrendOrReplyRefused() {
        open();
        waitFor(() -> trendTexts().contains("本周请大家复习一元一次方程，周五小测。"));
        // The notice's row index is kept so the same trend can be reopened after returning to the
        // list.
        int notice = trendTexts().indexOf("本周请大家复习一元一次方程，周五小测。");
        page().getView().findViewById(R.id.tv_submit_trends).performClick();
        waitFor(() -> page() instanceof AddClassTrendsFragment);
        // nothing is refused by the screen, blanks by the server
        for (String content : new String[]{"", "   "}) {
            // Toasts are cleared each round so that only this round's message can satisfy
            // waitForToast.
            ShadowToast.reset();
            ((EditText) page().getView().findViewById(R.id.et_content)).setText(content);
            page().getView().findViewById(R.id.tv_submit_trends).performClick();
            waitForToast("请输入问题");
            // A refused question leaves the form on screen.
            assertTrue(page() instanceof AddClassTrendsFragment);
        }

        page().getView().findViewById(R.id.img_back).performClick();
        // Requiring more rows than notice ensures the list has loaded far enough for
        // rows().get(notice) to exist.
        waitFor(() -> page() instanceof MyClassTrendsFragment && trendTexts().size() > notice);
        rows((ListView) page().getView().findViewById(R.id.list_view)).get(notice).performClick();
        // The notice already has one reply, matching its one-answer count on the list.
        waitFor(() -> page() instanceof ClassTrendsDetailFragment && shownRows().size() == 1);
        EditText reply = page().getView().findViewById(R.id.et_content);
        for (String content : new String[]{"", "   "}) {
            ShadowToast.reset();
            reply.setText(content);
            reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitForToast("请输入回复内容");
            // A refused reply keeps the field exactly as typed, whether it was empty or blank.
            assertEquals(content, reply.getText().toString());
        }
        page().getView().findViewById(R.id.img_back).performClick();
        waitFor(() -> page() instanceof MyClassTrendsFragment && trendTexts().size() > notice);
        // The refused replies were not counted: the notice still shows one answer.
        assertTrue(shownRows().get(trendTexts().indexOf("本周请大家复习一元一次方程，周五小测。")).contains("1人已回答"));
    }

    /** Logs in as 张小明 and opens the trends of his class 201 from its detail page. */
    private void open() {
        home = AppSession.login("13800000001", "123456");
        // 我的课程, then the row of class 201 (the first)
        ((RadioButton) home.findViewById(R.id.rb_my_lesion)).setChecked(true);
        // The grid exists and has items only after the classes tab loads, so the wait checks both
        // before reading position 0.
        waitFor(() -> home.findViewById(R.id.grid_view) != null
                && ((AdapterView<?>) home.findViewById(R.id.grid_view)).getAdapter().getCount() > 0);
        AdapterView<?> myClasses = home.findViewById(R.id.grid_view);
        // Asks the adapter for a fresh view of the first position and clicks it. That click
        // reaches a handler set on the row view itself, not the grid's item listener, because the
        // view is not attached to the grid.
        myClasses.getAdapter().getView(0, null, myClasses).performClick();
        // Requiring getView() to be non-null ensures the fragment's views exist before
        // findViewById is used on them.
        waitFor(() -> page() instanceof MyClassAfterClassDetailFragment && page().getView() != null);
        page().getView().findViewById(R.id.tv_study_report).performClick();
        waitFor(() -> page() instanceof MyClassTrendsFragment && page().getView() != null);
    }

    private Fragment page() {
        // Looks the fragment up on every call, so the result follows each navigation.
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** The rows of the page's list: the trends, or a trend's replies. */
    private List<List<String>> shownRows() {
        return rowTexts(page().getView().findViewById(R.id.list_view));
    }

    /** The content of each trend shown. */
    private List<String> trendTexts() {
        List<String> contents = new ArrayList<>();
        for (List<String> row : shownRows()) {
            // Only the first text of each row is kept, so index i here is row i of the list.
            contents.add(row.get(0));
        }
        return contents;
    }
}
