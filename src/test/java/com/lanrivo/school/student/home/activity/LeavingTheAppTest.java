/*
 * Robolectric tests of leaving the app: logging out from the settings tab, and the back key that
 * must be pressed twice within two seconds to close the home screen. Logout is checked on every
 * side it touches: the next screen, the IM session, the stored token, and the server's answer to
 * that old token.
 */
package com.lanrivo.school.student.home.activity;

import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.common.library.util.Prefs;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.login.activity.LoginActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LeavingTheAppTest {

    @Test
    public void studentLogsOutFromSettings() throws Exception {
        HomeActivity home = AppSession.login("13800000001", "123456");
        // The token is kept before logout so the server can be asked later whether it still
        // accepts it.
        String token = Prefs.with(home).read("token");
        // Waits until the IM SDK reports the logged-in user 10001, so logout starts from an
        // established IM session.
        waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
        home.findViewById(R.id.cimg_head_img).performClick();
        waitFor(() -> home.findViewById(R.id.rb_setting) != null);
        home.findViewById(R.id.rb_setting).performClick();
        waitFor(() -> home.findViewById(R.id.tv_logout) != null);
        home.findViewById(R.id.tv_logout).performClick();

        waitFor(home::isFinishing);
        // Logout must finish the home screen and start LoginActivity next.
        AppSession.next(home, LoginActivity.class);
        assertNull(TIMManager.getInstance().getLoginUser());
        assertEquals("", Prefs.with(home).read("token"));
        // A profile request with the old token must get code 1001 from the server.
        assertTrue(AppSession.fetch("/api/member/profile?token=" + token).contains("\"code\":1001"));
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeavesTheApp() throws InterruptedException {
        HomeActivity home = AppSession.login("13800000001", "123456");
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再次点击退出");
        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and only shows the toast.
        Thread.sleep(2100);
        // Clears the earlier toast so waitForToast below can only pass on a new one.
        ShadowToast.reset();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再次点击退出");
        assertFalse(home.isFinishing());

        // This press falls within two seconds of the previous one, so the activity finishes.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
