/*
 * A dialog for linking a child account by phone and name, or for unlinking the current one. The
 * constructor picks one of two panels from the profile: the entry form when no child is linked,
 * otherwise the current child's phone and name. The OK button is enabled only while the phone has
 * exactly 11 characters and the name is non-empty, checked again on every edit of either field.
 * The bind and unbind requests carry the stored token, are bound to the fragment's lifecycle and
 * show a progress dialog. On success the dialog closes and the listener is told.
 */
package com.lanrivo.school.student.my.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.fragment.BaseFragment;
import com.common.library.http.result.HttpBaseResponse;
import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.common.library.widget.ClearEditText;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.my.view.InfoChangListener;

public class BindChildDialog extends BaseDialog implements TextWatcher {
    @BindView(R.id.rl_cur_content)
    RelativeLayout mRlCurContent;
    @BindView(R.id.ll_change)
    LinearLayout mLlChange;
    @BindView(R.id.et_child_phone)
    ClearEditText et_child_phone;
    @BindView(R.id.et_child_name)
    ClearEditText et_child_name;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_cur_phone)
    TextView tv_cur_phone;
    @BindView(R.id.tv_cur_name)
    TextView tv_cur_name;
    private BaseFragment fragment;
    /**
     * The profile passed in is read only in the constructor, to choose which panel to show.
     */
    private ProfileResponse response;
    private InfoChangListener listener;

    public BindChildDialog(@NonNull Context context, BaseFragment baseFragment, ProfileResponse response, InfoChangListener listener) {
        super(context, R.layout.dialog_bind_child);
        this.response=response;
        fragment = baseFragment;
        this.listener=listener;
        // The views are already bound by super() at this point. response must be non-null, because
        // getChild_info is called on it directly.
        if (response.getChild_info() == null) {
            mRlCurContent.setVisibility(View.GONE);
            mLlChange.setVisibility(View.VISIBLE);
        } else {
            mRlCurContent.setVisibility(View.VISIBLE);
            mLlChange.setVisibility(View.GONE);
            tv_cur_phone.setText(response.getChild_info().getMobile());
            // The name appears in parentheses next to the phone.
            tv_cur_name.setText("(" + response.getChild_info().getRealName() + ")");
        }
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        et_child_name.addTextChangedListener(this);
        et_child_phone.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel, R.id.tv_unbind})
    public void onClick(View view) {
        // tv_unbind belongs to the current-child panel, and tv_ok belongs to the entry form.
        if (view.getId() == R.id.tv_ok) {
            bindChild();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_unbind) {
            unbindChild();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are checked, whichever one changed, because the watcher is shared. With an
        // 11-character phone and an empty name the button is disabled, and with both filled it is
        // enabled. A 10-character phone disables it whatever the name is. The length counts
        // characters, not digits.
        if (!StringUtils.isNullOrEmpty(et_child_phone.getText().toString()) && et_child_phone.getText().toString().length()==11) {
            if (StringUtils.isNullOrEmpty(et_child_name.getText().toString())) {
                tv_ok.setEnabled(false);
            } else {
                    tv_ok.setEnabled(true);
                }
            }else {
                tv_ok.setEnabled(false);
            }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void bindChild() {
        // The phone and name are sent exactly as typed.
        ServiceManager.getApiService().bindChild(et_child_phone.getText().toString(),
                et_child_name.getText().toString(),
                Config.httpRequestBaseData,
                Prefs.with(getContext()).read("token"))
                .compose(fragment.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // A response that reaches onSuccess can still report failure. In that case
                        // the server message is shown and the dialog stays open for another try.
                        if (response.isSuccess()) {
                            ToastUtils.show("关联成功");
                            dismiss();
                            // The listener is called after dismiss and receives isSuccess(), which
                            // is true on this branch.
                            if (listener!=null)
                            listener.infoChangeResult(response.isSuccess());

                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });

    }
    /**
     * Only the base data and the token are sent; no child identifier goes with the request.
     */
    private void unbindChild() {
        ServiceManager.getApiService().unbindChild(Config.httpRequestBaseData,
                Prefs.with(getContext()).read("token"))
                .compose(fragment.<HttpBaseResponse>bindToLifecycle())
                .compose(ResultTransformer.transformer2())
                .compose(new DialogTransformer(getContext()).transformer())
                .subscribe(new BaseObserver<HttpBaseResponse>() {
                    @Override
                    protected void onSuccess(HttpBaseResponse response) {
                        // This follows the same pattern as binding: close and notify on success,
                        // and show the server message otherwise.
                        if (response.isSuccess()) {
                            ToastUtils.show("解除关联成功");
                            dismiss();
                            if (listener!=null)
                            listener.infoChangeResult(response.isSuccess());

                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });

    }

}
