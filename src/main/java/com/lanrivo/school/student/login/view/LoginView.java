/*
 * View contract for a screen that provides phone, password and code, shows a countdown, and
 * receives the LoginResponse after a successful login.
 */
package com.lanrivo.school.student.login.view;

import com.common.library.view.MvpView;
import com.lanrivo.school.student.login.model.LoginResponse;

public interface LoginView extends MvpView {
    String getPhone();

    String getPassword();

    String getCode();

    void onTimerStart(long remainSecond);

    void onTimerFinish();

    void onLoginSuccess(LoginResponse response);
}
