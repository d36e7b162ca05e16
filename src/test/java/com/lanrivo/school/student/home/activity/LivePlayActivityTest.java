package com.lanrivo.school.student.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.xiaozhibo.im.TCChatEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    @Test
    public void J22_watchLiveLesson() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        LivePlayActivity room = LiveRoom.enter(home);

        assertEquals("第5讲 一元一次方程", text(room, R.id.tv_live_name));
        assertEquals(View.GONE, room.findViewById(R.id.tv_teacher_off_line).getVisibility());
        assertTrue(chat(room).contains("成功连接直播间"));
        assertTrue(online("501", "10001"));

        TIMManager teacher = LiveRoom.teacher();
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
        AppSession.waitFor(room::isFinishing);
        AppSession.waitFor(() -> !online("501", "10001"));
        JsonArray line = LiveRoom.post("/api/live/getLiveAttendance", "liveid", "501").getAsJsonObject("data").getAsJsonArray("list");
        assertTrue(line.toString(), line.toString().contains("\"type\":1"));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The chat lines the room shows. */
    static String chat(LivePlayActivity room) {
        ListView list = room.findViewById(R.id.list_view_msg);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            lines.append(((TCChatEntity) list.getAdapter().getItem(i)).getContext()).append('\n');
        }
        return lines.toString();
    }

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
