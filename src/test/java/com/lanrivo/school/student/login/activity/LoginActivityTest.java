/*
 * Drives the login screen under Robolectric: one test reaches the dashboard through
 * AppSession.login, and the others type into the fields, then check the login button's enabled
 * state, the toasts shown and whether the screen finishes. The SMS test types the code that
 * AppSession.smsCode returns for the tap that asks for it, then waits for the IM client to log in
 * as user 10001. The agreement test follows the link into a WebViewActivity and fetches the URL
 * that page loaded. Each test except the first builds its own screen through loginScreen.
 */
package com.lanrivo.school.student.login.activity;

import static com.lanrivo.school.student.AppSession.type;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.library.activity.WebViewActivity;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity loginScreen() {
        AppSession.startServer();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void studentLogsInWithPasswordAndReachesHisDashboard() {
        HomeActivity home = AppSession.login("13800000001", "123456");

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof HomeStudentFragment);
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndIncompleteInput() {
        LoginActivity login = loginScreen();
        View button = login.findViewById(R.id.tv_login);
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_pwd, "12345");
        // An 11-digit phone with a 5-character password leaves the button disabled.
        assertFalse(button.isEnabled());
        type(login, R.id.et_user_name, "1380000000");
        type(login, R.id.et_pwd, "1234567");
        // Now the phone has only 10 digits, and a 7-character password does not make up for it.
        assertFalse(button.isEnabled());

        // With the 11-digit phone back and "1234567" still in the password field, the attempt is
        // answered with the wrong-password toast and the screen stays open.
        type(login, R.id.et_user_name, "13800000001");
        button.performClick();
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void studentLogsInWithAnSmsCode() {
        LoginActivity login = loginScreen();
        // Switches the screen to code login before the code field is used.
        AppSession.tap(login, R.id.tv_login_model);
        type(login, R.id.et_user_name, "13800000001");
        // smsCode runs the tap that requests the code and returns the code sent to this phone,
        // which is typed in as a user would read it.
        String code = AppSession.smsCode("13800000001", () -> login.findViewById(R.id.tv_code).performClick());
        waitForToast("验证码已发送");
        type(login, R.id.et_code, code);
        login.findViewById(R.id.tv_login).performClick();

        waitFor(login::isFinishing);
        HomeActivity home = AppSession.next(login, HomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof HomeStudentFragment);
        // The IM login lands after the home screen opens, so the test waits for it rather than
        // checking at once.
        waitFor(() -> "10001".equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void codeLoginRefusesABadPhoneAndAWrongCode() {
        LoginActivity login = loginScreen();
        AppSession.tap(login, R.id.tv_login_model);
        View getCode = login.findViewById(R.id.tv_code);
        // With the phone field empty, the request is refused before any code is sent.
        getCode.performClick();
        waitForToast("请输入手机号");
        // Eleven digits that are still not a valid mobile number get a different toast.
        type(login, R.id.et_user_name, "12345678901");
        getCode.performClick();
        waitForToast("请输入有效手机号");

        type(login, R.id.et_user_name, "13800000002");
        String code = AppSession.smsCode("13800000002", getCode::performClick);
        // Picks a code sure to differ from the one sent: "1111" if it was "0000", else "0000".
        type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.tv_login).performClick();
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementOpensAsAPage() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.regeditNotice).performClick();

        WebViewActivity page = AppSession.next(login, WebViewActivity.class);
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(com.common.library.R.id.lib_web_view)).getLastLoadedUrl();
        // The shadow WebView renders nothing, so the page is checked by fetching the loaded URL
        // and looking for the agreement's heading.
        assertTrue(AppSession.fetch(url).contains("<h3>用户协议与隐私策略</h3>"));
    }
}
