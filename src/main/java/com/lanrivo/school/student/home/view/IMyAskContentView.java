/*
 * Ask-detail view contract: receives the ask thread as a list, a send response paired with a
 * composite string, and a teacher list.
 */
package com.lanrivo.school.student.home.view;

import com.common.library.http.result.HttpBaseResponse;
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.MyTeacherResponse;

import java.util.List;

public interface IMyAskContentView {

    void refreshAskDetail(List<AskResponse> list);

    void sendSuccess(HttpBaseResponse baseResponse, String strComposite);

    void refreshMyTeachers(List<MyTeacherResponse> list);
}
