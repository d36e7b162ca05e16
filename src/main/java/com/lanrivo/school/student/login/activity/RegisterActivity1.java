/*
 * Finishes a sign-up that already has a verified phone: the phone, the code and an identity flag
 * come in as intent extras, and the user only types a password twice. Each edit re-runs
 * checkInput, which toasts the first problem it finds and switches the OK button on only when the
 * form is valid. On OK, a register request stores the returned session values in Prefs, and a
 * second request then fetches and saves the profile. The next screen depends on identity: 1 goes
 * to child binding, 0 goes home, and any other value just closes this screen.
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
import com.common.library.activity.WebViewActivity;
import com.common.library.http.result.HttpResponseException;
import com.common.library.http.result.HttpResponseResult;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.IntentUtils;
import com.common.library.util.PersistenceObject;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.RegisterResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;

import java.net.URLEncoder;

/**
 * 验证码注册并登录页面
 */
public class RegisterActivity1 extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_user_password)
    ClearEditText mEtPassword;
    @BindView(R.id.tv_ok)
    TextView      mTvOk;
    /**
     * Holds the confirmation entry, which checkInput compares against mEtPassword.
     */
    @BindView(R.id.et_user_password1)
    ClearEditText mEtPassword1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
    }

    @Override
    protected void initView() {
        // Hides the base title bar; the layout's own img_back view handles going back.
        setTitleVisiable(View.GONE);
        mEtPassword.addTextChangedListener(this);
        mEtPassword1.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_ok, R.id.img_back, R.id.regeditNotice})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                userRegister();
                break;
            case R.id.img_back:
                // Starts LoginActivity and does not finish this screen.
                IntentUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.regeditNotice:
                Bundle bundle = new Bundle();
                bundle.putString("title","用户协议与隐私策略");
                String url = RetrofitHelper.BASE_URL+"/api/account/reg_txt?role_id=3&source=3";
                bundle.putString("content",url);
                IntentUtils.startActivity(this,WebViewActivity.class,bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkInput() {
        // The checks run in order and only the first failure is reported. Example: both fields
        // "abc12" are equal but only 5 long, so the length toast shows and OK stays disabled.
        // Because this runs on every keystroke, a toast appears while the user is still typing.
        String inputStr = mEtPassword.getText().toString();
        String inputStr1 = mEtPassword1.getText().toString();
        if (StringUtils.isNullOrEmpty(inputStr)) {
            ToastUtils.show("请输入密码");
            mTvOk.setEnabled(false);
        } else if (StringUtils.isNullOrEmpty(inputStr1)) {
            ToastUtils.show("请确认密码");
            mTvOk.setEnabled(false);
        } else if (!inputStr.equals(inputStr1)) {
            ToastUtils.show("两次输入密码不一致");
            mTvOk.setEnabled(false);
        } else if (inputStr.length() < 6) {
            ToastUtils.show("密码为长度6 ~ 16位字符");
            mTvOk.setEnabled(false);
        } else {
            mTvOk.setEnabled(true);
        }
    }

    private void userRegister() {
        final String phone = getIntent().getStringExtra("phone");
        String phoneCode = getIntent().getStringExtra("phoneCode");
        String password = mEtPassword.getText().toString();
        // The identity extra defaults to 0 when absent. A value of 1 sends the parent role id, and
        // any other value sends the default role id.
        final int identfy = getIntent().getIntExtra("identity", 0);
        ServiceManager.getApiService()
                .register(URLEncoder.encode(phone),
                        URLEncoder.encode(phoneCode),
                        URLEncoder.encode(password),
                        identfy == 1 ? Config.parentRoleId : Config.roleId,
                        Config.httpRequestBaseData, "", "")
                .compose(bindToLifecycle())
                .compose(ResultTransformer.<HttpResponseResult<RegisterResponse>>transformer2())
                .compose(new DialogTransformer(this).<HttpResponseResult<RegisterResponse>>transformer())
                .subscribe(new BaseObserver<HttpResponseResult<RegisterResponse>>() {
                    @Override
                    protected void onSuccess(final HttpResponseResult<RegisterResponse> response) {
                        // A reply the server marks as failed shows its message and closes the
                        // screen. A failed request goes to onFailed instead and leaves the screen
                        // open.
                        if (response.isSuccess()) {
                            ToastUtils.show("注册成功,正在登录");
                            // The session values are written before getProfile runs, and the same
                            // token is passed on to it.
                            Prefs.with(RegisterActivity1.this).write("user_name", phone);
                            Prefs.with(RegisterActivity1.this).write("token", response.getResult().getToken());
                            Prefs.with(RegisterActivity1.this).write("user_id",response.getResult().getUser_id());
                            Prefs.with(RegisterActivity1.this).write("sig",response.getResult().getSig());
                            Prefs.with(RegisterActivity1.this).write("isParent",response.getResult().getIsParent());
                            Prefs.with(RegisterActivity1.this).write("push_encrypt_str",response.getResult().getPush_encrypt_str());
                            //检查推送TAG
                            App.getInstance().checkJpushTAG();
                            // identfy is passed on so that getProfile can choose the next screen.
                            getProfile(response.getResult().getToken(), identfy);
                        } else {
                            ToastUtils.show(response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResponseException responseException) {
                        super.onFailed(responseException);
                        responseException.printStackTrace();
                    }
                });
    }

    public void getProfile(final String token, final int identfy) {
        // The token is URL-encoded here as well, to match the encoding used in the register call.
        ServiceManager.getApiService().getProfile(Config.httpRequestBaseData,URLEncoder.encode(token)).compose(bindToLifecycle()).compose(ResultTransformer.<ProfileResponse>transformer()).subscribe(new BaseObserver<ProfileResponse>() {

            @Override
            protected void onSuccess(ProfileResponse response) {
                // The profile is saved under the key "profile" before navigating, so the next
                // screen can load it.
                PersistenceObject.saveObject(RegisterActivity1.this, "profile", response);
                // A parent (identity 1) goes to BindChildActivity with the token in the bundle.
                // Otherwise the intent extra is read again, and only 0 opens HomeActivity; a value
                // such as 2 starts nothing, and the screen simply finishes.
                if (identfy == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token",token);
                    IntentUtils.startActivity(RegisterActivity1.this, BindChildActivity.class,bundle);
                } else {
                    if (getIntent().getIntExtra("identity", 0) == 0) {
                        IntentUtils.startActivity(RegisterActivity1.this, HomeActivity.class);
                    }
                }
                //提交用户TAG
                App.getInstance().setJpushTAG();
                // The activity finishes in all three cases, so the back button does not return
                // here.
                finish();
            }

        });
    }
}
