/*
 * Two-way view contract: the view supplies the paper resources and both homework ids, and receives
 * the loaded detail and the submission response.
 */
package com.lanrivo.school.student.home.view;

import com.common.library.http.result.HttpBaseResponse;
import com.lanrivo.school.student.home.model.HomeWorkDetailResponse;

import java.util.List;

public interface IHomeWorkDetailView {
    List<HomeWorkDetailResponse.MyPaperResource> getPapers();
    String getHomeworkId();
    String getStuHomeworkId();
    void initHomeWorkDetail(HomeWorkDetailResponse detailResponse);
    void submitComplete(HttpBaseResponse baseResponse);
}
