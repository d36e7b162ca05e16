/*
 * Dialog that changes the account's mobile number. It first shows the current number read from the
 * persisted profile, and tapping change swaps that panel for an entry form. The code button
 * validates the new number, signs it, starts a 60-second countdown on the button and requests a
 * verification code. The OK button validates the number and the code and submits them with the
 * token. mTimer is shared by the countdown, the code request's failure handler and dismiss, which
 * cancels it and sets it to null. Results are reported through toasts and the optional listener,
 * with requests bound to the given fragment's lifecycle.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.model.CodeResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.view.InfoChangListener;
import com.lanrivo.school.student.util.DesUtil;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class UpdatePhoneDialog extends BaseDialog{
    
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_cur_phone)
    TextView mTvCurPhone;
    @BindView(R.id.rl_cur_content)
    RelativeLayout mRlCurContent;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private ProfileResponse profileResponse;
    
    private BaseFragment fragment;
    
    private InfoChangListener listener;
    
    /**
     * The timer runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left, so
     * 42500 ms remaining shows "42s", and the button stays disabled until onFinish restores the
     * label and enables it again.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long timeStr = millisUntilFinished / 1000;
            mTvCode.setText(timeStr + "s");
            mTvCode.setEnabled(false);
        }
    
        @Override
        public void onFinish() {
            mTvCode.setText("验证");
            mTvCode.setEnabled(true);
        }
    };


    public UpdatePhoneDialog(@NonNull Context context, BaseFragment fragment, InfoChangListener listener) {
        super(context, R.layout.activity_update_phone);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        // The profile is read from objects persisted under the key "profile", and its mobile
        // number fills the current-number label as soon as the view is set up.
        profileResponse = PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
        mTvCurPhone.setText(profileResponse.getMobile());
    }
    
    /**
     * Cancelling here stops later ticks from updating the label after the dialog is gone. Setting
     * the timer to null is what the failure callback in getCode checks before touching it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    
    @OnClick({R.id.tv_code, R.id.tv_ok, R.id.tv_cancel, R.id.tv_change})
    public void onClick(View view) {
        if(view.getId() == R.id.tv_code) {
            getCode();
        } else if(view.getId() == R.id.tv_ok) {
            updatePhone();
        } else if(view.getId() == R.id.tv_cancel) {
            dismiss();
        }else if(view.getId() == R.id.tv_change) {
            // Hides the current-number panel and shows the entry form with the number and code
            // fields.
            mRlCurContent.setVisibility(View.GONE);
            mLlChange.setVisibility(View.VISIBLE);
        }
    }
    
    public void getCode() {
        if(!validateCodeParam()) {
            return;
        }
        
        // The sign is an MD5 of an MD5 of a fixed prefix joined with the URL-encoded number. If
        // MD5 is unavailable, the exception is printed, sign stays null, and the request is still
        // sent.
        String sign = null;
        try {
            sign = DesUtil.MD5(DesUtil.MD5("SIGN_SALT_PLACEHOLDER" + URLEncoder.encode(mEtPhone.getText().toString())));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        // The countdown starts before the request goes out, and its ticks keep the code button
        // disabled while the request is pending.
        mTimer.start();
        ServiceManager.getApiService()
                .getCodeForChangeMobile(URLEncoder.encode(mEtPhone.getText().toString()),
                        sign,
                        Config.httpRequestBaseData,
                        Prefs.with(getContext())
                                .read("token")).compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<CodeResponse>() {
                    @Override
                    protected void onSuccess(CodeResponse response) {
                        ToastUtils.show("获取验证码成功");
                    }
    
                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        // The timer is released once the dialog has been dismissed
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.onFinish();
                        }
                    }
                });
    }
    
    /**
     * Sends the URL-encoded new number and code together with the base data and the stored token.
     */
    public void updatePhone() {
        if(!validateUpdatePhoneParam()) {
            return;
        }
        ServiceManager.getApiService()
                .changeMobile(
                        URLEncoder.encode(mEtPhone.getText().toString()),
                        URLEncoder.encode(mEtCode.getText().toString()),
                        Config.httpRequestBaseData,
                        Prefs.with(getContext())
                                .read("token")).compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if(!response.isSuccess()) {
                            ToastUtils.show(response.getMsg());
                        }
                        if(listener != null) {
                            listener.infoChangeResult(response.isSuccess());
                        }
                        cancel();
                    }
                });
    }
    
    
    /**
     * An empty number and a malformed number each get their own toast. Only a number that passes
     * isMobileNumber returns true.
     */
    private boolean validateCodeParam() {
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(phone) ) {
            ToastUtils.show("请输入手机号");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show("请输入有效手机号");
        }else {
            return true;
        }
        return false;

    }
    
    /**
     * Repeats the phone checks from validateCodeParam, then requires a non-empty code before
     * returning true.
     */
    private boolean validateUpdatePhoneParam() {
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isNullOrEmpty(phone) ) {
            ToastUtils.show("请输入手机号");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show("请输入有效手机号");
        } else {
            String code = mEtCode.getText().toString();
            if(StringUtils.isNullOrEmpty(code)) {
                ToastUtils.show("请输入验证码");
            } else{
                return true;
            }

        }
        return false;

    }
}
