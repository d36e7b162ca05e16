package com.lanrivo.school.student.util;

import static com.lanrivo.school.student.AppSession.post;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J63. No screen has a share button (ShareUtils is called from nowhere), so the test calls it as a
 * screen would. The share stand-in has no share service: the share fails and is not reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private static int shares() {
        return post("/test/members").getAsJsonObject("data").getAsJsonArray("shares").size();
    }

    @Test
    public void j63_classShareFetchesItsContentAndFailsWithoutAShareService() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        int before = shares();

        new ShareUtils().share(home, "201", 1, SHARE_MEDIA.WEIXIN);

        waitForToast("分享失败没有可用的分享服务");
        assertEquals(before, shares());
    }
}
