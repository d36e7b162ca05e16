package com.lanrivo.school.student.util;

import static com.lanrivo.school.student.AppSession.post;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * No screen has a share button (ShareUtils is called from nowhere), so the test calls it as a
 * screen would. The share stand-in takes the share as done, and the app reports it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private static int shares() {
        return post("/stub/members").getAsJsonObject("data").getAsJsonArray("shares").size();
    }

    @Test
    public void classShareIsReportedToTheServer() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        int before = shares();

        new ShareUtils().share(home, "201", 1, SHARE_MEDIA.WEIXIN);

        waitForToast(SHARE_MEDIA.WEIXIN + " 分享成功啦");
        waitFor(() -> shares() == before + 1);
    }
}
