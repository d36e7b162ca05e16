/*
 * Handles sign-in by password or by SMS code. After a successful sign-in, either path writes the
 * token, user id, sig, parent flag and push string to Prefs under fixed keys, then calls
 * getProfile. getProfile fetches the profile with the new token, saves it as "profile", and only
 * then reports onLoginSuccess to the view. getPhoneCode requests a login code and runs a 60-second
 * countdown that ends early when the reply code is not "0" or the request fails. attachView must
 * run before any of these, and detachView cancels the timer and sets it to null.
 */
package com.lanrivo.school.student.login.presenter;

import android.os.CountDownTimer;
import android.util.Log;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.presenter.Presenter;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.model.CodeResponse;
import com.lanrivo.school.student.login.model.LoginResponse;
import com.lanrivo.school.student.login.view.LoginView;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class LoginPresenter implements Presenter<LoginView> {


    private LoginView mView;
    private BaseActivity mActivity;
    /**
     * Logs each tick under the tag "CountDownTimer" and passes the truncated whole seconds left to
     * the view.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            Log.i("CountDownTimer", "CountDownTimer:" + millisUntilFinished / 1000);
            mView.onTimerStart(millisUntilFinished / 1000);
        }

        public void onFinish() {
            mView.onTimerFinish();
        }
    };

    @Override
    public void attachView(LoginView view) {
        mView = view;
        // The view must itself be a BaseActivity or this cast throws ClassCastException.
        mActivity = (BaseActivity) mView;
    }

    @Override
    public void detachView() {
        mActivity = null;
        mView = null;
        // After this, mTimer is null, so getPhoneCode must not run once the view is detached.
        mTimer.cancel();
        mTimer = null;
    }

    public void login() {
        if (validateLoginParam()) {
            // Phone and password are URL-encoded with the platform default charset. The
            // subscription is bound to the activity lifecycle and passes through the library's
            // result and dialog transformers.
            ServiceManager.getApiService().login(URLEncoder.encode(mView.getPhone()),
                    URLEncoder.encode(mView.getPassword()), Config.httpRequestBaseData)
                    .compose(mActivity.bindToLifecycle())
                    .compose(ResultTransformer.<LoginResponse>transformer())
                    .compose(new DialogTransformer(mView.getContext()).<LoginResponse>transformer())
                    .subscribe(new BaseObserver<LoginResponse>() {
                        @Override
                        protected void onSuccess(LoginResponse response) {
                            // user_name stores the raw text from the phone field, not a value
                            // returned by the server.
                            Prefs.with(mActivity).write("user_name", mView.getPhone());
                            Prefs.with(mActivity).write("token", response.getToken());
                            Prefs.with(mActivity).write("user_id", response.getUserId());
                            Prefs.with(mActivity).write("sig", response.getSig());
                            Prefs.with(mActivity).write("isParent", response.getIsParent());
                            Prefs.with(mActivity).write("push_encrypt_str", response.getPush_encrypt_str());
                            // The profile is fetched before the view hears of success. If that
                            // request fails, the values above stay saved, but this presenter never
                            // calls onLoginSuccess.
                            getProfile(response);
                        }
                    });
        }
    }

    /**
     * Checks run in order: phone non-empty, password non-empty, then password length 6 to 16
     * inclusive, with a toast for the first failure. The phone format is not checked here, so any
     * non-empty text passes.
     */
    private boolean validateLoginParam() {
        String phone = mView.getPhone();
        String pwd = mView.getPassword();

        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号或员工号");
        } else if (StringUtils.isNullOrEmpty(pwd)) {
            ToastUtils.show("请输入密码");
        } else {
            if ((pwd.length() >= 6) && (pwd.length() <= 16)) {
                return true;
            } else {
                ToastUtils.show("请输入6-16位密码");
            }
        }
        return false;
    }

    /**
     * Unlike password sign-in, this path also requires StringUtils.isMobileNumber to accept the
     * phone before any request is sent.
     */
    public void getPhoneCode() {
        String phone = mView.getPhone();

        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else {
            if (StringUtils.isMobileNumber(phone)) {
                String key = null;
                try {
                    // Same double-MD5 key as the password-reset code requests; it stays null if
                    // MD5 is unavailable.
                    key = DesUtil.MD5(DesUtil.MD5("YOUR_SECURITY_KEY" + URLEncoder.encode(phone)));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                mTimer.start();

                ServiceManager.getApiService().sendLoginCode(URLEncoder.encode(mView.getPhone()), Config.roleId, key, Config.httpRequestBaseData, "")
                        .compose(mActivity.<CodeResponse>bindToLifecycle())
                        .compose(ResultTransformer.<CodeResponse>transformer2())
                        .compose(new DialogTransformer(mView.getContext()).<CodeResponse>transformer())
                        .subscribe(new BaseObserver<CodeResponse>() {
                            @Override
                            protected void onSuccess(CodeResponse response) {
                                // The server's info text is shown whether or not the code was
                                // sent.
                                ToastUtils.show(response.getInfo());
                                // Any code other than "0" ends the countdown at once; cancel plus
                                // a direct onFinish is needed because cancel alone never calls
                                // onFinish.
                                if (!response.getCode().equals("0")) {
                                    mTimer.cancel();
                                    mTimer.onFinish();
                                }
                            }

                            @Override
                            protected void onFailed(HttpResponseException responseException) {
                                super.onFailed(responseException);
                                mTimer.cancel();
                                mTimer.onFinish();
                            }
                        });

            } else {
                ToastUtils.show("请输入有效手机号");
            }
        }
    }

    /**
     * Only emptiness is checked here, so a code can be submitted without a prior getPhoneCode call
     * or an isMobileNumber check.
     */
    public void phoneLogin() {
        String phone = mView.getPhone();
        String code = mView.getCode();
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号或员工号");
        } else if (StringUtils.isNullOrEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else {
            String pkey = null;
            try {
                // pkey uses the same double-MD5 derivation as the code request for this phone.
                pkey = DesUtil.MD5(DesUtil.MD5("YOUR_SECURITY_KEY" + URLEncoder.encode(phone)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            ServiceManager.getApiService().phoneCodeLogin(URLEncoder.encode(mView.getPhone()),
                    URLEncoder.encode(mView.getCode()), pkey, Config.httpRequestBaseData)
                    .compose(mActivity.bindToLifecycle())
                    .compose(ResultTransformer.<LoginResponse>transformer())
                    .compose(new DialogTransformer(mView.getContext()).<LoginResponse>transformer())
                    .subscribe(new BaseObserver<LoginResponse>() {
                        @Override
                        protected void onSuccess(LoginResponse response) {
                            // Same keys as password sign-in, so both paths leave the same stored
                            // fields, filled from their own response.
                            Prefs.with(mActivity).write("user_name", mView.getPhone());
                            Prefs.with(mActivity).write("token", response.getToken());
                            Prefs.with(mActivity).write("user_id", response.getUserId());
                            Prefs.with(mActivity).write("sig", response.getSig());
                            Prefs.with(mActivity).write("isParent", response.getIsParent());
                            Prefs.with(mActivity).write("push_encrypt_str", response.getPush_encrypt_str());
                            getProfile(response);
                        }
                    });
        }
    }

    /**
     * The token comes from the given response and is not read back from Prefs; the request is
     * bound to the activity lifecycle but has no dialog transformer.
     */
    public void getProfile(final LoginResponse loginResponse) {
        ServiceManager.getApiService().getProfile(Config.httpRequestBaseData, URLEncoder.encode(loginResponse.getToken()))
                .compose(mActivity.bindToLifecycle())
                .compose(ResultTransformer.<ProfileResponse>transformer())
                .subscribe(new BaseObserver<ProfileResponse>() {
                    @Override
                    protected void onSuccess(final ProfileResponse response) {
                        // Saved before the view is notified, so the profile is already stored when
                        // onLoginSuccess runs.
                        PersistenceObject.saveObject(mActivity, "profile", response);
                        mView.onLoginSuccess(loginResponse);
                    }
                });
    }
}
