/*
 * Payment success screen: it shows its layout with the title 支付成功 and closes itself when the
 * finish button is tapped.
 */
package com.lanrivo.school.student.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.lanrivo.school.student.R;

/**
 * 支付成功
 * Opened by PayActivity after an Alipay/WeChat payment or an organisation payment succeeded.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_pay_success);
    }

    @Override
    protected void initView() {
        setTitle("支付成功");
    }

    @Override
    @OnClick({R.id.tv_finish})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_finish:
                // Only finishes and starts nothing, so the user returns to whatever activity lies
                // below this one in the back stack.
                finish();
                break;
        }
    }
}
