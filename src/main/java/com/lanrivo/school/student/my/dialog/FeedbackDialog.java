/*
 * A dialog that collects feedback text and a contact and posts them to the server. During setup it
 * prefills the contact and name from a locally stored profile. Submit checks the content and
 * contact, then sends the request. The dialog closes only when the server reports success, and
 * otherwise stays open showing the server's message. Cancel closes it without sending.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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

import java.net.URLEncoder;

public class FeedbackDialog extends BaseDialog {
    private Unbinder unbinder;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_contact)
    ClearEditText mEtContact;
    /**
     * Loaded in initView; it stays null when no profile is stored.
     */
    private ProfileResponse profileResponse;

    public FeedbackDialog(@NonNull Context context) {
        super(context, R.layout.fragment_feedback);
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        // Uses the profile stored under the "profile" key, if one exists. Contact is then
        // prefilled from its mobile, and the name only when it is non-empty.
        profileResponse = (ProfileResponse) PersistenceObject.readObject(getContext(), "profile", ProfileResponse.class);
        if (profileResponse != null) {
            mEtContact.setText(profileResponse.getMobile());
            if (!StringUtils.isNullOrEmpty(profileResponse.getRealName()))
                mEtName.setText(profileResponse.getRealName());
        }
    }

    @OnClick({R.id.tv_summit, R.id.tv_cancel})
    public void onClick(View view) {
        // tv_summit submits the feedback, and tv_cancel closes the dialog.
        if (view.getId() == R.id.tv_summit) {
            feedback();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     *  feedback_id;//反馈id
     content;//反馈内容
     feedback_name;//反馈姓名
     contact;//联系方式
     */
    public void feedback() {
        // Nothing is sent unless validation passes. The contact goes out as contact; the request
        // has no name field, and email and sn are sent empty. The token is URL-encoded.
        if (validateParam()) {
            // This request is not bound to any lifecycle and shows no progress dialog.
            ServiceManager.getApiService()
                    .feedback(mEtContent.getText().toString(), mEtContact.getText().toString(), "", "", Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                    .compose(ResultTransformer.<Object>transformer2())
                    .subscribe(new BaseObserver<HttpBaseResponse>() {
                        @Override
                        protected void onSuccess(HttpBaseResponse httpBaseResponse) {
                            // When isSuccess is false, the dialog stays open with the server's
                            // message so the user can resubmit.
                            if (httpBaseResponse.isSuccess()) {
                                dismiss();
                                ToastUtils.show("提交成功");
                            } else {
                                ToastUtils.show(httpBaseResponse.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 校验字段
     */
    private boolean validateParam() {
        String content = mEtContent.getText().toString();
        // The checks run in order and stop at the first empty field, so at most one toast appears.
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return false;
        }
        String tel = mEtContact.getText().toString();
        // Only emptiness is checked here, so any non-empty contact text passes.
        if (StringUtils.isNullOrEmpty(tel)) {
            ToastUtils.show("请输入正确的手机号或者邮箱");
            return false;
        }
        // The name field is never checked.
        return true;
    }

}
