/*
 * Phone verification step shared by registration and password recovery, chosen by the int "type"
 * extra (0 or 1). The user enters a phone and a 4-character code, and a text watcher enables Next
 * only when both lengths match. Requesting a code starts a 60-second countdown on the code button
 * and calls the register or reset code endpoint with an MD5-derived key; a failed request or a
 * non-zero response code cancels the countdown and re-enables the button. Next stops the countdown
 * and forwards phone and code to RegisterActivity1 or FindPwd2Activity.
 */
package com.lanrivo.school.student.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.activity.WebViewActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.model.CodeResponse1;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class CheckPhoneActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_user_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_goto_login)
    TextView tvGotoLogin;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;

    @BindView(R.id.regeditNotice)
    TextView mTvRegeditNotice;
    /**
     * Any value other than 0 or 1 leaves the title and visibilities as the layout sets them and
     * makes the code and Next clicks do nothing.
     */
    private int titleType;  //(int)0：注册  1：找回密码

    /**
     * 验证码倒计时1分钟
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        // Each tick shows whole seconds left, e.g. 42700 ms shows "42s", and keeps the code button
        // disabled so a second request cannot be sent mid-countdown.
        @Override
        public void onTick(long millisUntilFinished) {
            Log.i("CountDownTimer", "CountDownTimer:" + millisUntilFinished / 1000);
            mTvCode.setText(millisUntilFinished / 1000 + "s");
            mTvCode.setEnabled(false);
        }

        // Also called directly right after cancel, because cancel alone leaves the button disabled
        // and showing the last count.
        @Override
        public void onFinish() {
            mTvCode.setText("获取验证码");
            mTvCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);

        // Defaults to 0, the registration mode, when the launching intent has no "type" extra.
        titleType = getIntent().getIntExtra("type", 0);

        if (titleType == 0) {
            mTvTitle1.setText("注册");
            llAgreement.setVisibility(View.VISIBLE);
            tvGotoLogin.setVisibility(View.GONE);
        } else if (titleType == 1) {
            mTvTitle1.setText("找回密码");
            llAgreement.setVisibility(View.GONE);
            tvGotoLogin.setVisibility(View.VISIBLE);
        }

        mEtCode.setShowClearIcon(false);

        // Both fields share one watcher, so an edit in either reruns checkInput against the
        // current text of both.
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInput();
    }

    /**
     * 校验输入信息
     */
    private void checkInput() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // Phone must be 11 and code 4 characters after trimming; for example a valid phone with
        // code "123" keeps Next disabled.
        if (StringUtils.isNullOrEmpty(phone) || phone.trim().length() != 11) {
            mTvNextStep.setEnabled(false);
        } else if (StringUtils.isNullOrEmpty(code) || code.trim().length() != 4) {
            mTvNextStep.setEnabled(false);
        } else {
            mTvNextStep.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    @OnClick({R.id.img_back, R.id.tv_code, R.id.tv_next_step, R.id.tv_goto_login, R.id.regeditNotice})
    public void onClick(View view) {
        // The base class handles the click first; the ids below are then handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.tv_code:
                //先校验手机号，正确才发送验证码
                if (titleType == 0) {
                    getRegisterCode();
                } else if (titleType == 1) {
                    getResetPassCode();
                }
                break;
            case R.id.tv_next_step:
                // Stopping and resetting the countdown here means the code button is ready again
                // if the user comes back to this screen.
                mTimer.cancel();
                mTimer.onFinish();
                if (titleType == 0) {
                    Bundle bundle = new Bundle();
                    // Only the registration path forwards the "identity" extra it was launched
                    // with, defaulting to 0.
                    bundle.putInt("identity", getIntent().getIntExtra("identity", 0));
                    bundle.putString("phone", mEtPhone.getText().toString());
                    bundle.putString("phoneCode", mEtCode.getText().toString());
                    IntentUtils.startActivity(this, RegisterActivity1.class, bundle);
                } else if (titleType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", mEtPhone.getText().toString());
                    bundle.putString("phoneCode", mEtCode.getText().toString());
                    IntentUtils.startActivity(this, FindPwd2Activity.class, bundle);
                }
                break;
            case R.id.tv_goto_login:
                IntentUtils.startActivity(this, LoginActivity.class);
                finish();
                break;
            case R.id.regeditNotice:
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议与隐私策略");
                // The agreement page address is built from the shared base URL plus fixed role and
                // source query values and shown in a web view.
                bundle.putString("content", RetrofitHelper.BASE_URL + "/api/account/reg_txt?role_id=3&source=3");
                IntentUtils.startActivity(this, WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to this activity's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 获取验证码接口
     *
     */
    private void getRegisterCode() {
        String inputPhone = mEtPhone.getText().toString();
        // The phone is checked again here because the code button is not gated by the watcher;
        // this check uses the untrimmed length, unlike checkInput.
        if (StringUtils.isNullOrEmpty(inputPhone) || inputPhone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
        } else {
            String key = null;
            try {
                // The key is MD5 applied twice to a fixed prefix joined with the URL-encoded
                // phone; if MD5 is unavailable the exception is only printed and the key stays
                // null.
                key = DesUtil.MD5(
                        DesUtil.MD5("ACCESS_CODE_PLACEHOLDER" + URLEncoder.encode(inputPhone)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // The countdown starts before the request, so the button stays locked while the
            // request is in flight.
            mTimer.start();
            // The register endpoint receives the phone URL-encoded, together with the role id, the
            // shared base data, an empty string and the key.
            ServiceManager.getApiService().getCode(URLEncoder.encode(inputPhone), Config.roleId, Config.httpRequestBaseData, "", key)
                    .compose(bindToLifecycle())
                    .compose(ResultTransformer.transformer2())
                    .compose(new DialogTransformer(this).transformer())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse response) {
                            ToastUtils.show(response.getMsg());
                            // The server message is always toasted; a non-zero code means no code
                            // was sent, so the countdown is reset to allow a retry.
                            if (response.getCode() != 0) {
                                mTimer.cancel();
                                mTimer.onFinish();
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            // On a transport or parse failure a fixed message is shown and the
                            // countdown is reset so the user can ask again.
                            super.onFailed(responseException);
                            ToastUtils.show("获取验证码失败");
                            mTimer.cancel();
                            mTimer.onFinish();
                        }
                    });
        }
    }

    private void getResetPassCode() {
        String inputPhone = mEtPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(inputPhone) || inputPhone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
        } else {
            //拼装字符串
            String key = null;
            try {
                key = DesUtil.MD5(
                        DesUtil.MD5("ACCESS_CODE_PLACEHOLDER" + URLEncoder.encode(inputPhone)));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            mTimer.start();
            // Unlike the register call, this sends the phone unencoded, in a different argument
            // order, and uses ResultTransformer.transformer() with a CodeResponse1 body.
            ServiceManager.getApiService().getCodeForFindPassword(inputPhone, Config.roleId, key, Config.httpRequestBaseData, "")
                    .compose(bindToLifecycle())
                    .compose(ResultTransformer.transformer())
                    .compose(new DialogTransformer(this).transformer())
                    .subscribe(new BaseObserver<CodeResponse1>() {
                        @Override
                        protected void onSuccess(CodeResponse1 response) {
                            // Code 0 means the code was sent; any other code shows the response
                            // data as the error text and resets the countdown.
                            if (response.getCode() == 0) {
                                ToastUtils.show("验证码已发送");
                            } else {
                                ToastUtils.show(response.getData());
                                mTimer.cancel();
                                mTimer.onFinish();
                            }
                        }

                        @Override
                        protected void onFailed(HttpResponseException responseException) {
                            // No extra toast here beyond the base handling; only the countdown is
                            // reset.
                            super.onFailed(responseException);
                            mTimer.cancel();
                            mTimer.onFinish();
                        }
                    });
        }
    }

}
