/*
 * Callback contract for a student home screen that receives to-do items, ask entries, one
 * live-session payload and notice content, plus a signal when loading more fails.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.NoticeContentResponse;
import com.lanrivo.school.student.home.model.StuHomeLiveResponse;

import java.util.List;

public interface IHomeStuView {

    void refreshHomeTodo(List<HomeTodoResponse> list);

    void refreshAskList(List<AskResponse> list);

    void refreshLive(StuHomeLiveResponse liveResponse);

    void refreshNoticeContent(NoticeContentResponse response);

    void onLoadMoreFailed();
}
