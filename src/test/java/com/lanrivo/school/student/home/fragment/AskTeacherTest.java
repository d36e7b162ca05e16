/*
 * Drives the ask-a-teacher screens reached from the student dashboard. open() logs in, waits for
 * the dashboard fragment, taps the ask button and waits for the ask content fragment. It sets the
 * shared field home, so each test calls it first. After that, every helper looks up views in
 * whichever fragment fills view_container at that moment, so the helpers follow navigation to the
 * thread list and back into a thread.
 */
package com.lanrivo.school.student.home.fragment;

import static com.lanrivo.school.student.AppSession.rows;
import static com.lanrivo.school.student.AppSession.texts;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Questions to the teachers, from the dashboard's "咨询" button. The teachers' answers
 * come from their own app; here they are the seeded ones.
 */
@RunWith(RobolectricTestRunner.class)
public class AskTeacherTest {

    private HomeActivity home;

    @Test
    public void askTeacherAQuestion() {
        open("13800000001", "123456");
        click(R.id.ll_select_teacher);
        // the teachers of his classes 201 and 204
        waitFor(() -> rowTexts(R.id.list_view_teacher).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("王建国"), Arrays.asList("陈静")), rowTexts(R.id.list_view_teacher));
        // Row 1 picks the second teacher, whose name then appears in the screen's header text.
        rows(list(R.id.list_view_teacher)).get(1).performClick();
        waitFor(() -> texts(page().getView()).contains("陈静  老师"));

        EditText input = page().getView().findViewById(R.id.et_send_content);
        input.setText("陈老师，读后感的题目可以自己定吗？");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("发送成功");
        // On success the input is cleared, and the sent question shows in the first row of the
        // message list.
        assertEquals("", input.getText().toString());
        assertTrue(rowTexts(R.id.list_view).get(0).contains("陈老师，读后感的题目可以自己定吗？"));

        // the server keeps it: the question is now a thread of his, not answered yet
        click(R.id.tv_all_ask);
        // The thread list has two rows once it loads; the new thread is first, and its row holds
        // only the teacher's name, with no reply status.
        waitFor(() -> page() instanceof MyAskListFragment && rowTexts(R.id.list_view).size() == 2);
        assertEquals(Arrays.asList("陈静"), rowTexts(R.id.list_view).get(0));
    }

    @Test
    public void askRefusedWithoutTeacherOrText() {
        // This student has a single teacher, so one tap picks the only row.
        open("13800000002", "654321");
        // no teacher chosen yet: there is nowhere to type
        assertEquals(View.GONE, page().getView().findViewById(R.id.et_send_content).getVisibility());

        click(R.id.ll_select_teacher);
        // 李小红 is only in class 203, taught by 王建国
        waitFor(() -> !rowTexts(R.id.list_view_teacher).isEmpty());
        assertEquals(Arrays.asList(Arrays.asList("王建国")), rowTexts(R.id.list_view_teacher));
        rows(list(R.id.list_view_teacher)).get(0).performClick();
        waitFor(() -> rowTexts(R.id.list_view).size() == 1);

        EditText input = page().getView().findViewById(R.id.et_send_content);
        assertEquals(View.VISIBLE, input.getVisibility());
        // nothing is refused by the screen, blanks by the server
        for (String content : new String[]{"", "   "}) {
            // Toasts are reset each round, so a toast left from the empty-text round cannot
            // satisfy the wait in the blank-text round.
            ShadowToast.reset();
            input.setText(content);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitForToast("请输入咨询内容");
            // A refused send adds no row, so the list keeps its single row.
            assertEquals(1, rowTexts(R.id.list_view).size());
        }
    }

    @Test
    public void browseMyQuestionThreads() {
        open("13800000001", "123456");
        click(R.id.tv_all_ask);
        // The wait also waits for a row with the teacher's name and the replied status, and
        // indexOf then finds that row's position to click.
        waitFor(() -> page() instanceof MyAskListFragment && rowTexts(R.id.list_view).contains(Arrays.asList("王建国", "已回复")));

        rows(list(R.id.list_view)).get(rowTexts(R.id.list_view).indexOf(Arrays.asList("王建国", "已回复"))).performClick();
        // An answered thread has two rows: the question and the answer.
        waitFor(() -> page() instanceof MyAskContentFragment && rowTexts(R.id.list_view).size() == 2);
        assertTrue(texts(page().getView()).contains("王建国  老师"));
        // his question on the right, the teacher's answer on the left
        View question = rows(list(R.id.list_view)).get(0);
        View answer = rows(list(R.id.list_view)).get(1);
        assertEquals(View.VISIBLE, question.findViewById(R.id.right_view).getVisibility());
        assertTrue(texts(question).contains("王老师，第三题我不会做。"));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.left_view).getVisibility());
        assertTrue(texts(answer).contains("先把含x的项移到左边再合并。"));
    }

    /** Logs in and opens the ask screen from the student dashboard. */
    private void open(String phone, String password) {
        home = AppSession.login(phone, password);
        // A fragment's view exists only after the transaction commits, so the wait also checks
        // getView() to avoid a null view.
        waitFor(() -> page() instanceof HomeStudentFragment && page().getView() != null);
        click(R.id.tv_ask);
        waitFor(() -> page() instanceof MyAskContentFragment && page().getView() != null);
    }

    private Fragment page() {
        // Returns the current fragment each time rather than a cached one, so the helpers follow
        // navigation.
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    private void click(int id) {
        page().getView().findViewById(id).performClick();
    }

    private ListView list(int id) {
        return page().getView().findViewById(id);
    }

    private List<List<String>> rowTexts(int listId) {
        // Gives one list of texts per row, e.g. a thread row as the teacher's name followed by its
        // status.
        return AppSession.rowTexts(list(listId));
    }
}
