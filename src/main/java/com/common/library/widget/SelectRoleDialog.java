/*
 * Dialog offering two role choices and a cancel option, which cannot be closed by touching outside
 * and reports the chosen role through an OnCloseListener.
 */
package com.common.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.library.R;

/**
 * 选择角色
 */
public class SelectRoleDialog extends Dialog implements View.OnClickListener {

    /**
     * Called for either role choice without a null check, so it must be non-null.
     */
    private OnCloseListener listener;
    private TextView mTvPersonal;
    private TextView mTvCompany;
    private TextView mTvCancelTxt;

    public SelectRoleDialog(Context context, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_role);
        setCanceledOnTouchOutside(false);
        // Views exist only after setContentView, so initView must run after it.
        initView();
    }


    private void initView() {
        mTvPersonal = (TextView) findViewById(R.id.tv_personal);
        mTvCompany = (TextView) findViewById(R.id.tv_company);
        mTvCancelTxt = (TextView) findViewById(R.id.cancel);

        mTvPersonal.setOnClickListener(this);
        mTvCompany.setOnClickListener(this);
        mTvCancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Company maps to false and personal to true; cancel skips the listener entirely.
        if (v.getId() == R.id.tv_company) {
            listener.onClick(this, false);
        } else if (v.getId() == R.id.tv_personal) {
            listener.onClick(this, true);
        }
        // Every click, including cancel, closes the dialog, after any callback has run.
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
