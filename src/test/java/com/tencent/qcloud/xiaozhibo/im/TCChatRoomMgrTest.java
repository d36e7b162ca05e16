/*
 * Two IM clients log in as stu_a and stu_b, each drives a TCChatRoomMgr in room_1, and b's co-host
 * messages must reach a's listener as one teacher-start call. Join traffic is flushed and
 * forgotten first, so only calls caused by b's sends are checked.
 */
package com.tencent.qcloud.xiaozhibo.im;

import android.os.Looper;

import com.common.library.util.PersistenceObject;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two students in one live room, each with its own TCChatRoomMgr over its own IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class TCChatRoomMgrTest {

    /**
     * Runs parallel to args: entry i of each list belongs to the same listener call.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    @Test
    public void classmateStartingToCoHostReachesTheOtherStudentAsTeacherStartMlvb() {
        ProfileResponse profile = new ProfileResponse();
        profile.setRealName("李四");
        // The sender's display name is expected to come from this saved profile, and it is checked
        // as 李四 at the end.
        PersistenceObject.saveObject(RuntimeEnvironment.getApplication(), "profile", profile);

        TIMManager.getInstance().login("stu_a", "sig_a", null);
        TIMManager otherClient = new TIMManager();
        otherClient.login("stu_b", "sig_b", null);
        TCChatRoomMgr a = TCChatRoomMgr.getInstance();
        TCChatRoomMgr b = new TCChatRoomMgr(otherClient);
        // Only a records, so anything b's own listener receives is ignored.
        a.setMessageListener(listener(true));
        b.setMessageListener(listener(false));
        a.joinGroup("room_1");
        b.joinGroup("room_1");
        // Runs the queued main-thread work so the join callbacks arrive now, and the two clears
        // then drop them.
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        args.clear();

        b.sendRequestMLVB();
        b.sendMLVBPushStart();
        shadowOf(Looper.getMainLooper()).idle();

        // b's hand-up is meant for the teacher and asks nothing of a
        assertEquals(Collections.singletonList("onReceiveTeacherStartMlvb"), calls);
        // args.get(0) pairs with calls.get(0), the only recorded call, and its first argument is
        // the message.
        LiveMsgInfo msgInfo = (LiveMsgInfo) args.get(0)[0];
        assertEquals("stu_b", msgInfo.getInfo().getUserId());
        assertEquals("李四", msgInfo.getInfo().getUserName());
    }

    /**
     * A listener that does nothing, and with record set notes each call with its arguments.
     */
    private TCChatRoomMgr.TCChatRoomListener listener(final boolean record) {
        return (TCChatRoomMgr.TCChatRoomListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TCChatRoomMgr.TCChatRoomListener.class}, (proxy, method, methodArgs) -> {
                    if (record) {
                        calls.add(method.getName());
                        // For a method without parameters, Proxy passes null here, so args can
                        // hold null entries.
                        args.add(methodArgs);
                    }
                    return null;
                });
    }
}
