/*
 * Loads data for a parent's home screen and passes each result to the IHomeParentView: the
 * organisation filter list, a page of classes for a chosen organisation, and the to-do list. It
 * also supplies the stored profile name and a greeting that depends on the hour. Every request
 * reads the stored "token" from Prefs, is bound to the fragment's lifecycle and is unwrapped by
 * ResultTransformer before onSuccess calls the view.
 */
package com.lanrivo.school.student.home.presenter;

import android.content.Context;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.lanrivo.school.student.home.view.IHomeParentView;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.model.SelectOrgResponse;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

public class HomeParentPresenter {
    private IHomeParentView mView;
    private Context context;
    private BaseFragment fragment;
    /**
     * Created once and reused by every getClassList call, so all class-list requests share one
     * loading dialog; getTodo builds its own DialogTransformer instead.
     */
    private DialogTransformer dialogTransformer;

    public HomeParentPresenter(Context context, BaseFragment fragment, IHomeParentView mView) {
        this.mView = mView;
        this.context = context;
        this.fragment = fragment;
        this.dialogTransformer = new DialogTransformer(context);
    }


    public void getOrg() {
        ServiceManager.getApiService().parentGetOrgList(Config.httpRequestBaseData, Prefs.with(context).read("token"))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<SelectOrgResponse>>() {
                    @Override
                    protected void onSuccess(List<SelectOrgResponse> selectOrgResponses) {
                        // Two local entries go in front of the server list. Inserting "个人" (id 0)
                        // first and then "全部" (id -1) at index 0 leaves the order 全部, 个人, then the
                        // server's organisations.
                        selectOrgResponses.add(0, new SelectOrgResponse("个人", 0));
                        selectOrgResponses.add(0, new SelectOrgResponse("全部", -1));
                        mView.initOrgList(selectOrgResponses);
                    }
                });
    }

    public void getClassList(int page, String orgId) {
        ServiceManager.getApiService()
                .parentGetClassList(orgId, page, Config.httpRequestBaseData, Prefs.with(context).read("token"))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(dialogTransformer.transformer1(true))
                .subscribe(new BaseObserver<List<ParentClassResponse>>() {
                    @Override
                    protected void onSuccess(List<ParentClassResponse> myClassResponses) {
                        mView.refreshClassList(myClassResponses);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so BaseObserver's own error handling still
                        // happens; then the view is told the load failed so it can end its
                        // load-more state.
                        super.onError(e);
                        mView.onLoadMoreFailed();
                    }
                });
    }

    public void getTodo(int page) {
        ServiceManager.getApiService()
                .getTodo(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(context).transformer())
                .safeSubscribe(new BaseObserver<List<HomeTodoResponse>>() {
                    @Override
                    protected void onSuccess(List<HomeTodoResponse> homeTodoResponses) {
                        mView.refreshHomeTodo(homeTodoResponses);
                    }
                });
    }


    public String getName() {
        // The name comes from the ProfileResponse stored under the key "profile", not from a
        // network request.
        ProfileResponse profileResponse = PersistenceObject.readObject(context, "profile", ProfileResponse.class);
        return profileResponse.getRealName();
    }

    //根据当前的时间判断显示
    public String getTimeTag() {
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        String str = "下午好！";
        // Hours are checked in order: 20–23 and 0–5 give evening, 6–8 early morning, 9–11 late
        // morning, and 12–13 noon. Any other hour, 14–19, keeps the default afternoon greeting, so
        // at 19:45 (hour 19) the result is 下午好！.
        if (hour > 19 || hour < 6) {
            str = "晚上好！";
        } else if (hour >= 6 && hour < 9) {
            str = "早上好！";
        } else if (hour >= 9 && hour < 12) {
            str = "上午好！";
        } else if (hour >= 12 && hour < 14) {
            str = "中午好！";
        }
        return str;
    }
}
