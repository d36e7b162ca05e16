/*
 * Live-play view contract covering a text countdown, student online statuses, a link timeout, an
 * in-session question with its own countdown and end signal, exam results, answer submission
 * results and a teacher-online check.
 */
package com.lanrivo.school.student.home.view;

import com.common.library.http.result.HttpResponseResult;
import com.lanrivo.school.student.home.model.ExamResultResponse;
import com.lanrivo.school.student.home.model.IsCorrect;
import com.lanrivo.school.student.home.model.QuestionResponseModel;
import com.lanrivo.school.student.home.model.StuOnlineStatusResponse;
import com.lanrivo.school.student.my.model.CheckIsLiveStatusResponse;

import java.util.List;

public interface ILivePlayView {
    //设置倒计时间
    void refreshCountDownTime(String time);
    //结束倒计时
    void countDownTimeComplete();
    void refreshStuStatus(List<StuOnlineStatusResponse> list);
    void onResponseLinkTimeOut();

    /**
     * Takes a plain int, unlike refreshCountDownTime, which receives text that is already
     * formatted.
     */
    void refreshQuestionCountdownTime(int time);

    void onQuestionTimeEnd();

    void showQuestion(QuestionResponseModel response);

    void showExamResult(ExamResultResponse response);

    void onQuestionSubmitResult(HttpResponseResult<IsCorrect> response);

    void checkTeacherOnlineResult(CheckIsLiveStatusResponse response);
}
