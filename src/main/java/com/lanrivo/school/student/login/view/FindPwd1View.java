/*
 * View contract for a screen that supplies a phone number and code and shows a resend countdown.
 */
package com.lanrivo.school.student.login.view;

import com.common.library.view.MvpView;

public interface FindPwd1View extends MvpView {
    String getPhone();

    String getCode();

    void onTimerStart(long remainSecond);

    void onTimerFinish();
}
