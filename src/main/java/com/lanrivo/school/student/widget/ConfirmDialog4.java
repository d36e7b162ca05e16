/*
 * Reuses the dialog_confirm2 layout with its button labels rewritten: the confirm-position button
 * reads cancel and the cancel-position button reads view results. Clicks go to this class's own
 * nested ConfirmDialog2Listener, a type distinct from ConfirmDialog2's interface of the same name.
 */
package com.lanrivo.school.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 取消对话框
 */

public class ConfirmDialog4 extends Dialog implements View.OnClickListener{

    private String content;
    private TextView contentTxt, cancelTxt, submitTxt;
    private ConfirmDialog2Listener listener;

    public ConfirmDialog4(Context context, String content, ConfirmDialog2Listener listener) {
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
        setCanceledOnTouchOutside(false);
        contentTxt = (TextView) findViewById(R.id.tv_content);
        cancelTxt = (TextView) findViewById(R.id.tv_cancel1);
        submitTxt = (TextView) findViewById(R.id.tv_ok);

        // Labels follow the text, not the ids: tv_ok shows the cancel label yet triggers
        // onConfirmClick, and tv_cancel1 shows the view-results label yet triggers onCancleClick.
        submitTxt.setText("取消");
        cancelTxt.setText("查看结果");
        contentTxt.setText(content);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (listener != null){
                listener.onConfirmClick();

            }
        }else if (v.getId() == R.id.tv_cancel1){
            if (listener != null){
                listener.onCancleClick();
            }
        }
        // Dismissal happens after the callback for either button, and also when no listener is
        // set.
        dismiss();
    }


    public void setConfirmDialog2Listener(ConfirmDialog2Listener listener) {
        this.listener = listener;
    }

    /**
     * Callers must implement this nested type; a ConfirmDialog2.ConfirmDialog2Listener does not
     * fit here.
     */
    public interface ConfirmDialog2Listener {
        void onConfirmClick();
        void onCancleClick();
    }


}
