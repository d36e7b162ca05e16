/*
 * Callbacks GroupPresenter uses to deliver a fetched group list or report a failed load.
 */
package com.lanrivo.school.student.circle.view;

import com.common.library.view.MvpView;
import com.lanrivo.school.student.circle.model.GroupResponse;

import java.util.List;

public interface GroupView extends MvpView {
	void refreshView(List<GroupResponse> response);
	void onLoadMoreFailed();
}
