/*
 * First step of password recovery, driven by a presenter. The activity creates and attaches
 * FindPwd1Presenter in initView, routes Next and Get-code clicks to it, and answers its queries
 * for context, phone and code. The presenter updates the code button back through onTimerStart and
 * onTimerFinish. In onDestroy the presenter is detached and dropped so it no longer calls into
 * this view.
 */
package com.lanrivo.school.student.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.login.presenter.FindPwd1Presenter;
import com.lanrivo.school.student.login.view.FindPwd1View;

/**
 * 找回密码第一步：获取验证码
 */
public class FindPwd1Activity extends BaseActivity implements FindPwd1View {

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    private FindPwd1Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd1);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    protected void initView() {
        setTitle("找回密码");

        // The presenter is created and attached here, so clicks that reach mPresenter rely on
        // initView having run first.
        mPresenter = new FindPwd1Presenter();
        mPresenter.attachView(this);
    }

    @Override
    @OnClick({R.id.tv_next, R.id.tv_code})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_next) {
            mPresenter.next();
        } else if (view.getId() == R.id.tv_code) {
            mPresenter.getCode();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public void onTimerStart(long millisUntilFinished) {
        // Shows the value as passed with an "s" suffix, e.g. 30 shows "30s", and disables the
        // button until onTimerFinish re-enables it.
        mTvCode.setText(millisUntilFinished + "s");
        mTvCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        mTvCode.setText("获取验证码");
        mTvCode.setEnabled(true);
    }
}
