/*
 * View contract exposing phone, code, a password and its repetition, plus callbacks for the start
 * and finish of the countdown.
 */
package com.lanrivo.school.student.login.view;

import com.common.library.view.MvpView;

public interface FindPwd2View extends MvpView {
    String getPhone();

    void onTimerStart(long remainSecond);

    void onTimerFinish();

    String getCode();

    String getPassword();

    String getRepeatPassword();
}
