/*
 * Fetches data for a student's home screen and passes each result to IHomeStuView: today's live
 * sessions, the student's questions from an offset, the to-do list and the notice content. It also
 * supplies the stored profile name and a greeting chosen by the hour. Each request reads the
 * stored "token", binds to the fragment lifecycle, is unwrapped by ResultTransformer and shows a
 * loading dialog through a new DialogTransformer. The presenter holds only the view, context and
 * fragment, so these calls share no request state and can run in any order.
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
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.NoticeContentResponse;
import com.lanrivo.school.student.home.model.StuHomeLiveResponse;
import com.lanrivo.school.student.home.view.IHomeStuView;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.List;

public class HomeStuPresenter {
    private IHomeStuView mView;
    private Context context;
    private BaseFragment fragment;

    public HomeStuPresenter(Context context, BaseFragment fragment, IHomeStuView mView) {
        this.mView = mView;
        this.context = context;
        this.fragment = fragment;
    }

    public void getMyTodayLive() {
        // The token is passed raw here, while getTodo and getTodoContent URL-encode it before
        // sending.
        ServiceManager.getApiService().getTodayLive(Config.httpRequestBaseData,
                Prefs.with(context).read("token"))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(context).transformer())
                .subscribe(new BaseObserver<StuHomeLiveResponse>() {
                    @Override
                    protected void onSuccess(StuHomeLiveResponse stuHomeLiveResponse) {
                        mView.refreshLive(stuHomeLiveResponse);
                    }
                });
    }

    public void getAskList(int offset) {

        // offset is forwarded unchanged to getMyAskList, and the whole returned list reaches the
        // view in a single refreshAskList call.
        ServiceManager.getApiService()
                .getMyAskList(offset, Config.httpRequestBaseData,
                        Prefs.with(context).read("token"))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(context).transformer())
                .subscribe(new BaseObserver<List<AskResponse>>() {
                    @Override
                    protected void onSuccess(List<AskResponse> askListResponses) {
                        mView.refreshAskList(askListResponses);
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

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After BaseObserver's default handling, the view is told the to-do load
                        // failed so it can reset its load-more state.
                        mView.onLoadMoreFailed();
                    }
                });
    }


    public void getTodoContent() {
        ServiceManager.getApiService()
                .getTodoContent(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(context).transformer())
                .safeSubscribe(new BaseObserver<NoticeContentResponse>() {
                    @Override
                    protected void onSuccess(NoticeContentResponse noticeContentResponse) {
                        mView.refreshNoticeContent(noticeContentResponse);
                    }
                });
    }

    public String getName() {
        // The name comes from the profile persisted under "profile", with no network call.
        ProfileResponse profileResponse = PersistenceObject.readObject(context, "profile", ProfileResponse.class);
        return profileResponse.getRealName();
    }

    //根据当前的时间判断显示
    public String getTimeTag() {
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        String str = "下午好！";
        // Checked top to bottom: hours above 19 or below 6 give evening, 6–8 morning, 9–11 late
        // morning, 12–13 noon. Hours 14 through 19 fall through to the afternoon default, so hour
        // 19 still returns 下午好！.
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
