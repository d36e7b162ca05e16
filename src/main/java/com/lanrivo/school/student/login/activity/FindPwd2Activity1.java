/*
 * Single-field password reset. checkInput enables the confirm button on each edit once the new
 * password is 6 to 16 characters long. A tap sends the phone and code from the intent extras,
 * together with the new password, to the findPassword1 endpoint. The request goes through
 * lifecycle binding, the result transformer and the dialog transformer before BaseObserver
 * delivers the response. A successful result opens LoginActivity. Either outcome finishes this
 * screen.
 */
package com.lanrivo.school.student.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.http.result.HttpBaseResponse;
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

import java.net.URLEncoder;

/**
 * @description 重置新密码
 */

public class FindPwd2Activity1 extends BaseActivity implements TextWatcher {
    /**
     * The only input on this screen. Its watcher is this activity, registered in initView.
     */
    @BindView(R.id.et_user_password)
    ClearEditText mEtPassword;
    @BindView(R.id.tv_ok)
    TextView mTvOk;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        mEtPassword.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                resetPassWord();
                break;

            default:
                break;
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the toasts in checkInput appear while the user types.
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * An empty field shows "请输入新密码". A length outside 6 ~ 16 shows the length message. Otherwise the
     * button is enabled, so 6 ~ 16 characters is the only length rule checked here.
     */
    private void checkInput() {
        String inputStr = mEtPassword.getText().toString();
        if (StringUtils.isNullOrEmpty(inputStr)) {
            ToastUtils.show("请输入新密码");
            mTvOk.setEnabled(false);
        } else if (inputStr.length() < 6 || inputStr.length() > 16) {
            ToastUtils.show("密码为长度6 ~ 16位字符");
            mTvOk.setEnabled(false);
        } else {
            mTvOk.setEnabled(true);
        }
    }

    /**
     * 提交新密码
     */
    private void resetPassWord() {
        // The extras are read only at submit time, not in initView. getStringExtra returns null
        // for a key that is absent.
        String tel=getIntent().getStringExtra("phone");
        String pcode=getIntent().getStringExtra("phoneCode");
        String pass=mEtPassword.getText().toString();
        // Each value is URL-encoded with the one-argument URLEncoder.encode, which uses the
        // platform default encoding. For example, a password "a b&c" is sent as "a+b%26c".
        // Config.httpRequestBaseData and an empty string fill the last two parameters.
        ServiceManager.getApiService().findPassword1(URLEncoder.encode(tel),URLEncoder.encode(pcode),
                URLEncoder.encode(pass), Config.httpRequestBaseData,"")
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(this).transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // onSuccess can still carry a failed result, and isSuccess separates the
                        // two cases. A failure shows the server message and finishes without
                        // opening login, so the screen beneath it in the back stack returns.
                        if (response.isSuccess()) {
                            ToastUtils.show("设置成功，请重新登录");
                            // On success, login is started before this screen finishes.
                            IntentUtils.startActivity(FindPwd2Activity1.this,LoginActivity.class);
                            finish();
                        } else {
                            ToastUtils.show(response.getMsg());
                            finish();
                        }
                    }
                });
    }




}
