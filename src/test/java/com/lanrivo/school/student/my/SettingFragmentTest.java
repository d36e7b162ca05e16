package com.lanrivo.school.student.my;

import static com.lanrivo.school.student.AppSession.post;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static com.lanrivo.school.student.my.MyScreens.click;
import static com.lanrivo.school.student.my.MyScreens.dialog;
import static com.lanrivo.school.student.my.MyScreens.open;
import static com.lanrivo.school.student.my.MyScreens.text;
import static com.lanrivo.school.student.my.MyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.my.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

/** The settings page: cache, customer service, feedback, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static View settings(HomeActivity home) {
        // Returns the settings fragment's root view, which holds the controls the tests tap.
        return open(home, R.id.rb_setting, SettingFragment.class).getView();
    }

    private static JsonArray feedback() {
        return post("/stub/members").getAsJsonObject("data").getAsJsonArray("feedback");
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        File cached = new File(home.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes written to the cache dir show as "2.00KB" (2048 / 1024 = 2.00).
            out.write(new byte[2048]);
        }
        View page = settings(home);
        assertEquals("2.00KB", text(page, R.id.tv_cache));

        click(page.findViewById(R.id.tv_clean_cache));

        waitForToast("清除完成");
        // After clearing, the size reads "0M" and the file is gone from disk.
        assertEquals("0M", text(page, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void customerServiceNumberIsShown() {
        View page = settings(AppSession.login("13800000001", "123456"));

        click(page.findViewById(R.id.tv_service));

        View shown = dialog().getWindow().getDecorView();
        assertEquals("客服电话", text(shown, R.id.title));
        assertEquals("客服电话: 012-34567890", text(shown, R.id.message));
    }

    @Test
    public void feedbackIsSentWithTheContactGiven() {
        View page = settings(AppSession.login("13800000001", "123456"));
        int before = feedback().size();

        click(page.findViewById(R.id.tv_feedback));
        Dialog dialog = dialog();
        // The dialog opens filled with the logged-in user's name and phone.
        assertEquals("张小明", text(dialog.getWindow().getDecorView(), R.id.et_name));
        assertEquals("13800000001", text(dialog.getWindow().getDecorView(), R.id.et_contact));
        type(dialog, R.id.et_content, "直播时声音有点小");
        // The phone is replaced by an email address, which is accepted as a contact.
        type(dialog, R.id.et_contact, "xiaoming@example.com");
        click(dialog.findViewById(R.id.tv_summit));
        waitForToast("提交成功");

        assertFalse(dialog.isShowing());
        // The new entry sits at the old count, after the entries that were there before.
        JsonObject sent = feedback().get(before).getAsJsonObject();
        // The entry is stored under user 10001, the account behind 13800000001.
        assertEquals("10001", sent.get("user_id").getAsString());
        assertEquals("直播时声音有点小", sent.get("content").getAsString());
        assertEquals("xiaoming@example.com", sent.get("contact").getAsString());
    }

    @Test
    public void feedbackNeedsContentAndAContact() {
        View page = settings(AppSession.login("13800000001", "123456"));
        int before = feedback().size();

        click(page.findViewById(R.id.tv_feedback));
        Dialog dialog = dialog();
        // Empty content is refused first.
        click(dialog.findViewById(R.id.tv_summit));
        waitForToast("请输入反馈内容");
        type(dialog, R.id.et_content, "直播时声音有点小");
        // With content given, an empty contact is refused with the phone-or-email message.
        type(dialog, R.id.et_contact, "");
        click(dialog.findViewById(R.id.tv_summit));
        waitForToast("请输入正确的手机号或者邮箱");

        // Neither refused attempt reached the server, so the count is unchanged.
        assertEquals(before, feedback().size());
    }

    @Test
    public void aboutUsShowsTheServersTextAndTheVersion() {
        View page = settings(AppSession.login("13800000001", "123456"));

        click(page.findViewById(R.id.tv_about_us));

        View about = dialog().getWindow().getDecorView();
        ShadowWebView web = shadowOf((WebView) about.findViewById(R.id.web_view));
        // The about text comes from the server and is loaded with loadDataWithBaseURL, so the test
        // waits for that call before reading it.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("蓝河学堂是一款面向学生和家长的在线学习应用"));
        assertEquals("关于我们", text(about, R.id.tv_title));
        // The version shown is "v 3.0.0".
        assertEquals("v 3.0.0", text(about, R.id.tv_versino));
    }
}
