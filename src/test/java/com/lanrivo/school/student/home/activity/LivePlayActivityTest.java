/*
 * Drives the student's live lesson room end to end under Robolectric: each test logs in, enters a
 * lesson through LiveRoom, and then plays the teacher's side by sending custom group messages from
 * a separate IM client. It checks the room's views, toasts, dialogs and chat list after each
 * message. What the student's app sends back to the group is read from LiveRoom.heard, which
 * LiveRoom.teacher() clears, so each assertion on it counts only what happened since that call in
 * the same test. Server state such as online flags, attendance and scores is read through
 * LiveRoom.post, which also asserts a zero response code. Time passes on the main looper's virtual
 * clock (pass, idle) or as real sleeps where the room measures wall time.
 */
package com.lanrivo.school.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.xiaozhibo.im.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.mlvb.http.HttpRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    @Test
    public void watchLiveLesson() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        LivePlayActivity room = LiveRoom.enter(home);

        assertEquals("第5讲 一元一次方程", text(room, R.id.tv_live_name));
        // Playback starts asynchronously after entering, so the offline label and the join line
        // are checked only once the player reports ON_PLAY.
        AppSession.waitFor(() -> LiveRoom.playing(room));
        assertEquals(View.GONE, room.findViewById(R.id.tv_teacher_off_line).getVisibility());
        assertTrue(chat(room).contains("成功连接直播间"));
        // online() looks up student 10001 in lesson 501's student list and returns its State flag.
        assertTrue(online("501", "10001"));

        TIMManager teacher = LiveRoom.teacher();
        // Command 14 with value 1 is expected to bring up the small video view, and a second of
        // looper time later the keyboard container; value 0 swaps back to the big view and hides
        // that container again.
        LiveRoom.send(teacher, 14, 1, 0, "");
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_view_small).getVisibility());
        LiveRoom.pass(1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_keyboard_container).getVisibility());
        LiveRoom.send(teacher, 14, 0, 0, "");
        LiveRoom.pass(1);
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_view_big).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.rl_keyboard_container).getVisibility());

        Thread.sleep(2100); // watching, in real time (the heartbeat's clock)
        room.findViewById(R.id.icon_back).performClick();
        // Leaving is asynchronous: the activity finishes first, and only then does the server's
        // online flag for the student turn false, which is why both are polled.
        AppSession.waitFor(room::isFinishing);
        AppSession.waitFor(() -> !online("501", "10001"));
        JsonArray line = LiveRoom.post("/api/live/getLiveAttendance", "liveid", "501").getAsJsonObject("data").getAsJsonArray("list");
        // The whole attendance list is the failure message, so a missing entry with type 1 shows
        // what the server did record.
        assertTrue(line.toString(), line.toString().contains("\"type\":1"));
    }

    @Test
    public void aRefusedHeartbeatReportIsNotSentAgainAndAgain() {
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000001", "123456"));
        AppSession.waitFor(() -> LiveRoom.playing(room)); // the heartbeat starts with the play
        LiveRoom.post("/api/account/logout"); // the login ends elsewhere during the lesson

        room.findViewById(R.id.icon_back).performClick();
        // The logout makes the server refuse the state report sent on leaving; the wait returns at
        // the first logged refusal.
        AppSession.waitFor(() -> refusedReports() >= 1);
        AppSession.waitAtLeast(1000, () -> true);
        // One extra second of real time must add no further refusal, so a report that is retried
        // after being refused would push the count above 1.
        assertEquals(1, refusedReports());
    }

    /**
     * Counts every reportState log line carrying the failure text; ShadowLog keeps a test's logs,
     * so the count covers the whole test so far.
     */
    private static long refusedReports() {
        return ShadowLog.getLogsForTag("reportState").stream().filter(log -> log.msg.contains("失败")).count();
    }

    @Test
    public void beforeItsStartTheRoomCountsDown() {
        // Lesson 507, reached by the other student, has not started yet, so the room shows the
        // not-started toast and a countdown instead of playing.
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000005", "123456"), "507");

        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_live_countdown_time).getVisibility());
        // The pattern needs hours of 00 and two-digit minutes and seconds, e.g. "00:12:05" passes,
        // while "01:00:00" does not.
        AppSession.waitFor(() -> text(room, R.id.tv_live_countdown_time).matches("00:[0-5]\\d:[0-5]\\d"));
        assertFalse(LiveRoom.playing(room));
    }

    @Test
    public void chatAndLikeInTheRoom() {
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000001", "123456"));
        TIMManager teacher = LiveRoom.teacher();

        // tap() sleeps 1.6 s first, since the room drops clicks within 1.5 s of the last one.
        LiveRoom.tap(room, R.id.img_message);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.im_et_input_message)).setText("老师好");
        input.findViewById(R.id.im_tv_send_message).performClick();
        // Idling delivers the sent message before the like is tapped, which keeps the two chat
        // lines in this order.
        LiveRoom.idle();
        LiveRoom.tap(room, R.id.img_zan);
        LiveRoom.send(teacher, 1, 0, 0, "");

        // chat() joins the entries with newlines, so this checks that the student's message and
        // the like line are adjacent and in order.
        assertTrue(chat(room).contains("老师好\n点了个赞\n"));
        // The teacher's client heard exactly two commands, 1 then 4, from the student's message
        // and like.
        assertEquals(Arrays.asList(1, 4), LiveRoom.heard);
        ListView list = room.findViewById(R.id.list_view_msg);
        // The newest chat entry takes its sender name from info.userName, which LiveRoom.send
        // fills with the teacher's name.
        assertEquals("王建国", ((TCChatEntity) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getSenderName());
    }

    @Test
    public void raiseHandAndCoHostEndsInThePushersLicenceRefusal() {
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000001", "123456"));
        TIMManager teacher = LiveRoom.teacher();
        // the teacher pushes in the co-host room of the lesson
        new HttpRequests("").addPusher("20001_501", "20001", "王建国", "", "rtmp://push.school.example/live/501", null);

        // Asking to co-host shows the waiting label; command 53 addressed to student 10001 is then
        // expected to give the refusal toast and keep the co-host container hidden.
        LiveRoom.tap(room, R.id.img_request_mlvb);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_mlvb_wait).getVisibility());
        LiveRoom.send(teacher, 53, 0, 0, "10001");
        assertEquals("老师拒绝连麦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, room.findViewById(R.id.rl_mlvb_container).getVisibility());

        LiveRoom.tap(room, R.id.img_request_mlvb);
        // Command 52 addressed to this student makes the room try to push, and the push fails its
        // licence check with code -5.
        LiveRoom.send(teacher, 52, 0, 0, "10001");
        LiveRoom.idle();

        AppSession.waitForToast("[LiveRoom] 推流失败[license 校验失败]:-5");
        assertEquals(View.GONE, room.findViewById(R.id.rl_mlvb_container).getVisibility());
        // One 50 for each of the two requests, then one 54 after the failed push.
        assertEquals(Arrays.asList(50, 50, 54), LiveRoom.heard);

        // the teacher's invitation: refused
        LiveRoom.send(teacher, 50, 0, 0, "10001");
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_receive_mlvb).getVisibility());
        LiveRoom.tap(room, R.id.tv_on_receive_mlvb);
        LiveRoom.tap(room, R.id.tv_not_allow_mlvb);
        assertEquals(View.GONE, room.findViewById(R.id.ll_receive_mlvb).getVisibility());
        // Refusing the teacher's invitation adds a single 56.
        assertEquals(Arrays.asList(50, 50, 54, 56), LiveRoom.heard);

        // accepted: the push is refused again
        int toasts = ShadowToast.shownToastCount();
        LiveRoom.send(teacher, 50, 0, 0, "10001");
        LiveRoom.tap(room, R.id.tv_on_receive_mlvb);
        LiveRoom.tap(room, R.id.tv_allow_mlvb);
        // The toast count is taken before accepting, so the wait detects the new failure toast
        // even though its text equals the earlier one.
        AppSession.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("[LiveRoom] 推流失败[license 校验失败]:-5", ShadowToast.getTextOfLatestToast());
        // Accepting adds 55, and the failed push adds another 54.
        assertEquals(Arrays.asList(50, 50, 54, 56, 55, 54), LiveRoom.heard);
    }

    @Test
    public void answerTheQuizAndSeeMyResult() {
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000001", "123456"));
        TIMManager teacher = LiveRoom.teacher();

        // Command 20 opens question 4004 as the first of two; value 1 with question 4005 then
        // opens the second one.
        LiveRoom.send(teacher, 20, 0, 4004, "");
        AppSession.waitFor(() -> text(room, R.id.tv_question_number).equals("1/2"));
        assertEquals("题目：方程 2x+1=7 的解是(单选题)", text(room, R.id.tv_question_title));
        LiveRoom.tap(room, R.id.tv_submit_question);
        // Submitting with no option ticked is refused by the screen with a toast.
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        option(room, 0);
        LiveRoom.tap(room, R.id.tv_submit_question);
        AppSession.waitForToast("回答正确");

        LiveRoom.send(teacher, 20, 1, 4005, "");
        AppSession.waitFor(() -> text(room, R.id.tv_question_number).equals("2/2"));
        option(room, 0);
        LiveRoom.tap(room, R.id.tv_submit_question);
        AppSession.waitForToast("回答错误");
        // After 31 s of looper time the result container appears.
        LiveRoom.pass(31);
        AppSession.waitFor(() -> room.findViewById(R.id.ll_attention_result_container).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.tv_show_exam_result).performClick();

        Dialog result = ShadowDialog.getLatestDialog();
        // One right answer of two gives 50%, and the 5 points are also stored at the server as
        // my_exascore for lesson 501.
        assertEquals("正确率：50%", ((TextView) result.findViewById(R.id.tv_true_rate)).getText().toString());
        assertEquals("得分：5分", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("5", LiveRoom.post("/api/live/getLiveAttendance", "liveid", "501").getAsJsonObject("data").get("my_exascore").getAsString());
    }

    @Test
    public void answerTheRollCall() {
        LivePlayActivity room = LiveRoom.enter(AppSession.login("13800000001", "123456"));
        TIMManager teacher = LiveRoom.teacher();

        // Command 30 opens the roll-call dialog; answering closes it and sends a single 31.
        LiveRoom.send(teacher, 30, 0, 0, "");
        Dialog rollCall = ShadowDialog.getLatestDialog();
        assertTrue(rollCall.isShowing());
        rollCall.findViewById(R.id.tv_response_roll_call).performClick();
        LiveRoom.idle();
        assertEquals(false, rollCall.isShowing());
        assertEquals(Arrays.asList(31), LiveRoom.heard);

        // not answered in 30 s: the dialog closes and the teacher hears nothing
        LiveRoom.send(teacher, 30, 0, 0, "");
        Dialog missed = ShadowDialog.getLatestDialog();
        // Unanswered, the dialog closes within 31 s of looper time, and heard still holds only the
        // earlier 31.
        LiveRoom.pass(31);
        assertEquals(false, missed.isShowing());
        assertEquals(Arrays.asList(31), LiveRoom.heard);
    }

    @Test
    public void roomRulesRightsFromTheGroupInfoHandUpWhileTheTeacherCoHostsAndTheTeacherOffline() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        TIMManager teacher = LiveRoom.teacher();
        // Rights and the co-hosting user are written to the group info before entering, and the
        // push is reported as off, so the room starts with chat and hand-up disabled and the
        // offline label showing.
        LiveRoom.groupInfo(teacher, "roomAuth", "{\"allowSendMsg\":0,\"allowHandsUp\":0,\"whiteBoardTeaching\":0}");
        LiveRoom.groupInfo(teacher, "linkMicUser", "{\"userId\":\"10002\"}");
        LiveRoom.teacherPush(0);
        // The finally block writes empty group info and a running push back even when an assertion
        // fails.
        try {
            LivePlayActivity room = LiveRoom.enter(home);
            AppSession.waitFor(() -> room.findViewById(R.id.tv_teacher_off_line).getVisibility() == View.VISIBLE);
            assertEquals(false, room.findViewById(R.id.img_message).isEnabled());
            assertEquals(false, room.findViewById(R.id.img_request_mlvb).isEnabled());

            // Command 13 with value 1 turns chat on, and command 12 with value 1 turns hand-up on;
            // each also adds a line to the chat.
            LiveRoom.send(teacher, 13, 1, 0, "");
            assertTrue(chat(room).contains("学生发言开启"));
            assertTrue(room.findViewById(R.id.img_message).isEnabled());
            LiveRoom.send(teacher, 12, 1, 0, "");
            assertTrue(chat(room).contains("学生举手开启"));
            // Because linkMicUser names another student, the request ends in a toast and nothing
            // is sent, so heard stays empty.
            LiveRoom.tap(room, R.id.img_request_mlvb);
            assertEquals("老师正在连麦中！", ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList(), LiveRoom.heard);

            // The push is reported first, so command 11 finds a stream to play and the offline
            // label goes away.
            LiveRoom.teacherPush(1);
            LiveRoom.send(teacher, 11, 0, 0, "");
            assertTrue(chat(room).contains("老师开始直播"));
            assertTrue(LiveRoom.playing(room));
            assertEquals(View.GONE, room.findViewById(R.id.tv_teacher_off_line).getVisibility());
        } finally {
            LiveRoom.groupInfo(teacher, "roomAuth", "{}");
            LiveRoom.groupInfo(teacher, "linkMicUser", "{}");
            LiveRoom.teacherPush(1);
        }
    }

    /** Ticks an option of the quiz. */
    private static void option(LivePlayActivity room, int index) {
        // A RecyclerView has no child views until it is measured and laid out, so index counts
        // laid-out children, which match options only from the top of the list.
        RecyclerView options = room.findViewById(R.id.rv_question_option);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(index).findViewById(R.id.ck_option).performClick();
    }

    static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The chat lines the room shows. */
    static String chat(LivePlayActivity room) {
        // Each entry's content is followed by a newline, and an empty list gives "".
        ListView list = room.findViewById(R.id.list_view_msg);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.append(((TCChatEntity) list.getAdapter().getItem(i)).getContext()).append('\n');
        }
        return lines.toString();
    }

    /**
     * A student missing from the list counts as offline.
     */
    static boolean online(String liveid, String student) {
        for (JsonElement s : LiveRoom.post("/api/live/get_live_student_list", "liveid", liveid).getAsJsonArray("data")) {
            JsonObject o = s.getAsJsonObject();
            if (o.get("studentid").getAsString().equals(student)) {
                return o.get("State").getAsBoolean();
            }
        }
        return false;
    }
}
