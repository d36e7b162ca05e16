/*
 * A two-button dialog that shows one message. onCreate inflates dialog_confirm2 and binds the
 * content and both buttons. Each button forwards to the matching ConfirmDialog2Listener method
 * before the dialog closes.
 */
package com.lanrivo.school.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 第二个对话框
 */

public class ConfirmDialog2 extends Dialog implements View.OnClickListener{

    private String content;
    private TextView contentTxt, cancelTxt, submitTxt;
    private ConfirmDialog2Listener listener;

    public ConfirmDialog2(Context context, String content, ConfirmDialog2Listener listener) {
        super(context, R.style.dialog);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm2);
        initView();
    }

    private void initView() {
        // Outside touches are ignored, so the user must pick a button or press back.
        setCanceledOnTouchOutside(false);
        contentTxt = (TextView) findViewById(R.id.tv_content);
        cancelTxt = (TextView) findViewById(R.id.tv_cancel1);
        submitTxt = (TextView) findViewById(R.id.tv_ok);

        contentTxt.setText(content);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_ok maps to onConfirmClick and tv_cancel1 to onCancleClick; both skip a null listener,
        // and the dialog dismisses after either callback.
        if (v.getId() == R.id.tv_ok) {
            if (listener != null)
                listener.onConfirmClick();
        }else if (v.getId() == R.id.tv_cancel1){
            if (listener != null)
                listener.onCancleClick();
        }
        dismiss();
    }


    /**
     * Replaces the constructor's listener; since it is read at click time, it may be set while the
     * dialog is showing.
     */
    public void setConfirmDialog2Listener(ConfirmDialog2Listener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialog2Listener {
        void onConfirmClick();
        void onCancleClick();
    }


}
