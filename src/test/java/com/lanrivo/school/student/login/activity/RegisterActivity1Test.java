/*
 * Runs the sign-up flows that start from the login screen's student and parent links: the phone
 * check with an SMS code, then RegisterActivity1 for the password, then the dashboard or, for a
 * parent, BindChildActivity to link a child. checkPhone, phoneChecked and setPassword chain these
 * steps, and next picks up the activity a screen started. The last test walks the same screens
 * with bad input and checks each refusal in turn.
 */
package com.lanrivo.school.student.login.activity;

import static com.lanrivo.school.student.AppSession.next;
import static com.lanrivo.school.student.AppSession.type;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.common.library.util.PersistenceObject;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.fragment.HomeStudentFragment;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivity1Test {

    /** The phone check screen, opened from login by this link. */
    static CheckPhoneActivity checkPhone(int link) {
        // Each call starts the server and a fresh login screen, so every sign-up begins from the
        // login screen.
        AppSession.startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return next(login, CheckPhoneActivity.class);
    }

    /**
     * From the login screen's link through the phone check, with the code the server sent, to the
     * next step; returns the phone check screen.
     */
    static CheckPhoneActivity phoneChecked(int link, String phone) {
        CheckPhoneActivity check = checkPhone(link);
        type(check, R.id.et_user_phone, phone);
        // The code is fetched while the tap that requests it runs, and is typed straight into the
        // code field.
        type(check, R.id.et_code, AppSession.smsCode(phone, () -> check.findViewById(R.id.tv_code).performClick()));
        check.findViewById(R.id.tv_next_step).performClick();
        // Returns the check screen itself, so callers use next to get the activity it started.
        return check;
    }

    /** The screen refuses what was typed with this message and keeps its button disabled. */
    static void refuses(View button, String message) {
        waitForToast(message);
        assertFalse(button.isEnabled());
    }

    private static void setPassword(RegisterActivity1 register, String password) {
        type(register, R.id.et_user_password, password);
        type(register, R.id.et_user_password1, password);
        register.findViewById(R.id.tv_ok).performClick();
        // The register screen finishing is the sign that the password was taken; whatever it
        // started is picked up by the caller.
        waitFor(register::isFinishing);
    }

    @Test
    public void studentSignsUpWithAnSmsCodeAndReachesHisDashboard() {
        RegisterActivity1 register = next(phoneChecked(R.id.tv_stu_register, "13600000001"), RegisterActivity1.class);
        setPassword(register, "abc123");

        waitForToast("注册成功,正在登录");
        HomeActivity home = next(register, HomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof HomeStudentFragment);
        String userId = PersistenceObject.readObject(home, "profile", ProfileResponse.class).getUserId();
        // The new user's id is known only from the saved profile, so the IM login is checked
        // against that id.
        waitFor(() -> userId.equals(TIMManager.getInstance().getLoginUser()));
        // Logging in again with the new phone and password shows the account was stored with that
        // password.
        AppSession.login("13600000001", "abc123");
    }

    @Test
    public void parentSignsUpAndLinksHisChild() {
        RegisterActivity1 register = next(phoneChecked(R.id.tv_parent_register, "13600000002"), RegisterActivity1.class);
        setPassword(register, "abc123");
        BindChildActivity bind = next(register, BindChildActivity.class);
        type(bind, R.id.et_child_phone, "13800000001");
        type(bind, R.id.et_child_name, "张小红");
        bind.findViewById(R.id.tv_ok).performClick();
        // A name that does not match the child's account is refused, and the bind screen stays
        // open for a second try.
        waitForToast("学生姓名与账号不符");
        type(bind, R.id.et_child_name, "张小明");
        bind.findViewById(R.id.tv_ok).performClick();

        waitFor(bind::isFinishing);
        assertEquals("关联成功", ShadowToast.getTextOfLatestToast());
        HomeActivity home = next(bind, HomeActivity.class);
        // The home screen opens before the profile holds the child, so the test waits for the
        // stored profile to carry it.
        waitFor(() -> PersistenceObject.readObject(home, "profile", ProfileResponse.class).getChild_info() != null);
        home.findViewById(R.id.cimg_head_img).performClick();
        // The parent's page shows the child as name with the phone in brackets.
        waitFor(() -> home.findViewById(R.id.tv_parent) != null
                && ((TextView) home.findViewById(R.id.tv_parent)).getText().toString().equals("张小明(13800000001)"));
    }

    @Test
    public void signUpRefusesABadPhoneDifferentPasswordsAndAWrongCode() {
        CheckPhoneActivity check = checkPhone(R.id.tv_stu_register);
        check.findViewById(R.id.tv_code).performClick();
        // The phone field is still empty here, so asking for a code is refused.
        waitForToast("请输入正确的手机号码");
        type(check, R.id.et_user_phone, "13600000003");
        String code = AppSession.smsCode("13600000003", () -> check.findViewById(R.id.tv_code).performClick());
        // A code one digit short keeps the next-step button disabled.
        type(check, R.id.et_code, code.substring(1));
        assertFalse(check.findViewById(R.id.tv_next_step).isEnabled());
        // A wrong code of full length still passes the check screen; it is refused only once the
        // password is submitted, at the end of the test.
        type(check, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        check.findViewById(R.id.tv_next_step).performClick();
        RegisterActivity1 register = next(check, RegisterActivity1.class);

        View ok = register.findViewById(R.id.tv_ok);
        type(register, R.id.et_user_password, "abc123");
        type(register, R.id.et_user_password1, "abc124");
        // Passwords that differ are refused before length is checked.
        refuses(ok, "两次输入密码不一致");
        type(register, R.id.et_user_password, "abc");
        type(register, R.id.et_user_password1, "abc");
        // "abc" is too short for the 6 to 16 character rule.
        refuses(ok, "密码为长度6 ~ 16位字符");
        setPassword(register, "abc123");
        waitForToast("验证码错误");
    }
}
