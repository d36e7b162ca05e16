/*
 * Login screen with two modes, password (mType 0) and SMS code (mType 1). The mode is switched
 * with tv_login_model. Every edit in the phone, password or code field reruns checkInput, which
 * enables login only when the fields used by the current mode have the required length. The
 * attached LoginPresenter is called for password login, code login and code requests. Through the
 * LoginView callbacks, onLoginSuccess opens home and finishes, and the timer callbacks run a
 * countdown on the code button. The screen also prefills the user name stored in Prefs and links
 * to recovery, registration and the service agreement.
 */
package com.lanrivo.school.student.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.activity.WebViewActivity;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.IntentUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StatusBarUtils;
import com.common.library.util.StringUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.login.model.LoginResponse;
import com.lanrivo.school.student.login.presenter.LoginPresenter;
import com.lanrivo.school.student.login.view.LoginView;

/**
 * @description 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView, TextWatcher {


    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_user_name)
    ClearEditText mEtUserName;
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_find_pwd)
    TextView mTvFindPwd;
    @BindView(R.id.tv_login_model)
    TextView mTvLoginModel;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;


    /**
     * Created and attached in initView, then detached and set to null in onDestroy.
     */
    private LoginPresenter mPresenter;


    /**
     * 登录类型 密码/验证码
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        synchronized (this) {
            StatusBarUtils.setTranslucent(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // App.imLogout runs on every creation of this screen.
        App.getInstance().imLogout();
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        // Prefills the user name stored in Prefs. When one exists, the cursor is placed after its
        // last character.
        String userName = Prefs.with(this).read("user_name");
        mEtUserName.setText(userName);
        if (!StringUtils.isNullOrEmpty(userName)) {
            mEtUserName.setSelection(userName.length());
        }
        // The screen starts in password mode: the code field and code button are hidden, the same
        // state the tv_login_model else branch restores.
        mTvCode.setVisibility(View.GONE);
        mEtCode.setVisibility(View.GONE);
        mEtCode.setShowClearIcon(false);
        // All three fields share this watcher, so any edit rechecks the form, including edits to
        // the field hidden in the current mode.
        mEtUserName.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

    }

    @OnClick({R.id.tv_login, R.id.tv_find_pwd, R.id.tv_code, R.id.tv_login_model,R.id.regeditNotice,R.id.tv_stu_register,
    R.id.tv_parent_register})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // mType picks the presenter call: 0 for password login, 1 for code login.
                if (mType == 0) {
                    mPresenter.login();
                } else {
                    mPresenter.phoneLogin();
                }
                break;
            case R.id.tv_code:
                mPresenter.getPhoneCode();
                break;
            case R.id.tv_find_pwd:
                // type 1 opens CheckPhoneActivity for password recovery. The register cases below
                // pass type 0, with identity 0 for a student and 1 for a parent.
                Bundle bundle=new Bundle();
                bundle.putInt("type", 1);
                IntentUtils.startActivity(this, CheckPhoneActivity.class, bundle);
                break;
            case R.id.tv_login_model:
                // Switching modes swaps which input and helper are visible. The label then names
                // the mode a further tap would switch to.
                if (mType == 0) {
                    mType = 1;
                    mTvLoginModel.setText("密码登录");
                    mTvCode.setVisibility(View.VISIBLE);
                    mEtCode.setVisibility(View.VISIBLE);
                    mEtPwd.setVisibility(View.GONE);
                    mTvFindPwd.setVisibility(View.GONE);
                } else {
                    mType = 0;
                    mTvLoginModel.setText("验证码登录");
                    mTvCode.setVisibility(View.GONE);
                    mEtCode.setVisibility(View.GONE);
                    mEtPwd.setVisibility(View.VISIBLE);
                    mTvFindPwd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.regeditNotice:
                Bundle bundles=new Bundle();
                bundles.putString("title","服务协议");
                // The agreement page is opened in WebViewActivity at RetrofitHelper.BASE_URL plus
                // a fixed path and query.
                bundles.putString("content", RetrofitHelper.BASE_URL+"/api/account/reg_txt?role_id=3&source=3");
                IntentUtils.startActivity(this, WebViewActivity.class, bundles);
                break;
            case R.id.tv_stu_register: //学生注册
                Bundle bundle1=new Bundle();
                bundle1.putInt("identity",0);
                bundle1.putInt("type", 0);
                IntentUtils.startActivity(this, CheckPhoneActivity.class, bundle1);
                break;
            case R.id.tv_parent_register://家长注册
                Bundle bundle2=new Bundle();
                bundle2.putInt("identity",1);
                bundle2.putInt("type", 0);
                IntentUtils.startActivity(this, CheckPhoneActivity.class, bundle2);
                break;
            default:
                // Only ids not handled above reach BaseActivity's onClick, unlike
                // FindPwd2Activity, which calls super first for every click.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public String getPhone() {
        return mEtUserName.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Home is started, then checkJpushTAG runs, then login finishes.
        IntentUtils.startActivity(this, HomeActivity.class);
        App.getInstance().checkJpushTAG();
        finish();
    }



    @Override
    public void onTimerStart(long millisUntilFinished) {
        // The value is shown unchanged with an "s" suffix, so 59 shows "59s". The button stays
        // disabled until onTimerFinish restores its text.
        mTvCode.setText(millisUntilFinished + "s");
        mTvCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        mTvCode.setText("获取验证码");
        mTvCode.setEnabled(true);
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

    /**
     * 校验输入信息
     */
    private void checkInput() {
        // The phone must be exactly 11 characters before the mode is looked at. mType 0 then needs
        // a 6 to 16 character password, and mType 1 a code of at least 4. For example, a valid
        // phone with code "123" stays disabled, and "1234" enables login. Unlike the recovery
        // screen, no toasts are shown here.
        if (StringUtils.isNullOrEmpty(getPhone())) {
            mTvLogin.setEnabled(false);
        } else if (getPhone().length() != 11) {
            mTvLogin.setEnabled(false);
        } else if (mType == 0) {
            if (StringUtils.isNullOrEmpty(getPassword())) {
                mTvLogin.setEnabled(false);
            } else if (getPassword().length() < 6 || getPassword().length() > 16) {
                mTvLogin.setEnabled(false);
            } else {
                mTvLogin.setEnabled(true);
            }
        } else if (mType == 1) {
            if (StringUtils.isNullOrEmpty(getCode())) {
                mTvLogin.setEnabled(false);
            } else if (getCode().length() < 4) {
                mTvLogin.setEnabled(false);
            } else {
                mTvLogin.setEnabled(true);
            }
        } else {
            mTvLogin.setEnabled(true);
        }
    }
}
