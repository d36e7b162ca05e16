/*
 * Tests the screen for choosing a new password, reached after the phone check that the
 * forgot-password link opens. One test resets the password and logs in with the new one. Another
 * sends a wrong SMS code, which is refused only when the password is set. A third checks length
 * and repeat rules on the new password. Setup goes through RegisterActivity1Test, and AppSession's
 * next() takes the started activity as the next screen.
 */
package com.lanrivo.school.student.login.activity;

import static com.lanrivo.school.student.AppSession.next;
import static com.lanrivo.school.student.AppSession.type;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPwd2ActivityTest {

    private static FindPwd2Activity newPasswordScreen(String phone) {
        return next(RegisterActivity1Test.phoneChecked(R.id.tv_find_pwd, phone), FindPwd2Activity.class);
    }

    @Test
    public void studentRecoversHisPasswordAndLogsInWithTheNewOne() {
        FindPwd2Activity reset = newPasswordScreen("13800000005");
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_pwd1, "newpass1");
        reset.findViewById(R.id.tv_ok).performClick();

        // Success both starts the next activity and shows the toast; the started intent is waited
        // for first.
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        waitForToast("设置成功，请重新登录");
        next(reset, LoginActivity.class);
        // Logging in with the new password shows the reset took effect on the server.
        AppSession.login("13800000005", "newpass1");
    }

    @Test
    public void wrongSmsCodeStaysOnTheScreenWithTheServersMessage() {
        CheckPhoneActivity check = RegisterActivity1Test.checkPhone(R.id.tv_find_pwd);
        type(check, R.id.et_user_phone, "13800000002");
        String code = AppSession.smsCode("13800000002", () -> check.findViewById(R.id.tv_code).performClick());
        // Keeps the first three characters and replaces the last one with 9, or with 0 when the
        // code already ends in 9, so the typed code always differs; for example, 1234 becomes 1239
        // and 5679 becomes 5670.
        type(check, R.id.et_code, code.substring(0, 3) + (code.endsWith("9") ? "0" : "9"));
        // The send-code button must be disabled once a code has been requested.
        assertFalse(check.findViewById(R.id.tv_code).isEnabled());
        check.findViewById(R.id.tv_next_step).performClick();
        // The phone screen moves on without checking the code; the wrong code is refused only when
        // the new password is submitted.
        FindPwd2Activity reset = next(check, FindPwd2Activity.class);
        type(reset, R.id.et_pwd, "newpass1");
        type(reset, R.id.et_pwd1, "newpass1");
        reset.findViewById(R.id.tv_ok).performClick();

        waitForToast("验证码错误");
        // On refusal no activity starts and the screen stays open.
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void newPasswordMustBeLongEnoughAndRepeated() {
        FindPwd2Activity reset = newPasswordScreen("13800000002");
        View ok = reset.findViewById(R.id.tv_ok);
        type(reset, R.id.et_pwd, "abc");
        // "abc" is shorter than the six-character minimum.
        RegisterActivity1Test.refuses(ok, "请输入6-16位密码");
        type(reset, R.id.et_pwd, "abc123");
        // The two entries differ only in their last character.
        type(reset, R.id.et_pwd1, "abc124");
        RegisterActivity1Test.refuses(ok, "两次输入密码不一致");
    }
}
