/*
 * A one-button confirmation dialog. The constructor stores the title, content and button text, and
 * onCreate builds the layout and binds them. A tap on the button notifies the optional
 * OnCloseListener and then dismisses the dialog.
 */
package com.lanrivo.school.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 确认对话框
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private String title, content, btnText;
    private TextView titleTxt, contentTxt, submitTxt;
    private OnCloseListener listener;

    public ConfirmDialog(Context context, String title, String content, String sub) {
        // Public entry point without a listener; attach one with setOnCloseListener before the
        // user taps.
        this(context, title, content, sub, null);
    }


    protected ConfirmDialog(Context context, String title, String content, String sub, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.title = title;
        this.content = content;
        btnText = sub;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        initView();
    }

    private void initView() {
        // Touches outside do not dismiss, so the button is the only way to close the dialog
        // besides the back key.
        setCanceledOnTouchOutside(false);
        // A copy of dialog_confirm replaces the one set in onCreate. Text and the
        // click handler are bound to this copy.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//这里设置具体页面尺寸
        contentTxt = (TextView) view.findViewById(R.id.tv_content);
        titleTxt = (TextView) view.findViewById(R.id.tv_title);
        submitTxt = (TextView) view.findViewById(R.id.tv_ok);
        contentTxt.setText(content);
        titleTxt.setText(title);
        submitTxt.setText(btnText);
        submitTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_ok reaches the listener, but the dialog is dismissed on any click, after the
        // callback has run.
        if (v.getId() == R.id.tv_ok) {
            if (listener != null)
                listener.onClick();
        }
        dismiss();
    }


    /**
     * The listener is read at click time, so one set after show still takes effect.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClick();
    }
}
