package com.lanrivo.school.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.library.util.Prefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;
import com.lanrivo.school.student.home.live.LivePlayManager;
import com.lanrivo.school.student.home.model.LiveListenResponse;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the live lesson tests share: the student's way into lesson 501's room, the teacher's side of
 * the room (teacher 20001's own IM client in group 3201, which is the teacher's app in use), and
 * asking the server stand-in what it holds.
 */
final class LiveRoom {

    static final String TEACHER = "20001";
    static final String GROUP = "3201";

    private LiveRoom() {
    }

    /**
     * Taps lesson 501 in the dashboard's today list and returns the live room it opens. The row is
     * the one /api/live/my_today_live_list (the classes area) lists.
     */
    static LivePlayActivity enter(HomeActivity home) {
        return enter(home, "501");
    }

    /** Taps this lesson in the dashboard's today list and returns the live room it opens. */
    static LivePlayActivity enter(HomeActivity home, String liveid) {
        HomeStudentFragment dashboard = (HomeStudentFragment) home.getSupportFragmentManager().findFragmentById(R.id.view_container);
        View row = row(dashboard.getView().findViewById(R.id.list_view_live), item -> liveid.equals(((LiveListenResponse) item).getLiveid()));
        // the user has granted what the room asks for
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        row.performClick();
        AppSession.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        LivePlayActivity room = AppSession.next(home, LivePlayActivity.class);
        // in the room when the online count shows me
        AppSession.waitFor(() -> "1/1".equals(((TextView) room.findViewById(R.id.tv_stu_online_count)).getText().toString()));
        return room;
    }

    /** Whether the room plays the teacher's stream (the stand-in player draws nothing to look at). */
    static boolean playing(LivePlayActivity room) {
        try {
            java.lang.reflect.Field manager = LivePlayActivity.class.getDeclaredField("mLivePlayManager");
            manager.setAccessible(true);
            return ((LivePlayManager) manager.get(room)).getPlayStatus() == LivePlayManager.PlayStatus.ON_PLAY;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The commands the teacher's client has heard in the room, but for members entering and leaving. */
    static final List<Integer> heard = new ArrayList<>();
    private static TIMManager teacher;

    /** The row of the list whose item is the one looked for, once the list shows it. */
    static View row(ListView list, Predicate<Object> isIt) {
        for (int tries = 0; tries < 2; tries++) {
            for (int wait = 0; wait < 80; wait++) {
                idle();
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (isIt.test(list.getAdapter().getItem(i))) {
                        return list.getChildAt(i);
                    }
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        throw new AssertionError("no such row");
    }

    /** The teacher's IM client (the one of an earlier test logged out), in the room's group; what it hears goes to heard. */
    static TIMManager teacher() {
        if (teacher != null) {
            teacher.logout(null);
        }
        teacher = new TIMManager();
        heard.clear();
        teacher.addMessageListener(msgs -> {
            for (TIMMessage msg : msgs) {
                int cmd = JsonParser.parseString(new String(((TIMCustomElem) msg.getElement(0)).getData(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("cmd").getAsInt();
                if (cmd != 2 && cmd != 3) {
                    heard.add(cmd);
                }
            }
        });
        teacher.login(TEACHER, "sig_" + TEACHER, null);
        new TIMGroupManager(teacher).joinGroup(GROUP, null);
        idle();
        return teacher;
    }

    /** The teacher sends a room message as TCChatRoomMgr reads it (cmd, value, questionId, toUserId). */
    static void send(TIMManager teacher, int cmd, int value, int questionId, String toUserId) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", TEACHER);
        info.addProperty("userName", "王建国");
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", cmd);
        msg.add("info", info);
        msg.addProperty("toUserId", toUserId);
        msg.addProperty("text", "");
        msg.addProperty("value", value);
        msg.addProperty("questionId", questionId);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(msg.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        teacher.getConversation(TIMConversationType.Group, GROUP).sendMessage(message, null);
        idle();
    }

    /** The teacher writes the room's group info (roomAuth, linkMicUser) as TCChatRoomMgr reads it. */
    static void groupInfo(TIMManager teacher, String key, String json) {
        new TIMGroupManager(teacher).setGroupCustomInfo(GROUP, key, json, null);
        idle();
    }

    /** The teacher's app's report of its push. */
    static void teacherPush(int status) {
        post("/api/live/teacher_push", "liveid", "501", "teacher_id", TEACHER, "status", String.valueOf(status));
    }

    /** Taps a control of the room; its clicks within 1.5 s (real time) of the last are dropped. */
    static void tap(LivePlayActivity room, int id) {
        try {
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        room.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets this much time pass on the main looper (timers, animations). */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The server stand-in's answer to a form POST with the logged-in user's token. */
    static JsonObject post(String path, String... fields) {
        String[] form = new String[fields.length + 2];
        form[0] = "token";
        form[1] = Prefs.with(org.robolectric.RuntimeEnvironment.getApplication()).read("token");
        System.arraycopy(fields, 0, form, 2, fields.length);
        JsonObject answer = AppSession.post(path, form);
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }
}
