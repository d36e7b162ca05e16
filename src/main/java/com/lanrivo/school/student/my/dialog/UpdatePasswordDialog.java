/*
 * Dialog that changes the user's password. The OK button runs validateParam and then sends the new
 * password, its confirmation, the old password, the shared request data and the stored token to
 * the API. The cancel button only dismisses the dialog. The request is bound to the lifecycle of
 * the fragment passed in. When the server answers, a toast reports the outcome, the optional
 * listener is told whether the change succeeded, and the dialog closes.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.view.InfoChangListener;

import java.net.URLEncoder;

public class UpdatePasswordDialog extends BaseDialog{
    @BindView(R.id.et_pwd_old)
    ClearEditText mEtPwdOld;
    @BindView(R.id.et_pwd1)
    ClearEditText mEtPwd1;
    @BindView(R.id.et_pwd2)
    ClearEditText mEtPwd2;
    
    private ProfileResponse profileResponse;
    
    private BaseFragment fragment;
    
    private InfoChangListener listener;

    /**
     * The fragment supplies bindToLifecycle for the request. The listener may be null, in which
     * case the result is only shown as a toast.
     */
    public UpdatePasswordDialog(@NonNull Context context, BaseFragment fragment, InfoChangListener listener) {
        super(context, R.layout.activity_update_password);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
    }
    
    @Override
    public void show() {
        super.show();
    }
    
    /**
     * Both buttons are routed here by ButterKnife; ids other than these two do nothing.
     */
    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        if(view.getId() == R.id.tv_ok) {
            updatePassword();
        } else if(view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
    
    /**
     * Each field is URL-encoded before sending, and the token is read from Prefs under the key
     * "token". The arguments go in this order: new password, confirmation, old password, base
     * data, token.
     */
    public void updatePassword() {
        if(!validateParam()) {
            return;
        }
        ServiceManager.getApiService()
                .updatePassword(URLEncoder.encode(mEtPwd1.getText().toString()),
                        URLEncoder.encode(mEtPwd2.getText().toString()),
                        URLEncoder.encode(mEtPwdOld.getText().toString()),
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext())
                                .read("token"))).compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        if(response.isSuccess()) {
                            ToastUtils.show("修改成功");
                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                        if(listener != null) {
                            listener.infoChangeResult(response.isSuccess());
                        }
                        
                        // The dialog closes in both cases, so after a failure the user has to
                        // reopen it to try again.
                        dismiss();
                    }
                });
    }
    
    
    /**
     * The checks run in order: old password present, new password present, then confirmation equal
     * to the new password. The first failing check shows its own toast and returns false. For
     * example, old "a", new "b", confirm "c" passes the first two checks and stops at the
     * mismatch.
     */
    private boolean validateParam() {
        String pwdOld = mEtPwdOld.getText().toString();
        if (StringUtils.isNullOrEmpty(pwdOld) ) {
            ToastUtils.show("请输入原密码");
        } else {
            String pwd1 = mEtPwd1.getText().toString();
            if(StringUtils.isNullOrEmpty(pwd1)) {
                ToastUtils.show("请输入新密码");
            } else if(!pwd1.equals(mEtPwd2.getText().toString())){
                ToastUtils.show("两次输入密码不一致");
            }else {
                return true;
            }

        }
        // Both failure branches end here, after the old-password check or after the new-password
        // checks.
        return false;

    }
    
    
    
}
