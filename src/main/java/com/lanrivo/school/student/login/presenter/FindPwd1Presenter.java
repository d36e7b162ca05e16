/*
 * Runs the first step of a phone-number password reset. It checks the number, asks the API for a
 * verification code and runs a 60-second countdown on the view. The countdown starts before the
 * request is sent and ends early if the request fails or the reply code is non-zero. next()
 * compares the typed code with the text held from the last successful reply, and on a match opens
 * FindPwd2Activity with the phone and code. attachView must run before getCode or next, because
 * both read mView and mActivity.
 */
package com.lanrivo.school.student.login.presenter;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.presenter.Presenter;
import com.common.library.util.IntentUtils;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.activity.FindPwd2Activity;
import com.lanrivo.school.student.login.model.CodeResponse1;
import com.lanrivo.school.student.login.view.FindPwd1View;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class FindPwd1Presenter implements Presenter<FindPwd1View> {


    private FindPwd1View mView;
    private BaseActivity mActivity;
    /**
     * Ticks every 1 s for 60 s and passes the whole seconds left to the view, truncated by the
     * division: for example, 59500 ms left shows as 59.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            mView.onTimerStart(millisUntilFinished / 1000);
        }

        public void onFinish() {
            mView.onTimerFinish();
        }
    };
    /**
     * Set from a code reply whose code is 0 and cleared on a non-zero reply. While it is null,
     * validateFindPwd1Param rejects any typed code.
     */
    private CodeResponse1 mCodeResponse;

    @Override
    public void attachView(FindPwd1View view) {
        mView = view;
        // The view must itself be a BaseActivity or this cast throws ClassCastException; the
        // activity is used for lifecycle binding and for starting the next screen.
        mActivity = (BaseActivity) mView;
    }

    @Override
    public void detachView() {
        mActivity = null;
        mView = null;
        // Cancelling stops ticks from reaching the view, which is now null; mTimer is null
        // afterwards, so getCode must not run after detaching.
        mTimer.cancel();
        mTimer = null;
    }

    public void getCode() {
        if (validateCodeParam()) {
            String key = null;
            try {
                // The key is MD5 applied twice to a fixed prefix joined with the URL-encoded
                // phone. If MD5 is unavailable, the key stays null and the request is still sent
                // with it.
                key = DesUtil.MD5(DesUtil.MD5("YOUR_SECURITY_KEY" + URLEncoder.encode(mView.getPhone())));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // The countdown starts before the request is sent, so it runs while the request is
            // pending; both callbacks below end it early when the code was not sent.
            mTimer.start();

            // The phone is URL-encoded with the platform default charset. bindToLifecycle ties the
            // subscription to the activity's lifecycle before the library's result and dialog
            // transformers are applied.
            ServiceManager.getApiService().getCodeForFindPassword(URLEncoder.encode(mView.getPhone()),
                    Config.roleId, key, Config.httpRequestBaseData, "")
                    .compose(mActivity.bindToLifecycle())
                    .compose(ResultTransformer.<CodeResponse1>transformer())
                    .compose(new DialogTransformer(mView.getContext()).<CodeResponse1>transformer())
                    .subscribe(new BaseObserver<CodeResponse1>() {
                        @Override
                        protected void onSuccess(CodeResponse1 response) {
                            mCodeResponse = response;
                            // Code 0 keeps the reply, whose data is later compared with the typed
                            // code; any other code shows the reply's data text in a toast instead.
                            if (response.getCode() == 0) {
                                ToastUtils.show("验证码已发送");
                            } else {
                                ToastUtils.show(response.getData());
                                mCodeResponse = null;
                                mTimer.cancel();
                                // CountDownTimer.cancel never calls onFinish itself, so it is
                                // called directly to send onTimerFinish to the view at once.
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
        }
    }

    /**
     * Returns true only for a non-empty phone that StringUtils.isMobileNumber accepts; in every
     * other case it shows a toast for the first problem found and returns false.
     */
    private boolean validateCodeParam() {
        String phone = mView.getPhone();

        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else {
            if (StringUtils.isMobileNumber(phone)) {
                return true;
            } else {
                ToastUtils.show("请输入有效手机号");
            }
        }
        return false;
    }

    public void next() {
        if (validateFindPwd1Param()) {
            Bundle bundle = new Bundle();
            // The next screen receives the phone and the typed code under the bundle keys "phone"
            // and "code".
            bundle.putString("phone", mView.getPhone());
            bundle.putString("code", mView.getCode());
            IntentUtils.startActivity(mActivity, FindPwd2Activity.class, bundle);
        }
    }

    private boolean validateFindPwd1Param() {
        String phone = mView.getPhone();

        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return false;
        } else {
            if (StringUtils.isMobileNumber(phone)) {
                String code = mView.getCode();
                // With no stored reply, even a typed code gets the enter-code toast rather than
                // the wrong-code toast. The comparison below is an exact, case-sensitive
                // String.equals.
                if (mCodeResponse != null && !StringUtils.isNullOrEmpty(code)) {
                    if (mCodeResponse != null && code.equals(mCodeResponse.getData())) {
                        return true;
                    } else {
                        ToastUtils.show("请输入正确验证码");
                    }
                } else {
                    ToastUtils.show("请输入验证码");
                }
            } else {
                ToastUtils.show("请输入有效手机号");
            }
        }
        return false;
    }
}
