/*
 * Asks for the reasons behind a refund request: a list of checkable reasons loaded from the
 * server, plus a free-text box. initView inflates the views and starts loading. The reply builds
 * the list adapter over the loaded list. The OK button joins the ids of the checked reasons,
 * requires either those ids or some text, and passes both to the callback. The dialog does not
 * close itself on OK.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.StringUtils;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.adapter.RefundReasonAdapter;
import com.lanrivo.school.student.home.model.OrderDetailResponse;
import com.lanrivo.school.student.my.model.RefundReasonResponse;

import java.net.URLEncoder;
import java.util.List;

/**
 * 申请退款原因
 */
public class RefundOrderDialog extends Dialog {
    /**
     * Assigned by findViewById in initView, which the constructor calls.
     */
    ListView mListView;
    EditText mEtReason;
    TextView mTvOk;

    public RefundOrderDialog(@NonNull Context context, OrderDetailResponse orderDetailResponse, CallBack callBack) {
        super(context);
        this.orderDetailResponse = orderDetailResponse;
        this.callBack = callBack;
        initView();
    }

    private CallBack callBack;
    private OrderDetailResponse orderDetailResponse;
    /**
     * Null until the reasons load. The same list is given to the adapter, and OK reads each item's
     * isChecked from it.
     */
    private List<RefundReasonResponse> mResponse;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_apply_refund, null);
        mListView = view.findViewById(R.id.list_view);
        mEtReason = view.findViewById(R.id.et_reason);
        mTvOk = view.findViewById(R.id.tv_ok);
        getData();
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reasonCheck lists the ids of checked reasons. With 5 items of ids 1-5, checking the
                // first and third gives "1,3", and the first and last gives "1,5": ids are joined
                // by commas, with none trailing.
                String reasonCheck = "";
                // While the reasons are still loading, no ids can be collected, so only the typed
                // text counts.
                if (!CollectionUtils.isNullOrEmpty(mResponse)) {
                    for (int i = 0; i < mResponse.size(); i++) {
                        if (mResponse.get(i).isChecked()) {
                            if (!reasonCheck.isEmpty()) {
                                reasonCheck += ",";
                            }
                            reasonCheck += mResponse.get(i).getI();
                        }
                    }
                }
                // Text is trimmed, so input made only of spaces counts as empty.
                final String reason = mEtReason.getText().toString().trim();
                // With no reason checked and a blank text box, a toast is shown and the callback
                // is not called.
                if (StringUtils.isNullOrEmpty(reasonCheck) && StringUtils.isNullOrEmpty(reason)) {
                    ToastUtils.show("请填写原因");
                    return;
                }
                // The dialog stays open after this call, so closing it is left to the caller.
                if (callBack != null) {
                    callBack.reason(reasonCheck, reason);
                }
            }
        });
        setContentView(view);
    }

    private void refreshView(List<RefundReasonResponse> mResponse) {
        RefundReasonAdapter adapter = new RefundReasonAdapter(getContext(), mResponse);
        mListView.setAdapter(adapter);
    }

    private void getData() {
        ServiceManager.getApiService().refundReason(0, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(ResultTransformer.<List<RefundReasonResponse>>transformer())
                .compose(new DialogTransformer(getContext()).<List<RefundReasonResponse>>transformer())
                .subscribe(new BaseObserver<List<RefundReasonResponse>>() {
                    @Override
                    protected void onSuccess(List<RefundReasonResponse> response) {
                        // The reply list is kept as mResponse so the OK handler reads the same
                        // items that the adapter shows.
                        mResponse = response;
                        refreshView(response);
                    }
                });
    }

    public interface CallBack {
        /**
         * type is the comma-joined ids, or "" if none is checked. reason is the trimmed text, or
         * "" if the box is blank. At least one of them is non-empty.
         */
        void reason(String type, String reason);
    }
}
