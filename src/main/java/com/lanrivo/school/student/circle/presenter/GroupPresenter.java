/*
 * Loads one page of circle groups for a GroupView and sends the result back to it. attachView must
 * run before group(), because group() dereferences both mActivity and mView; detachView clears
 * them. Each request goes through the activity lifecycle binding, ResultTransformer and a
 * DialogTransformer. A BaseObserver then passes the list to refreshView, or runs the base failure
 * handling followed by onLoadMoreFailed.
 */
package com.lanrivo.school.student.circle.presenter;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.presenter.Presenter;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.circle.model.GroupResponse;
import com.lanrivo.school.student.circle.view.GroupView;
import com.lanrivo.school.student.config.Config;

import java.net.URLEncoder;
import java.util.List;

public class GroupPresenter implements Presenter<GroupView> {
	private BaseActivity mActivity;
	private GroupView mView;

	@Override
	public void attachView(GroupView view) {
		this.mView = view;
		// The view's context must be a BaseActivity, otherwise this cast throws
		// ClassCastException.
		this.mActivity = (BaseActivity) mView.getContext();
	}

	@Override
	public void detachView() {
		this.mActivity = null;
		this.mView = null;
	}

	public void group(int offset) {
		// Sends the offset along with the shared base request parameters and the URL-encoded
		// stored token. bindToLifecycle ties the request to the attached activity's lifecycle.
		ServiceManager.getApiService().group(offset, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
				.compose(mActivity.bindToLifecycle())
				.compose(ResultTransformer.transformer())
				.compose(new DialogTransformer(mView.getContext()).transformer())
				.subscribe(new BaseObserver<List<GroupResponse>>() {
					@Override
					protected void onSuccess(List<GroupResponse> response) {
						mView.refreshView(response);
					}

					@Override
					protected void onFailed(HttpResponseException responseException) {
						// The base observer's own failure handling runs first, then the view gets
						// its load-more failure hook.
						super.onFailed(responseException);
						mView.onLoadMoreFailed();
					}
				});
	}

}
