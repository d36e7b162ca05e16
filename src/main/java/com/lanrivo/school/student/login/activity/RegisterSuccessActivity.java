/*
 * Registration success screen: it shows its layout, sets the title and, when the go-login button
 * is tapped, opens LoginActivity and closes itself.
 */
package com.lanrivo.school.student.login.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.IntentUtils;
import com.lanrivo.school.student.R;

/**
 * 注册成功
 * Opened by RegisterPresenter after a successful registration; leads on to the login screen.
 */
public class RegisterSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_register_success);
    }

    @Override
    protected void initView() {
        setTitle("注册成功");
    }

    @Override
    @OnClick({R.id.tv_go_login})
    public void onClick(View view) {
        // The base class handler runs first, so any click handling in BaseActivity still applies
        // before the case below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_go_login:
                IntentUtils.startActivity(this, LoginActivity.class);
                // Finishing after the start takes this screen off the back stack, so Back from the
                // login screen does not return here.
                finish();
                break;
        }
    }
}
