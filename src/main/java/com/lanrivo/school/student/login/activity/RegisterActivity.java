/*
 * Runs a registration screen that works in student mode or parent mode and hands the work to a
 * RegisterPresenter, which reads the form back through the getter methods and reports timer,
 * success and parent-success events through the RegisterView callbacks. initView must run before
 * any click, because it creates the presenter, attaches this view to it and wires the listeners.
 * After that, every keystroke in the six watched fields re-runs onTextChanged, which switches the
 * register button on or off. The two toggle buttons exclude each other, and parent mode also shows
 * the student name and phone rows, which then count toward validation.
 */
package com.lanrivo.school.student.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.activity.WebViewActivity;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.IntentUtils;
import com.common.library.util.StringUtils;
import com.common.library.widget.ClearEditText;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.login.presenter.RegisterPresenter;
import com.lanrivo.school.student.login.view.RegisterView;
import com.lanrivo.school.student.widget.NormalDialog;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements RegisterView, TextWatcher {

    @BindView(R.id.et_phone)
    ClearEditText  mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText  mEtCode;
    @BindView(R.id.et_pwd)
    ClearEditText  mEtPwd;
    @BindView(R.id.et_check_pwd)
    ClearEditText  mEtCheckPwd;
    @BindView(R.id.tv_code)
    TextView       mTvCode;
    @BindView(R.id.tv_register)
    TextView       mTvRegister;
    @BindView(R.id.tv_service)
    CheckBox       mTvService;
    @BindView(R.id.et_mechanism_code)
    ClearEditText  mEtMechanismCode;

    /**
     * Created and attached in initView and detached in onDestroy; onClick calls it without a null
     * check, so a click before initView or after onDestroy would fail.
     */
    private RegisterPresenter mPresenter;

    @BindView(R.id.et_bind_student_name)
    ClearEditText et_bind_student_name;
    @BindView(R.id.rl_student_name)
    RelativeLayout rl_student_name;
    @BindView(R.id.et_bind_student_phone)
    ClearEditText et_bind_student_phone;
    @BindView(R.id.rl_student_phone)
    RelativeLayout rl_student_phone;
    @BindView(R.id.show_pwd1)
    ImageView show_pwd1;
    @BindView(R.id.show_pwd2)
    ImageView show_pwd2;
    @BindView(R.id.tb_parent)
    ToggleButton               tb_parent;
    @BindView(R.id.tb_student)
    ToggleButton               tb_student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to happen here, after setContentView, so that the @BindView fields are
        // filled before initView uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching and nulling the presenter stops later presenter callbacks from reaching a
            // destroyed activity.
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    @OnClick({R.id.tv_register, R.id.tv_service, R.id.tv_code,R.id.show_pwd1,R.id.show_pwd2})
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_register) {
            // Parent mode sends a different request, which also carries the bound student's name
            // and phone taken from getStuName and getStuPhone.
            if(tb_parent.isChecked()){
                mPresenter.parentRegister();
            }else{
                mPresenter.register();
            }
        }else if(v.getId() == R.id.tv_code){
            mPresenter.getCode();
        }else if (v.getId() == R.id.tv_service1) {
            // Opens the agreement page in WebViewActivity, which gets the page title under "title"
            // and the URL under "content".
            Bundle bundle = new Bundle();
            bundle.putString("title","服务协议");
            String url = RetrofitHelper.BASE_URL+"/api/account/reg_txt?role_id=3&source=3";
            bundle.putString("content",url);
            IntentUtils.startActivity(this,WebViewActivity.class,bundle);
        }else if(v.getId() == R.id.show_pwd1){
            // 129 = hidden password, 144 = visible password
            int inputType = mEtPwd.getInputType();
            // Any input type other than exactly 129 goes to the else branch, so a field that
            // starts with a different type is set to hidden on the first tap.
            if (inputType == 129) {
                mEtPwd.setInputType(144);
                show_pwd1.setImageResource(R.drawable.icon_yanjing_open);
            } else {
                mEtPwd.setInputType(129);
                show_pwd1.setImageResource(R.drawable.icon_yanjing_close);
            }
        }else if(v.getId() == R.id.show_pwd2){
            // Same toggle as above, applied to the confirmation field and its own eye icon.
            int inputType = mEtCheckPwd.getInputType();
            if (inputType == 129) {
                mEtCheckPwd.setInputType(144);
                show_pwd2.setImageResource(R.drawable.icon_yanjing_open);
            } else {
                mEtCheckPwd.setInputType(129);
                show_pwd2.setImageResource(R.drawable.icon_yanjing_close);
            }
        }
    }


    @Override
    protected void initView() {
        setTitle("注册");
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        // The two password fields turn off the clear icon, leaving the eye icons as their only
        // controls.
        mEtPwd.setShowClearIcon(false);
        mEtCheckPwd.setShowClearIcon(false);
        // All six fields share this activity as their watcher, so an edit in any of them re-checks
        // the whole form; the mechanism code field is not watched.
        mEtPhone.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        mEtPwd.addTextChangedListener(this);
        mEtCheckPwd.addTextChangedListener(this);
        et_bind_student_name.addTextChangedListener(this);
        et_bind_student_phone.addTextChangedListener(this);

        tb_student.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Disabling the checked toggle means it cannot be unchecked directly; the user
                    // leaves a mode by tapping the other toggle, which unchecks this one through
                    // setChecked(false) and enables it again in the else branch.
                    tb_student.setEnabled(false);
                    tb_parent.setChecked(false);
                }else{
                    tb_student.setEnabled(true);
                }
            }
        });
        tb_parent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tb_parent.setEnabled(false);
                    tb_student.setChecked(false);
                    // Parent mode reveals the student name and phone rows; onTextChanged requires
                    // them only while tb_parent is checked.
                    rl_student_name.setVisibility(View.VISIBLE);
                    rl_student_phone.setVisibility(View.VISIBLE);
                }else{
                    tb_parent.setEnabled(true);
                    rl_student_name.setVisibility(View.GONE);
                    rl_student_phone.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefreshCodeView() {

    }

    @Override
    public void onRegisterSuccess(JsonObject response) {

    }

    @Override
    public void onParentRegisterSuccess(HttpBaseResponse response) {
        final NormalDialog dailog = new NormalDialog();
        // Both dialog buttons do the same thing: close the dialog and leave the screen.
        dailog.cereate(this, "注册绑定成功", "亲爱的家长您已注册绑定成功！", true, true, new NormalDialog.onCallBack() {
            @Override
            public void onSureBtn() {
                dailog.dismissView();
                finish();
            }

            @Override
            public void onCancelBtn() {
                dailog.dismissView();
                finish();
            }
        });
        dailog.showView();
    }

    @Override
    public String getPhone() {
        // The getters return the raw field text without trimming, so spaces count toward the
        // length checks in onTextChanged.
        return mEtPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPwd.getText().toString();
    }

    @Override
    public String getCheckPwd() {
        return mEtCheckPwd.getText().toString();
    }

    @Override
    public String getStuName() {
        return et_bind_student_name.getText().toString();
    }

    @Override
    public String getStuPhone() {
        return et_bind_student_phone.getText().toString();
    }

    @Override
    public void onTimerStart(long millisUntilFinished) {
        // The value passed in is shown as it is, followed by "s", and the button stays disabled
        // until onTimerFinish resets its label.
        mTvCode.setText(millisUntilFinished + "s");
        mTvCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        mTvCode.setText("获取验证码");
        mTvCode.setEnabled(true);
    }

    @Override
    public String getMechanismCode() {
        return mEtMechanismCode.getText().toString();
    }

    @Override
    public boolean isCheckedService() {
        // The agreement checkbox is not part of onTextChanged; only the presenter can act on its
        // state.
        return mTvService.isChecked();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabling needs every check to pass in this order: phone of exactly 11 characters, code
        // of at least 4, password of 6 to 16, and a confirmation equal to the password. Example:
        // phone "13800000000", code "1234", password and confirmation "abc123" enables the button
        // in student mode.
        if (!StringUtils.isNullOrEmpty(getPhone()) && getPhone().length() == 11) {
            if (!StringUtils.isNullOrEmpty(getCode())&&getCode().length()>=4) {
                if (!StringUtils.isNullOrEmpty(getPassword())&&(getPassword().length() >= 6&&getPassword().length() <= 16)) {
                    if (!StringUtils.isNullOrEmpty(getCheckPwd())&&getCheckPwd().equals(getPassword())) {
                        // Parent mode adds two checks: the student name must not be empty and the
                        // student phone must be exactly 11 characters. With the example above plus
                        // an empty name, the button stays disabled.
                        if(tb_parent.isChecked()){
                            if (!StringUtils.isNullOrEmpty(getStuName())) {
                                if (!StringUtils.isNullOrEmpty(getStuPhone())&&getStuPhone().length() == 11) {
                                    mTvRegister.setEnabled(true);
                                }else{
                                    mTvRegister.setEnabled(false);
                                }
                            }else {
                                mTvRegister.setEnabled(false);
                            }
                        }else{
                            mTvRegister.setEnabled(true);
                        }
                    }else{
                        mTvRegister.setEnabled(false);
                    }
                }else{
                    mTvRegister.setEnabled(false);
                }
            }else{
                mTvRegister.setEnabled(false);
            }
        }else{
            mTvRegister.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
