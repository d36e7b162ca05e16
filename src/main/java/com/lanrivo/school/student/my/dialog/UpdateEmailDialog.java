/*
 * Edits either the email address or the real name in the user profile through one text-field
 * dialog. The type given to the four-argument constructor picks the mode (0 email, 1 real name)
 * and the title, while the three-argument constructor keeps type 0. initView1 prefills the field
 * from the cached "profile" object, and OK dispatches to updateEmail or updateRealName, which
 * check the input, send it with the token, report the outcome to the listener and close the
 * dialog. In email mode the class can watch its own field so that OK is enabled only for text that
 * passes checkEmail.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.PersistenceObject;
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

public class UpdateEmailDialog extends BaseDialog implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_text)
    ClearEditText mEditText;

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    private ProfileResponse profileResponse;

    private BaseFragment fragment;
    private InfoChangListener listener;

    /**
     * 0 means email and 1 means real name; any other value sets no title and makes OK do nothing.
     */
    private int type = 0;

    public UpdateEmailDialog(@NonNull Context context,
                             BaseFragment fragment,
                             int type,
                             InfoChangListener listener) {
        super(context, R.layout.activity_update_email);
        this.fragment = fragment;
        this.listener = listener;
        this.type = type;
        // The bound views are used right after super(...) returns, so they must already be bound
        // by then.
        if (type == 0) {//邮箱
            tv_title.setText("请填写邮箱地址");
            mEditText.setHint("");
        } else if (type == 1) {//真实姓名
            tv_title.setText("真实姓名");
            mEditText.setHint("请填写真实姓名");
        }
        // Must run after type is assigned, because initView1 branches on it.
        initView1();
    }

    public UpdateEmailDialog(@NonNull Context context,
                             BaseFragment fragment,
                             InfoChangListener listener) {
        super(context, R.layout.activity_update_email);
        this.fragment = fragment;
        this.listener = listener;
        initView1();
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
    }

    private void initView1() {
        profileResponse = PersistenceObject.readObject(getContext(),
                "profile",
                ProfileResponse.class);
        // The watcher is added only when a stored email exists, and OK starts enabled only if that
        // stored email passes checkEmail.
        if (type == 0) {
            if (!StringUtils.isNullOrEmpty(profileResponse.getEmail())) {
                mEditText.setText(profileResponse.getEmail());
                mEditText.addTextChangedListener(this);
                mTvOk.setEnabled(checkEmail(profileResponse.getEmail()));
            }
        } else {
            // Real-name mode only prefills the field; no watcher is attached, so OK's state is
            // left as the layout sets it.
            if (!StringUtils.isNullOrEmpty(profileResponse.getRealName())) {
                mEditText.setText(profileResponse.getRealName());
            }
        }
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        // OK dispatches by type; for a type other than 0 or 1 the click has no effect.
        if (view.getId() == R.id.tv_ok) {
            if (type == 0) {
                updateEmail();
            } else if (type == 1) {
                updateRealName();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }

    }

    /**
     * 更新邮箱
     */
    public void updateEmail() {
        // An empty input and a badly formed one get different toasts, and neither sends a request.
        String content = mEditText.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils.show("请填写邮箱地址");
            return;
        }
        if (!checkEmail(content)) {
            ToastUtils.show("邮箱格式不正确");
            return;
        }
        ServiceManager.getApiService()
                .updateEmail(content,
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                               @Override
                               protected void onSuccess(HttpBaseResponse response) {
                                   if (!response.isSuccess()) {
                                       ToastUtils.show(response.getMsg());
                                   }
                                   if(listener != null){
                                       listener.infoChangeResult(response.isSuccess());
                                   }
                                   dismiss();
                               }
                           }
                );
    }

    /**
     * 更新真实姓名
     */
    public void updateRealName() {
        String content = mEditText.getText().toString();
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils.show("请填写真实姓名");
            return;
        }
        // Same request pipeline as updateEmail, but with only an emptiness check.
        ServiceManager.getApiService()
                .updateRealName(content,
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(fragment.bindToLifecycle())
                .compose(ResultTransformer.<HttpBaseResponse>transformer2())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                               @Override
                               protected void onSuccess(HttpBaseResponse response) {
                                   if (!response.isSuccess()) {
                                       ToastUtils.show(response.getMsg());
                                   }
                                   if(listener != null){
                                       listener.infoChangeResult(response.isSuccess());
                                   }
                                   dismiss();
                               }
                           }
                );
    }

    private boolean checkEmail(String mailNumber) {
        if (StringUtils.isNullOrEmpty(mailNumber)) {
            return false;
        } else {
            String Regex = "[A-Za-z0-9_.-]{1,}[@][A-Za-z0-9_-]{1,}([.][A-Za-z0-9_-]{1,}){1,}";
            return mailNumber.matches(Regex);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-validates on every text change, turning OK on or off.
        mTvOk.setEnabled(checkEmail(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
