/*
 * Drives a phone sign-up screen for two roles. getCode validates the phone, starts a 60-second
 * resend countdown and requests a verification code, keeping the reply in mCodeResponse. register
 * and parentRegister first run validateRegisterParam, which refuses to proceed until that reply is
 * stored and accepted, then post the form with Config.roleId or Config.parentRoleId. Every request
 * is bound to the hosting activity's lifecycle and reports back through toasts, view callbacks or
 * a new screen. attachView must run before any other call, and detachView drops the timer, so the
 * presenter is not reused after it.
 */
package com.lanrivo.school.student.login.presenter;

import android.os.CountDownTimer;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.presenter.Presenter;
import com.common.library.util.IntentUtils;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.RegisterResponse;
import com.lanrivo.school.student.login.activity.RegisterSuccessActivity;
import com.lanrivo.school.student.login.view.RegisterView;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class RegisterPresenter implements Presenter<RegisterView> {
    private RegisterView mView;
    private BaseActivity mActivity;

    /**
     * Last reply to a code request, kept whether it succeeded or not; validateRegisterParam reads
     * it as proof that a code was requested, and it is null before the first reply and after
     * detachView.
     */
    private HttpBaseResponse mCodeResponse;

    @Override
    public void attachView(RegisterView view) {
        mView = view;
        // The view must itself be a BaseActivity, because any other RegisterView implementation
        // fails here with a ClassCastException.
        mActivity = (BaseActivity) mView;
    }

    @Override
    public void detachView() {
        mCodeResponse = null;
        mActivity = null;
        mView = null;
        // Cancelling stops pending ticks from reaching the view that was just set to null; once
        // the timer is nulled, getCode cannot run on this presenter again.
        mTimer.cancel();
        mTimer = null;
    }

    /**
     * Counts down 60 seconds in 1-second ticks and reads mView on every callback, so it must be
     * cancelled before the view is dropped.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59,400 ms left is reported as 59.
            mView.onTimerStart(millisUntilFinished / 1000);
        }

        public void onFinish() {
            mView.onTimerFinish();
        }
    };

    /**
     * 获取验证码
     */
    public void getCode() {
        if (validateCodeParam()) {
            String md5 = null;
            try {
                // The signature is MD5 taken twice over a fixed prefix followed by the URL-encoded
                // phone; if MD5 is unavailable, md5 stays null and the request is still sent with
                // it.
                String s = "YOUR_SIGN_SECRET" + URLEncoder.encode(mView.getPhone());
                md5 = DesUtil.MD5(DesUtil.MD5(s));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // The countdown starts before the request so the resend control locks at once; the
            // callbacks below end it early when the request does not go through.
            mTimer.start();
            ServiceManager.getApiService()
                    .getCode(URLEncoder.encode(mView.getPhone()), Config.roleId,
                            Config.httpRequestBaseData, "", md5)
                    .compose(mActivity.<HttpBaseResponse>bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(mView.getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            ToastUtils.show(response.getMsg());
                            // Stored even for a non-zero code, so validateRegisterParam decides
                            // later whether this reply counts.
                            mCodeResponse = response;
                            if (response.getCode() != 0) {
                                // CountDownTimer.cancel never calls onFinish, so onFinish is
                                // called directly to reset the view right away; here any code
                                // other than 0 is treated as a refusal.
                                mTimer.cancel();
                                mTimer.onFinish();
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            super.onFailed(responseException);
                            ToastUtils.show("获取验证码失败");
                            // Same early reset when the request itself fails.
                            mTimer.cancel();
                            mTimer.onFinish();
                        }
                    });
        }
    }

    private boolean validateCodeParam() {
        boolean result = false;
        String phone = mView.getPhone();
        // Checks stop at the first problem, so each attempt shows at most one toast.
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show("请输入有效手机号");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 注册
     */
    public void register() {
        if (validateRegisterParam()) {
            String mechanismCode = mView.getMechanismCode();
            // URLEncoder.encode throws on null, so a missing mechanism code is sent as an empty
            // string.
            if (StringUtils.isNullOrEmpty(mechanismCode)) {
                mechanismCode = "";
            }
            // The verification code and password are URL-encoded the same way as the phone.
            ServiceManager.getApiService()
                    .register(URLEncoder.encode(mView.getPhone()), URLEncoder.encode(mView.getCode()), URLEncoder.encode(mView.getPassword()),
                            Config.roleId, Config.httpRequestBaseData, "", URLEncoder.encode(mechanismCode))
                    .compose(mActivity.<HttpResponseResult<RegisterResponse>>bindToLifecycle())
                    .compose(ResultTransformer.<HttpResponseResult<RegisterResponse>>transformer2())
                    .compose(new DialogTransformer(mView.getContext()).<HttpResponseResult<RegisterResponse>>transformer())
                    .subscribe(new BaseObserver<HttpResponseResult<RegisterResponse>>() {
                        @Override
                        protected void onSuccess(HttpResponseResult<RegisterResponse> response) {
                            // A reply that arrives without success shows the server's message
                            // instead of opening the success screen.
                            if (response.isSuccess()) {
                                IntentUtils.startActivity(mActivity, RegisterSuccessActivity.class);
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            super.onFailed(responseException);
                            responseException.printStackTrace();
                        }
                    });
        }
    }

    public void parentRegister() {
        // Same validation as register, but this call sends Config.parentRoleId plus the student's
        // phone and name, which are passed without URL encoding unlike the other fields.
        if (validateRegisterParam()) {
            String mechanismCode = mView.getMechanismCode();
            if (StringUtils.isNullOrEmpty(mechanismCode)) {
                mechanismCode = "";
            }
            ServiceManager.getApiService()
                    .register(URLEncoder.encode(mView.getPhone()), URLEncoder.encode(mView.getCode()), URLEncoder.encode(mView.getPassword()),
                            Config.parentRoleId, mView.getStuPhone(), mView.getStuName(),
                            Config.httpRequestBaseData, "", URLEncoder.encode(mechanismCode))
                    .compose(mActivity.<HttpBaseResponse>bindToLifecycle())
                    .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                    .compose(new DialogTransformer(mView.getContext()).<HttpBaseResponse>transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            if (response.isSuccess()) {
                                // On success the whole response is handed to the view, which
                                // decides the next step instead of the presenter opening a screen.
                                mView.onParentRegisterSuccess(response);
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            super.onFailed(responseException);
                            responseException.printStackTrace();
                        }
                    });


        }
    }

    /**
     * Fields are checked in the order phone, code, password, confirmation, match, length,
     * agreement; the first failure shows its toast and leaves result false.
     */
    private boolean validateRegisterParam() {
        boolean result = false;
        String phone = mView.getPhone();
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show("请输入有效手机号");
        } else {
            // Example: a code typed in before any code request leaves mCodeResponse null, so it is
            // rejected with the enter-code prompt.
            String code = mView.getCode();
            // Registration is allowed only with a code entered, after a code request whose
            // response is a success or carries code 200001.
            if (StringUtils.isNullOrEmpty(code) || mCodeResponse == null ||
                    !(mCodeResponse.getCode() == 200001 || mCodeResponse.isSuccess())) {
                ToastUtils.show("请输入验证码");
            } else {
                String pwd = mView.getPassword();
                if (StringUtils.isNullOrEmpty(pwd)) {
                    ToastUtils.show("请输入密码");
                } else {
                    String checkPwd = mView.getCheckPwd();
                    if (StringUtils.isNullOrEmpty(checkPwd)) {
                        ToastUtils.show("请再次输入密码");
                    } else if (!(checkPwd.equals(pwd))) {
                        ToastUtils.show("密码输入不一致,请确认密码");
                    } else if (!(pwd.length() >= 6 && pwd.length() <= 32)) {
                        ToastUtils.show("请输入6-16位密码");
                    } else {
                        boolean isCheckedService = mView.isCheckedService();
                        if (!isCheckedService) {
                            ToastUtils.show("请阅读并同意注册协议");
                        } else {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }
}
