package com.lanrivo.school.student.circle.fragment;

import static com.lanrivo.school.student.AppSession.rowTexts;
import static com.lanrivo.school.student.AppSession.rows;
import static com.lanrivo.school.student.AppSession.texts;
import static com.lanrivo.school.student.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.xiaozhibo.im.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The group chats of the student's classes, from "我的" (the header avatar) and its "圈子" item.
 * The other member is the teacher's app: a second client of the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentTest {

    @Test
    public void chatInMyClassGroup() {
        HomeActivity home = openCircle("13800000001", "123456", "张小明");
        waitFor(() -> circle(home) != null && rowTexts(circle(home)).size() == 2);
        List<List<String>> groups = rowTexts(circle(home));
        assertEquals("初一数学提高班", groups.get(0).get(0));
        assertTrue(groups.get(0).get(groups.get(0).size() - 1).matches("距离结束还有\\d+天"));
        assertEquals("语文阅读写作", groups.get(1).get(0));
        assertTrue(groups.get(1).contains("课程已经结束"));

        TIMManager teacher = new TIMManager();
        teacher.login("20001", "sig_20001", null);
        new TIMGroupManager(teacher).joinGroup("3201", null);
        final List<TIMMessage> teacherGot = new ArrayList<>();
        teacher.addMessageListener(teacherGot::addAll);

        circle(home).performItemClick(rows(circle(home)).get(0), 0, 0);
        ChatActivity chat = AppSession.next(home, ChatActivity.class);
        ListView messages = chat.findViewById(R.id.im_list_chat);
        waitFor(() -> texts(chat.getWindow().getDecorView()).contains("初一数学提高班"));

        sendToClassGroup(teacher, "同学们好，今晚七点上课。");
        waitFor(() -> rowTexts(messages).size() == 1);
        assertTrue(rowTexts(messages).get(0).contains("王建国"));
        assertTrue(rowTexts(messages).get(0).contains("同学们好，今晚七点上课。"));

        // nothing typed, nothing sent
        chat.findViewById(R.id.im_tv_chat_send).performClick();
        waitFor(() -> true);
        assertEquals(1, rowTexts(messages).size());
        ((EditText) chat.findViewById(R.id.im_et_chat_input)).setText("收到，老师好！");
        chat.findViewById(R.id.im_tv_chat_send).performClick();
        waitFor(() -> teacherGot.size() == 1);
        assertEquals("10001", teacherGot.get(0).getSender());
        assertEquals(2, rowTexts(messages).size());
        View mine = rows(messages).get(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.im_right_panel).getVisibility());
        assertTrue(texts(mine).contains("收到，老师好！"));

        // back in the circle, the group shows its last message
        chat.findViewById(R.id.tv_left).performClick();
        assertTrue(chat.isFinishing());
        View group = reopenedFirstGroup(home);
        waitFor(() -> texts(group).contains("小明:收到，老师好！"));

        // another member's last message is named by the nick name the server holds for him
        sendToClassGroup(teacher, "不客气。");
        View replied = reopenedFirstGroup(home);
        waitFor(() -> texts(replied).contains("王老师:不客气。"));
    }

    @Test
    public void circleOfParentWithoutChildFailsToLoad() {
        HomeActivity home = openCircle("13900000002", "123456", "王芳");
        AppSession.waitForToast("未绑定孩子");
        waitFor(() -> texts(page(home).getView()).contains("重新加载"));
        assertEquals(0, circle(home).getAdapter().getCount());
    }

    /** Logs in, opens "我的" (the header avatar) and, once it shows the user, its "圈子" item. */
    private static HomeActivity openCircle(String phone, String password, String name) {
        HomeActivity home = AppSession.login(phone, password);
        home.findViewById(R.id.cimg_head_img).performClick();
        waitFor(() -> page(home) instanceof MyInfoFragment && texts(page(home).getView()).contains(name));
        page(home).getView().findViewById(R.id.rb_circle).performClick();
        return home;
    }

    /** The teacher's client sends this text to the group of 初一数学提高班. */
    private static void sendToClassGroup(TIMManager teacher, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        teacher.getConversation(TIMConversationType.Group, "3201").sendMessage(msg, null);
    }

    /** Goes back to "我的" and into "圈子" again; returns the first group's row once the list shows. */
    private static View reopenedFirstGroup(HomeActivity home) {
        page(home).getView().findViewById(R.id.rb_my_info).performClick();
        page(home).getView().findViewById(R.id.rb_circle).performClick();
        waitFor(() -> circle(home) != null && circle(home).getCount() == 2);
        return rows(circle(home)).get(0);
    }

    private static Fragment page(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** The group list of the circle, once it is shown. */
    private static ListView circle(HomeActivity home) {
        Fragment circle = page(home).getChildFragmentManager().findFragmentById(R.id.container);
        return circle instanceof CircleFragment && circle.getView() != null ? circle.getView().findViewById(R.id.list_view) : null;
    }
}
