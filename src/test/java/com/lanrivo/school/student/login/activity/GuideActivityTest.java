/*
 * Tests the app's entry through GuideActivity. The launcher intent resolves to the guide, whose
 * close button leads to login. A logged-in user who swipes past the last page reaches home. Once
 * the guide has been closed, a later start skips it, going to login or, after login, to home.
 * Activities are built with Robolectric, and the next one is read from the intent the previous one
 * started. swipe() fakes a leftward drag with a down event and an up event 100 ms apart at a fixed
 * height.
 */
package com.lanrivo.school.student.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void launcherOpensTheGuideWhoseCloseButtonOpensLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry must point at the guide.
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        guide.findViewById(R.id.tv_off_down).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }

    /** A left swipe of this many pixels on the guide's pager. */
    private static void swipe(View pager, float pixels) {
        // Both events share one down time; the up event is moved left from x = 300, so 60 pixels
        // puts it at x = 240.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 - pixels, 400, 0));
    }

    @Test
    public void loggedInUserSwipesThroughTheGuideToHisHome() {
        AppSession.login("13800000001", "123456");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // A 40-pixel drag stays on page 0 while 60 pixels turns the page, so the turning threshold
        // lies between the two.
        swipe(pager, 40);
        assertEquals(0, pager.getCurrentItem());
        swipe(pager, 60);
        swipe(pager, 60);
        // Two turns reach the third page, index 2, and nothing has been started yet.
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A swipe past the last page opens home for a logged-in user and finishes the guide.
        swipe(pager, 60);
        AppSession.next(guide, HomeActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void secondStartSkipsThePassedGuideAndBackTwiceOnHomeLeavesTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        GuideActivity first = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        first.findViewById(R.id.tv_off_down).performClick();
        assertTrue(first.isFinishing());
        // After the close button has been used once, a new guide finishes at once and goes to
        // login.
        GuideActivity second = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertTrue(second.isFinishing());
        AppSession.next(second, LoginActivity.class);

        AppSession.login("13800000001", "123456");
        // After login, the skipped guide goes straight to home.
        GuideActivity third = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertTrue(third.isFinishing());
        HomeActivity home = AppSession.next(third, HomeActivity.class);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Two back presses in a row finish home.
        assertTrue(home.isFinishing());
    }
}
