/*
 * Fetches the signed-in user's profile; on success it stores the profile and starts the IM login
 * with the stored signature. attachView must run before getProfile, because getProfile reads the
 * token and subscribes through the activity taken from the view.
 */
package com.lanrivo.school.student.my.presenter;

import com.common.library.activity.BaseActivity;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.presenter.Presenter;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.view.MvpView;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.net.URLEncoder;

public class MyProfilePresenter implements Presenter<MvpView> {
    private MvpView mView;
    private BaseActivity mActivity;

    @Override
    public void attachView(MvpView view) {
        mView = view;
        // The view's context must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) mView.getContext();
    }

    @Override
    public void detachView() {
        // Clears both references so the presenter no longer holds the activity; getProfile must
        // not run again until the next attachView.
        mActivity = null;
        mView = null;
    }

    public void getProfile() {
        // The token read from Prefs is URL-encoded before it is sent. bindToLifecycle ties the
        // request to the activity's lifecycle.
        ServiceManager.getApiService().getProfile(Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(mActivity).read("token")))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.<ProfileResponse>transformer())
                .subscribe(new BaseObserver<ProfileResponse>() {
                    @Override
                    protected void onSuccess(ProfileResponse response) {
                        // The profile is saved under the key "profile" before the IM login starts,
                        // and it uses the userId from this same response.
                        PersistenceObject.saveObject(mActivity, "profile", response);
                        App.getInstance().imLogin(response.getUserId(), Prefs.with(mActivity).read("sig"));
                    }
                });
    }


}
