/*
 * Contract that RegisterPresenter relies on. Form fields, agreement state, mechanism code and
 * student details go in; countdown seconds and the parent registration reply come back.
 * Implementations must also be BaseActivity subclasses.
 */
package com.lanrivo.school.student.login.view;

import com.common.library.http.result.HttpBaseResponse;
import com.common.library.view.MvpView;
import com.google.gson.JsonObject;

public interface RegisterView extends MvpView {
    String getPhone();

    String getCode();

    void onTimerStart(long remainSecond);

    void onTimerFinish();

    String getPassword();

    String getCheckPwd();

    boolean isCheckedService();

    void onRegisterSuccess(JsonObject data);

    void onRefreshCodeView();

    String getMechanismCode();

    String getStuPhone();

    String getStuName();

    void onParentRegisterSuccess(HttpBaseResponse data);
}
