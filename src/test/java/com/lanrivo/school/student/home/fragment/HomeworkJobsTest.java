package com.lanrivo.school.student.home.fragment;

import static com.lanrivo.school.student.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Homework, online papers and the error book (J29-J34, J36), from login through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    @Test
    public void j29ListsAClassHomeworkInTheStudentsStates() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        MyClassTaskListFragment list = openTaskList(home, "初一数学提高班");

        View root = list.getView();
        assertEquals("未完成", text(row(root, R.id.list_view, "第三章 一元一次方程 练习"), R.id.tv_task_status));
        assertEquals("已批阅", text(row(root, R.id.list_view, "第二章 有理数 复习"), R.id.tv_task_status));
        assertTrue(text(row(root, R.id.list_view, "第三章 一元一次方程 练习"), R.id.tv_live_time).contains("月"));
    }

    @Test
    public void j30ReadsAReviewedHomeworkWithItsAttachments() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        HomeWorkDetailFragment detail = openHomework(home, "初一数学提高班", "第二章 有理数 复习");
        View root = detail.getView();

        assertEquals("复习有理数的加减乘除，朗读运算法则并完成单元测验。", text(root, R.id.tv_task_content));
        assertEquals("20'", text(row(root, R.id.mGrid_task_voice, "20'"), R.id.tv_length));
        assertEquals(2, ((AdapterView<?>) root.findViewById(R.id.mGrid_task_pic)).getAdapter().getCount());
        assertEquals("有理数知识点.txt", text(row(root, R.id.list_task_file, "有理数知识点.txt"), R.id.tv_file_name));
        assertEquals("30.0分", text(row(root, R.id.list_task_test_online, "有理数 单元测验"), R.id.tv_complete_status));
        assertEquals("已批阅", text(root, R.id.tv_submit));
        assertEquals("已完成复习题，第 4 题还不太会。", text(root, R.id.edit_task_upload_content));
        assertEquals("整体完成得不错，注意负数相乘的符号。第 4 题再看一遍讲解。", text(root, R.id.tv_teacher_check_content));
        assertEquals("A-", text(root, R.id.tv_select_grad));
    }

    // ---- the way there ----

    /** My classes (bottom bar), the class's "课后习题" button: its homework list, loaded. */
    static MyClassTaskListFragment openTaskList(HomeActivity home, String className) {
        home.findViewById(R.id.rb_my_lesion).performClick();
        waitFor(() -> current(home) instanceof MyLesionHomeFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.grid_view)).getCount() > 0);
        row(current(home).getView(), R.id.grid_view, className).findViewById(R.id.tv_class_task).performClick();
        waitFor(() -> current(home) instanceof MyClassTaskListFragment
                && ((AdapterView<?>) current(home).getView().findViewById(R.id.list_view)).getCount() > 0);
        return (MyClassTaskListFragment) current(home);
    }

    /** The homework's row in its class's list: its detail, loaded. */
    static HomeWorkDetailFragment openHomework(HomeActivity home, String className, String title) {
        row(openTaskList(home, className).getView(), R.id.list_view, title).performClick();
        waitFor(() -> current(home) instanceof HomeWorkDetailFragment && title.equals(text(current(home).getView(), R.id.tv_task_title)));
        return (HomeWorkDetailFragment) current(home);
    }

    static Fragment current(HomeActivity home) {
        AppSession.waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the list (made by its adapter, as the list shows it) holding this text. */
    static View row(View root, int listId, String text) {
        AdapterView<?> list = (AdapterView<?>) root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The first text view under root showing this text. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
