/*
 * Backs the student's questions screen: it loads the student's teachers, loads the message thread
 * with one teacher, and sends a new message. Each request reads the saved token, URL-encodes it,
 * and passes it with Config.httpRequestBaseData. Each request is bound to the fragment's lifecycle
 * and wrapped by a DialogTransformer built from the context. Results go to the IMyAskContentView.
 */
package com.lanrivo.school.student.home.presenter;

import android.content.Context;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.AskResponse;
import com.lanrivo.school.student.home.model.MyTeacherResponse;
import com.lanrivo.school.student.home.view.IMyAskContentView;

import java.net.URLEncoder;
import java.util.List;

public class MyAskContentPresenter {
    private IMyAskContentView mView;
    private Context context;
    private BaseFragment fragment;

    public MyAskContentPresenter(Context context, BaseFragment fragment, IMyAskContentView mView) {
        this.mView = mView;
        this.context = context;
        this.fragment = fragment;
    }

    public void getAskContent(final int offset, final String teacherId) {
        // Only teacherId is sent with this request; the offset argument is not used in the call.
        ServiceManager.getApiService().getMyAskDetail(teacherId, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<List<AskResponse>>transformer())
                .compose(new DialogTransformer<List<AskResponse>>(context).<List<AskResponse>>transformer())
                .subscribe(new BaseObserver<List<AskResponse>>() {
                    @Override
                    protected void onSuccess(List<AskResponse> askResponses) {
                        mView.refreshAskDetail(askResponses);
                    }
                });
    }

    public void sendAsk(final String teacherId, final String content) {
        // The saved user name is URL-encoded like the token and sent next to the content and
        // teacher id.
        ServiceManager.getApiService().ask(content, teacherId, URLEncoder.encode(Prefs.with(context).read("user_name")), 1, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .compose(new DialogTransformer<HttpBaseResponse>(context).<HttpBaseResponse>transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                        // Only a code of 0 counts as sent. The text that was sent is then passed
                        // back to the view with the response; any other code shows the server's
                        // message instead.
                        if (httpBaseResponse.getCode() == 0) {
                            ToastUtils.show("发送成功");
                            mView.sendSuccess(httpBaseResponse, content);
                        } else {
                            ToastUtils.show(httpBaseResponse.getMsg());
                        }
                    }
                });
    }

    public void getMyTeacher() {
        // Takes no arguments beyond the saved token, so the server works out the teacher list from
        // the logged-in student.
        ServiceManager.getApiService().getMyTeachers(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(context).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<List<MyTeacherResponse>>transformer())
                .compose(new DialogTransformer<List<MyTeacherResponse>>(context).<List<MyTeacherResponse>>transformer())
                .subscribe(new BaseObserver<List<MyTeacherResponse>>() {
                    @Override
                    protected void onSuccess(List<MyTeacherResponse> myTeacherResponses) {
                        mView.refreshMyTeachers(myTeacherResponses);
                    }
                });
    }
}
