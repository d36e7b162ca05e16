/*
 * Second step of password recovery. It takes the phone number and verification code from the
 * launching intent's extras and collects a new password twice. The confirm button is enabled only
 * when all four values pass the length and match checks in onTextChanged, which both password
 * fields trigger on every edit. A FindPwd2Presenter is attached in initView and detached in
 * onDestroy. The getters are what the FindPwd2View interface exposes for those four values.
 */
package com.lanrivo.school.student.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.IntentUtils;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.login.presenter.FindPwd2Presenter;
import com.lanrivo.school.student.login.view.FindPwd2View;

/**
 * 忘记密码的第二个页面
 */
public class FindPwd2Activity extends BaseActivity implements FindPwd2View, TextWatcher {
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.et_pwd)
    ClearEditText et_pwd;
    @BindView(R.id.et_pwd1)
    ClearEditText et_pwd1;
    @BindView(R.id.show_pwd3)
    ImageView show_pwd3;
    /**
     * Phone number and code come from the intent extras "phone" and "phoneCode". They are not
     * editable on this screen and are only handed out by getPhone and getCode.
     */
    private String phone;
    private String phoneCode;
    private FindPwd2Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        // getExtras() returns null when the intent carries no extras, so this screen expects to be
        // started with a bundle holding both keys.
        Bundle bundle=getIntent().getExtras();
        phone=bundle.getString("phone");
        phoneCode=bundle.getString("phoneCode");
        et_pwd.addTextChangedListener(this);
        et_pwd1.addTextChangedListener(this);
        mPresenter = new FindPwd2Presenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.tv_ok,R.id.img_back,R.id.show_pwd3})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                mPresenter.findPwd();
                break;
            case R.id.img_back:
                // Back opens LoginActivity through IntentUtils. No finish() call follows.
                IntentUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.show_pwd3:
                int  inputType = et_pwd1.getInputType();
                // 密码是默认隐藏
                if (inputType == 129) {
                    et_pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    show_pwd3.setImageResource(R.drawable.icon_yanjing_open);
                } else {
                    et_pwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_pwd3.setImageResource(R.drawable.icon_yanjing_close);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a second onDestroy from touching a presenter that is already
        // detached.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public String getPassword() {
        return et_pwd.getText().toString();
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCode() {
        return phoneCode;
    }

    @Override
    public String getRepeatPassword() {
        return et_pwd1.getText().toString();
    }

    /**
     * The timer callbacks from FindPwd2View are left empty; this screen shows no countdown.
     */
    @Override
    public void onTimerStart(long millisUntilFinished) {

    }

    @Override
    public void onTimerFinish() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks run in order, and the first failure disables the button and returns. The phone
        // must be exactly 11 characters, the code at least 4, the password 6 to 16, and the repeat
        // equal to the password. Only the last two checks toast. Because both fields share this
        // listener, a 5-character first password toasts the length message on each keystroke. A
        // valid 8-character first password with an empty repeat toasts the mismatch message.
        if (StringUtils.isNullOrEmpty(getPhone()) || getPhone().length()!=11) {
            tv_ok.setEnabled(false);
            return;
        }else if(StringUtils.isNullOrEmpty(getCode()) || getCode().length()<4){
            tv_ok.setEnabled(false);
            return;
        }else if(StringUtils.isNullOrEmpty(getPassword()) || getPassword().length()<6||getPassword().length()>16){
            ToastUtils.show("请输入6-16位密码");
            tv_ok.setEnabled(false);
            return;
        }else if(StringUtils.isNullOrEmpty(getRepeatPassword()) || !getRepeatPassword().equals(getPassword())){
            ToastUtils.show("两次输入密码不一致");
            tv_ok.setEnabled(false);
            return;
        }
        tv_ok.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
