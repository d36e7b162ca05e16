package com.lanrivo.school.student.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrivo.school.student.R;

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
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        guide.findViewById(R.id.tv_off_down).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
    }
}
