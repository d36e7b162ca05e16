/*
 * Callback contract through which parent-home data reaches the screen: to-do items, classes, an
 * organization list and the chosen organization, plus a hook for failed paging.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.lanrivo.school.student.my.model.SelectOrgResponse;

import java.util.List;

public interface IHomeParentView {

    void refreshHomeTodo(List<HomeTodoResponse> list);

    void refreshClassList(List<ParentClassResponse> list);
    void initOrgList(List<SelectOrgResponse> list);
    void selectOrg(int selectIndex, String orgName);
    void onLoadMoreFailed();
}
