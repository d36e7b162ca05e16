/*
 * Loads data for the student's class home screen: the organisations the student's classes belong
 * to, used as filter choices, and a page of classes for a chosen organisation and tab. Both
 * requests send the URL-encoded saved token with Config.httpRequestBaseData. Both are bound to the
 * fragment's lifecycle and wrapped by a DialogTransformer. Results go to the
 * IMyLesionHomeFragmentView.
 */
package com.lanrivo.school.student.home.presenter;

import android.content.Context;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.lanrivo.school.student.home.model.OrganizationResponse;
import com.lanrivo.school.student.home.view.IMyLesionHomeFragmentView;

import java.net.URLEncoder;
import java.util.List;

public class MyLesionHomePresenter {
    private IMyLesionHomeFragmentView mView;
    private Context context;
    private BaseFragment fragment;

    public MyLesionHomePresenter(Context context, BaseFragment fragment, IMyLesionHomeFragmentView mView) {
        this.mView = mView;
        this.context = context;
        this.fragment = fragment;
    }

    //获取我的班级所属机构，并在前面加入“全部”和“个人”
    public void getAllLesionType() {
        ServiceManager.getApiService().getMyClassOrg(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<List<OrganizationResponse>>transformer())
                .compose(new DialogTransformer<List<OrganizationResponse>>(context).<List<OrganizationResponse>>transformer())
                .subscribe(new BaseObserver<List<OrganizationResponse>>() {
                    @Override
                    protected void onSuccess(List<OrganizationResponse> organizationResponses) {
                        // The two extra entries use org ids "-1" and "0", so a caller can tell
                        // them apart from real organisations when passing orgId to getClassList.
                        OrganizationResponse item = new OrganizationResponse();
                        item.setOrgName("全部");
                        item.setOrgId("-1");

                        OrganizationResponse secendItem = new OrganizationResponse();
                        secendItem.setOrgName("个人");
                        secendItem.setOrgId("0");
                        // Inserting at 0 and then at 1 gives the order [全部, 个人, first org, ...].
                        // This changes the returned list in place, so the list must accept
                        // inserts.
                        organizationResponses.add(0, item);
                        organizationResponses.add(1, secendItem);

                        mView.onShowSelectLesionType(organizationResponses);
                    }
                });
    }

    //获取我的班级
    public void getClassList(String orgId, final int mPage, final int tab) {
        // Paging is driven by the caller through mPage. The result is handed to the view as
        // received, so any appending to earlier pages is the view's job.
        ServiceManager.getApiService().getStuClasses(tab, orgId, mPage, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<List<MyClassResponse>>transformer())
                .compose(new DialogTransformer<List<MyClassResponse>>(context).<List<MyClassResponse>>transformer())
                .subscribe(new BaseObserver<List<MyClassResponse>>() {
                    @Override
                    protected void onSuccess(List<MyClassResponse> myClassResponses) {
                        mView.refreshList(myClassResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then tells the view the load failed
                        // so it can end its load-more state.
                        super.onError(e);
                        mView.onLoadMoreFailed();
                    }
                });
    }
}
