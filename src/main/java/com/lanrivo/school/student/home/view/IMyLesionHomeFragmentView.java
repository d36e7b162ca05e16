/*
 * View contract receiving class lists, organizations for choosing a lesson type, and a load-more
 * failure signal.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.OrganizationResponse;

import java.util.List;

public interface IMyLesionHomeFragmentView {
    void refreshList(List<MyClassResponse> myClassResponse);

    void onShowSelectLesionType(List<OrganizationResponse> data);

    void onLoadMoreFailed();
}
