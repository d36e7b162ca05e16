package com.lanrivo.school.student.login.activity;

import static org.junit.Assert.assertTrue;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void studentLogsInWithPasswordAndReachesHisDashboard() {
        HomeActivity home = AppSession.login("13800000001", "123456");

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof HomeStudentFragment);
    }
}
