/*
 * Robolectric tests that log in through AppSession and check the home dashboards against what the
 * server answers through Screens.post. Each test logs in as a student or parent account and then
 * polls with waitFor or waitForText, because lists and texts fill in asynchronously after login.
 * The to-do test taps rows by their text and checks which dialog, fragment or server-side change
 * each to-do type leads to, using seen to ask the server whether a to-do is still unconfirmed. The
 * last test walks from the head image to the message tab's nested fragment and its notice list.
 */
package com.lanrivo.school.student.home;

import static com.lanrivo.school.student.AppSession.login;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static com.lanrivo.school.student.home.Screens.post;
import static com.lanrivo.school.student.home.Screens.tapRow;
import static com.lanrivo.school.student.home.Screens.texts;
import static com.lanrivo.school.student.home.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.AtentionWxDialog;
import com.lanrivo.school.student.home.dialog.StuLiveContentDIalog;
import com.lanrivo.school.student.my.fragment.NoticeMsgFragment;
import com.lanrivo.school.student.home.fragment.MyAskContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dashboards after login, their to-dos, and the system messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void studentDashboardShowsTodaysLessonsTodosAndCounts() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        // The lessons header must be on screen before the counts are read, so the later checks run
        // against a loaded dashboard.
        waitForText(home, "今日课程 1堂课");
        // The expected summary line is built from the server's own counts rather than fixed
        // numbers; with thing "3" and notice "2" the screen must read 今天有3件事情需要处理，有2条消息需要查看.
        JsonObject counts = post(home, "/api/data/getToDoListCount").getAsJsonObject("data");
        int todos = post(home, "/api/data/getToDoList").getAsJsonArray("data").size();
        waitForText(home, "今天有" + counts.get("thing").getAsString() + "件事情需要处理，有"
                + counts.get("notice").getAsString() + "条消息需要查看");
        String screen = texts(home);
        assertTrue(screen.contains("张小明学习情况"));
        assertTrue(screen.contains("第5讲 一元一次方程"));
        ListView todoList = home.findViewById(R.id.list_view_ask);
        // Polling until the adapter count equals the server's to-do count ties the list to the
        // endpoint; the assertion after it keeps an empty list from passing this equality.
        waitFor(() -> todoList.getAdapter().getCount() == todos);
        assertTrue(todos > 0);
    }

    @Test
    public void parentDashboardShowsChildsClassesByOrganisationAndTodos() {
        HomeActivity home = login("13900000001", "123456");
        waitForText(home, "张小明学习情况");
        ListView classes = home.findViewById(R.id.list_view);
        // The parent starts with five classes across all organisations; the organisation picker
        // below must narrow this to one.
        waitFor(() -> classes.getAdapter().getCount() == 5);
        assertTrue(texts(Screens.row(classes, 0)).contains("已报名"));
        ListView todos = home.findViewById(R.id.list_view_todo);
        waitFor(() -> todos.getAdapter().getCount() > 0);

        home.findViewById(R.id.tv_org_select).performClick();
        android.support.v7.widget.RecyclerView orgs = home.findViewById(R.id.rv_org_select);
        // Opening the picker fills the recycler with four organisations; tapItem binds a fresh
        // holder for position 1, the second entry, and clicks its radio button.
        waitFor(() -> orgs.getAdapter().getItemCount() == 4);
        Screens.tapItem(orgs, 1, R.id.rb_select);
        waitFor(() -> classes.getAdapter().getCount() == 1);
        assertTrue(texts(Screens.row(classes, 0)).contains("语文阅读写作"));
    }

    @Test
    public void parentWithoutLinkedChild() {
        HomeActivity home = login("13900000002", "123456");
        waitForToast("未绑定孩子");
        assertFalse(texts(home).contains("张小明学习情况"));
        ListView classes = home.findViewById(R.id.list_view);
        // Without a linked child the toast appears and the child's section stays hidden, yet the
        // class list still loads its five rows.
        waitFor(() -> classes.getAdapter().getCount() == 5);
        // Read at once, without waitFor, so the to-do list must already be empty at this point.
        assertEquals(0, ((ListView) home.findViewById(R.id.list_view_todo)).getAdapter().getCount());
    }

    @Test
    public void actingOnATodoByItsType() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        ListView todos = home.findViewById(R.id.list_view_ask);
        waitFor(() -> todos.getAdapter().getCount() > 0);

        tapRow(todos, "关注学校微信公众号");
        // Tapping the follow-the-account to-do must open AtentionWxDialog; confirming it is
        // checked both on the server and on screen.
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(wx instanceof AtentionWxDialog);
        wx.findViewById(R.id.tv_confirm_msg).performClick();
        // Both conditions share one wait because the confirm call and the list refresh finish at
        // different times; 1305 must drop out of the unconfirmed list and the row must disappear.
        waitFor(() -> seen(home, "1305") && !texts(home).contains("关注学校微信公众号"));

        tapRow(todos, "学习报告已生成");
        assertTrue(ShadowDialog.getLatestDialog() instanceof StuLiveContentDIalog);
        // Dismissed so the next getLatestDialog call returns the notice dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        tapRow(todos, "下周起周末直播课");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("通知"));
        notice.findViewById(R.id.rbtn).performClick();
        waitFor(() -> seen(home, "1306") && !texts(home).contains("下周起周末直播课"));
        // Confirming the same notice again through the API answers 该通知已确认, which shows the tap on
        // rbtn recorded 1306 on the server.
        assertEquals("该通知已确认", post(home, "/api/data/confirm_notice", "id", "1306").get("info").getAsString());

        tapRow(todos, "作业“整式的加减练习”已批改");
        // The graded-homework to-do is checked only through the server: 1303 must become
        // confirmed.
        waitFor(() -> seen(home, "1303"));

        tapRow(todos, "王建国老师回答了你的提问");
        // The answered-question to-do switches the main container to MyAskContentFragment.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof MyAskContentFragment);
    }

    @Test
    public void parentGetsMessagesForStudentTodos() {
        HomeActivity home = login("13900000001", "123456");
        ListView todos = home.findViewById(R.id.list_view_todo);
        waitFor(() -> todos.getAdapter().getCount() > 0);
        tapRow(todos, "王建国老师回答了你的提问");
        // For a parent the same to-do only shows its message in a dialog, and the container stays
        // on HomeParentFragment.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("王建国老师回答了你的提问"));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof com.lanrivo.school.student.home.fragment.HomeParentFragment);
    }

    @Test
    public void systemMessagesListEveryNotice() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        home.findViewById(R.id.cimg_head_img).performClick();
        // The info page with its tabs is attached after the head-image click, so rb_message does
        // not exist until then.
        waitFor(() -> home.findViewById(R.id.rb_message) != null);
        ((RadioButton) home.findViewById(R.id.rb_message)).setChecked(true);
        Fragment info = home.getSupportFragmentManager().findFragmentById(R.id.view_container);
        // The message tab swaps a fragment inside the info fragment's own child manager, not the
        // activity's.
        waitFor(() -> info.getChildFragmentManager().findFragmentById(R.id.container) instanceof NoticeMsgFragment);
        ListView list = info.getChildFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.list_view);
        // The adapter can still be null before the notice data arrives, so it is checked first;
        // six notices are expected, the sixth of them the report notice.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertTrue(texts(Screens.row(list, 5)).contains("学习报告已生成"));
    }

    /** Whether the server holds the to-do as confirmed (it lists only the unconfirmed). */
    private static boolean seen(HomeActivity home, String id) {
        // Returns true only when the id is absent from the server's to-do list, which holds just
        // unconfirmed items; a match returns false at once.
        try {
            for (JsonElement todo : post(home, "/api/data/getToDoList").getAsJsonArray("data")) {
                if (todo.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure of the request becomes an AssertionError, so the lambdas in waitFor need
            // no checked exceptions and the test fails with the cause.
            throw new AssertionError(e);
        }
    }
}
