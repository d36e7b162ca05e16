/*
 * Robolectric tests of what a student can do after a lesson: start a replay, be refused when no
 * replays remain, open course files, review a class's quizzes, and read a lesson's report.
 * lessonRow selects the 我的课程 tab, taps the class with the given id and returns the wanted lesson's
 * row from the class detail. current calls LiveRoom.idle before each lookup of the container
 * fragment, and layout lays a ListView out so its child rows can be read. Replay counts come
 * straight from the server's lesson details, so the tests compare before and after.
 */
package com.lanrivo.school.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;
import com.lanrivo.school.student.home.fragment.LiveClassFileListFragment;
import com.lanrivo.school.student.home.fragment.MyClassAfterClassDetailFragment;
import com.lanrivo.school.student.home.fragment.MyClassTestOnlineDetailFragment;
import com.lanrivo.school.student.home.fragment.MyClassTestOnlineListFragment;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.lanrivo.school.student.home.model.MyClassResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** After a lesson: its replay and course files, the class's quizzes, and the lesson report. */
@RunWith(RobolectricTestRunner.class)
public class LiveAfterClassTest {

    @Test
    public void watchAReplay() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        // The replay count of lesson 502 is read before the tap, since one replay must be used up.
        int left = replaysLeft("502");
        View row = lessonRow(home, "201", "502");

        row.findViewById(R.id.tv_live_replay).performClick();
        AppSession.waitFor(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        // The replay must open LiveRePlayActivity, and the server's count must drop by exactly
        // one.
        LiveRePlayActivity replay = AppSession.next(home, LiveRePlayActivity.class);

        AppSession.waitFor(() -> replaysLeft("502") == left - 1);
        LiveRoom.idle();
        ImageView play = replay.findViewById(R.id.play_btn);
        // After LiveRoom.idle the play button shows the screen_ic_pause image, and no
        // replay-failure toast may have appeared.
        assertEquals(R.drawable.screen_ic_pause, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(false, ShadowToast.showedToast("回放播放失败"));
    }

    @Test
    public void replayRefusedWhenNoneAreLeft() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        // Lesson 505 in class 204 has no replays left.
        View row = lessonRow(home, "204", "505");

        row.findViewById(R.id.tv_live_replay).performClick();

        AppSession.waitForToast("直播回放次数不足");
        // Only the refusal toast appears, and no activity is started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void openALessonsCourseFiles() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        lessonRow(home, "201", "502").findViewById(R.id.tv_class_file).performClick();
        AppSession.waitFor(() -> current(home) instanceof LiveClassFileListFragment);
        ListView files = current(home).getView().findViewById(R.id.list_view);
        assertEquals(2, files.getAdapter().getCount());

        // getChildAt only returns rows after measure and layout; the first row must be the handout
        // file.
        View first = layout(files).getChildAt(0);
        assertEquals("第4讲讲义.txt", ((TextView) first.findViewById(R.id.tv_file_name)).getText().toString());
        first.performClick();

        AppSession.waitForToast("X5组件不可用，将使用系统组件，可能导致部分功能不可用");
        // Opening the file shows the toast about the fallback system component, and the file must
        // land in the external cache dir under a name that ends with the file's name.
        File[] cached = home.getExternalCacheDir().listFiles((dir, name) -> name.endsWith("第4讲讲义.txt"));
        assertEquals(1, cached.length);
        // The cached bytes are read as UTF-8 and must begin with the handout's title line.
        assertTrue(new String(Files.readAllBytes(cached[0].toPath()), StandardCharsets.UTF_8).startsWith("第4讲 整式的加减"));
    }

    @Test
    public void reviewTheClassQuizzesAndMyAnswers() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        lessonRow(home, "201", "502");
        // The quiz entry is on the class detail reached by lessonRow; the returned lesson row is
        // not needed here.
        current(home).getView().findViewById(R.id.tv_test_online).performClick();
        AppSession.waitFor(() -> current(home) instanceof MyClassTestOnlineListFragment);
        ListView quizzes = current(home).getView().findViewById(R.id.list_view);
        AppSession.waitFor(() -> quizzes.getAdapter() != null && quizzes.getAdapter().getCount() == 1);
        View quiz = layout(quizzes).getChildAt(0);
        assertEquals("整式的加减 随堂测", ((TextView) quiz.findViewById(R.id.tv_test_name)).getText().toString());
        // The class holds one quiz of three questions; tapping it opens the question list below.
        assertEquals("3道题", ((TextView) quiz.findViewById(R.id.tv_question_num)).getText().toString());

        quiz.performClick();
        AppSession.waitFor(() -> current(home) instanceof MyClassTestOnlineDetailFragment);
        ListView questions = current(home).getView().findViewById(R.id.list_view);
        AppSession.waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 3);
        View second = layout(questions).getChildAt(1);
        assertEquals("-2x²y 的系数是", ((TextView) second.findViewById(R.id.tv_question_content)).getText().toString());
        // The second question's first option is read from the option views the row builds inside
        // options_view.
        assertEquals("2", ((TextView) ((android.view.ViewGroup) second.findViewById(R.id.options_view)).getChildAt(0)
                .findViewById(R.id.option_content)).getText().toString());
    }

    @Test
    public void seeALessonsAttendanceAndQuizReport() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        HomeStudentFragment dashboard = (HomeStudentFragment) current(home);
        // the to-do of the lesson's report (the classes area's list)
        LiveRoom.row(dashboard.getView().findViewById(R.id.list_view_ask), item -> ((HomeTodoResponse) item).getAction_type() == 9
                && "502".equals(((HomeTodoResponse) item).getData_id())).performClick();

        Dialog report = ShadowDialog.getLatestDialog();
        // The report fills in after its request returns, so the wait ends on the first field that
        // has data.
        AppSession.waitFor(() -> text(report, R.id.tv_study_time).startsWith("75"));
        assertEquals("75分钟/共 90分钟", text(report, R.id.tv_study_time));
        assertEquals("参与人数：1人", text(report, R.id.tv_stu_number));
        assertEquals("66.67%", text(report, R.id.tv_percent));
        assertEquals("张小明     20分", text(report, R.id.tv_stu_score));
        // The report shows four time-line entries for the lesson.
        assertEquals(4, ((android.view.ViewGroup) report.findViewById(R.id.ll_time_lines)).getChildCount());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int replaysLeft(String liveid) {
        // replay_num of the lesson, read from the server's live_detail answer.
        return LiveRoom.post("/api/live/live_detail", "liveid", liveid).getAsJsonObject("data").get("replay_num").getAsInt();
    }

    private static Fragment current(HomeActivity home) {
        LiveRoom.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    private static <T extends android.view.ViewGroup> T layout(T list) {
        // Width is exactly 1080 px and height at most 1920 px, so only rows that fit in that box
        // get child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the class with its row's tap in my classes and returns the lesson's row. */
    private static View lessonRow(HomeActivity home, String classid, String liveid) {
        ((RadioButton) home.findViewById(R.id.rb_my_lesion)).setChecked(true);
        AppSession.waitFor(() -> home.findViewById(R.id.grid_view) != null
                && ((AdapterView<?>) home.findViewById(R.id.grid_view)).getAdapter().getCount() > 0);
        AdapterView<?> myClasses = home.findViewById(R.id.grid_view);
        // Every row with a matching class id is tapped; with no match nothing is tapped and the
        // cast to the detail fragment below fails.
        for (int i = 0; i < myClasses.getAdapter().getCount(); i++) {
            if (classid.equals(((MyClassResponse) myClasses.getAdapter().getItem(i)).getClassid())) {
                myClasses.getAdapter().getView(i, null, myClasses).performClick();
            }
        }
        MyClassAfterClassDetailFragment detail = (MyClassAfterClassDetailFragment) current(home);
        // Returns the lesson row chosen by its live id from the detail's lesson list.
        return LiveRoom.row(detail.getView().findViewById(R.id.list_view), item -> liveid.equals(((LiveListenResponse) item).getLiveid()));
    }
}
