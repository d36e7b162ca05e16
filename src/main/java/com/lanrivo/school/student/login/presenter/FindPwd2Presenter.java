/*
 * Runs the second step of the password reset. findPwd checks the new password and its repeat
 * locally, then sends phone, code and password to the API, and opens LoginActivity on success.
 * getCode can ask for a fresh verification code, with the same 60-second countdown that ends early
 * on a non-zero reply code or a failed request. Phone and code are read from the view on each
 * call, not kept in fields. attachView must run first, and detachView nulls the timer, so getCode
 * must not run after it.
 */
package com.lanrivo.school.student.login.presenter;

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
import com.google.gson.JsonObject;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.activity.LoginActivity;
import com.lanrivo.school.student.login.model.CodeResponse1;
import com.lanrivo.school.student.login.view.FindPwd2View;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class FindPwd2Presenter implements Presenter<FindPwd2View> {


    private FindPwd2View mView;
    private BaseActivity mActivity;
    /**
     * Ticks every 1 s for 60 s and passes the whole seconds left to the view; the division
     * truncates, so 30900 ms shows as 30.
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
     * Set by getCode from a reply whose code is 0 and set back to null on a non-zero reply.
     */
    private CodeResponse1 mCodeResponse;

    @Override
    public void attachView(FindPwd2View view) {
        mView = view;
        // The view must itself be a BaseActivity or this cast throws ClassCastException.
        mActivity = (BaseActivity) mView;
    }

    @Override
    public void detachView() {
        mActivity = null;
        mView = null;
        // Cancel before dropping the timer so that no tick reaches the view, which is now null.
        mTimer.cancel();
        mTimer = null;
    }

    public void findPwd() {
        if (validateParam()) {
            // Phone, code and password are each URL-encoded with the platform default charset
            // before they are passed to findPassword. This reply goes through transformer1 rather
            // than transformer.
            ServiceManager.getApiService().findPassword(URLEncoder.encode(mView.getPhone()),
                    URLEncoder.encode(mView.getCode()), URLEncoder.encode(mView.getPassword()),
                    Config.httpRequestBaseData, "")
                    .compose(mActivity.<JsonObject>bindToLifecycle())
                    .compose(ResultTransformer.<JsonObject>transformer1())
                    .compose(new DialogTransformer(mView.getContext()).<JsonObject>transformer())
                    .subscribe(new BaseObserver<JsonObject>() {
                        // Only success is handled here; failures go to BaseObserver's own
                        // onFailed.
                        @Override
                        protected void onSuccess(JsonObject response) {
                            ToastUtils.show("设置成功，请重新登录");
                            // Opens the login screen so the user can sign in with the new
                            // password; this presenter does not finish the current activity
                            // itself.
                            IntentUtils.startActivity(mActivity, LoginActivity.class);
                        }
                    });
        }
    }

    private boolean validateParam() {
        String pwd = mView.getPassword();
        if (StringUtils.isNullOrEmpty(pwd)) {
            ToastUtils.show("请输入密码");
            return false;
        } else {
            // Both length bounds are inclusive: 6 and 16 characters pass, while 5 or 17 get the
            // length toast.
            if ((pwd.length() >= 6) && (pwd.length() <= 16)) {
                String rePwd = mView.getRepeatPassword();
                // The repeat is compared only after the length check passes, so two different
                // 4-character entries report the length problem, not the mismatch.
                if (!pwd.equals(rePwd)) {
                    ToastUtils.show("两次密码不一致");
                    return false;
                } else {
                    return true;
                }

            } else {
                ToastUtils.show("请输入6-16位密码");
            }
        }
        return false;
    }

    public void getCode() {
        // Accepts any non-empty phone of exactly 11 characters; this path makes no format check
        // beyond the length. For example, a 10-digit entry gets the toast in the else branch.
        if (!StringUtils.isNullOrEmpty(mView.getPhone()) && mView.getPhone().length() == 11) {
            String key = null;
            try {
                // The key is double MD5 of the fixed prefix plus the URL-encoded phone; it stays
                // null if MD5 is unavailable.
                key = DesUtil.MD5(DesUtil.MD5("YOUR_SECURITY_KEY" + URLEncoder.encode(mView.getPhone())));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Started before the request is sent; the callbacks cancel it when the code was not
            // sent.
            mTimer.start();
            ServiceManager.getApiService().getCodeForFindPassword(URLEncoder.encode(mView.getPhone()),
                    Config.roleId, key, Config.httpRequestBaseData, "")
                    .compose(mActivity.bindToLifecycle())
                    .compose(ResultTransformer.<CodeResponse1>transformer())
                    .compose(new DialogTransformer(mView.getContext()).<CodeResponse1>transformer())
                    .subscribe(new BaseObserver<CodeResponse1>() {
                        @Override
                        protected void onSuccess(CodeResponse1 response) {
                            mCodeResponse = response;
                            if (response.getCode() == 0) {
                                ToastUtils.show("验证码已发送");
                            } else {
                                ToastUtils.show(response.getData());
                                mCodeResponse = null;
                                mTimer.cancel();
                                // cancel alone does not deliver onFinish, so it is called directly
                                // to reset the view's countdown display.
                                mTimer.onFinish();
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            super.onFailed(responseException);
                            mTimer.cancel();
                            // A failed request also ends the countdown at once, after
                            // BaseObserver's default failure handling has run.
                            mTimer.onFinish();
                        }
                    });
        } else {
            ToastUtils.show("请输入正确的手机号码！");
        }
    }

    private boolean validateCodeParam() {
        String phone = mView.getPhone();

        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.show("请输入手机号");
        } else {
            if (StringUtils.isMobileNumber(phone)) {
                String code = mView.getCode();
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
