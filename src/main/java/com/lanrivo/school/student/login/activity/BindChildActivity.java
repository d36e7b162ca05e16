/*
 * Links a child account by name and phone. One text watcher enables the confirm button only while
 * the phone is 11 characters after trimming and the name is non-empty. Confirm posts both values
 * with a URL-encoded token from the launching intent; on a success response it opens HomeActivity
 * and closes itself, otherwise it toasts the server message. Back and skip both go to HomeActivity
 * without binding.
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
import com.lanrivo.school.student.home.activity.HomeActivity;

import java.net.URLEncoder;

public class BindChildActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_child_name)
    ClearEditText et_child_name;
    @BindView(R.id.et_child_phone)
    ClearEditText et_child_phone;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_child);
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        // Both fields share this activity as watcher, so an edit in either one reruns the check in
        // onTextChanged.
        et_child_name.addTextChangedListener(this);
        et_child_phone.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.tv_ok, R.id.img_back, R.id.tv_no_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                bindChild();
                break;
            // Back and skip share one branch: both open HomeActivity without sending a bind
            // request.
            case R.id.img_back:
            case R.id.tv_no_bind:
                IntentUtils.startActivity(this, HomeActivity.class);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are reread on each change instead of using s, because s holds only the field
        // that was edited.
        String phone = et_child_phone.getText().toString();
        String name = et_child_name.getText().toString();
        // The phone counts as valid only when its trimmed length is exactly 11; for example 10
        // digits keeps the button disabled whatever the name holds.
        if (StringUtils.isNullOrEmpty(phone) || phone.trim().length() != 11) {
            tv_ok.setEnabled(false);
        } else if (StringUtils.isNullOrEmpty(name)) {
            tv_ok.setEnabled(false);
        } else {
            tv_ok.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void bindChild() {
        // Phone and name are sent as typed; the token comes from the launching intent's "token"
        // extra and is URL-encoded before sending.
        ServiceManager.getApiService().bindChild(et_child_phone.getText().toString(), et_child_name.getText().toString(),
                Config.httpRequestBaseData, URLEncoder.encode(getIntent().getStringExtra("token")))
                .compose(bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(this).transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                        // A delivered response can still report failure; then the server message
                        // is shown and the user stays here to correct the input.
                        if (httpBaseResponse.isSuccess()) {
                            ToastUtils.show("关联成功");
                            IntentUtils.startActivity(BindChildActivity.this, HomeActivity.class);
                            // Finishing removes this screen so going back from HomeActivity does
                            // not return to the bind form.
                            finish();
                        } else {
                            ToastUtils.show(httpBaseResponse.getMsg());
                        }
                    }
                });
    }

}
