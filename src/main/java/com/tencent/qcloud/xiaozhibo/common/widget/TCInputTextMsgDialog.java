/*
 * Bottom-anchored text input dialog. The send button and the keyboard's send action both call
 * send(), so both paths behave the same. The listener is optional: with none set, a non-empty
 * message is still cleared and the dialog closed. The danmu flag handed over is true only when the
 * check box is both shown and ticked.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 直播间发言输入框，贴在屏幕底部。发送空白内容无效；发送后清空并关闭。
 */
public class TCInputTextMsgDialog extends Dialog {

    private EditText mEtMessage;
    private CheckBox mCbDanmu;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent, since setContentView gives the view its place in the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.im_dialog_input_text_msg, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);

        mEtMessage = view.findViewById(R.id.im_et_input_message);
        mCbDanmu = view.findViewById(R.id.im_cb_danmu);
        view.findViewById(R.id.im_tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mEtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                // Other editor actions are left to their default handling.
                return false;
            }
        });
    }

    private void send() {
        // Trimmed first, so text of only spaces counts as empty and leaves the dialog open.
        String msg = mEtMessage.getText().toString().trim();
        if (msg.length() == 0) {
            return;
        }
        if (mOnTextSendListener != null) {
            // A hidden check box always gives false, even if it was ticked before being hidden.
            mOnTextSendListener.onTextSend(msg, mCbDanmu.getVisibility() == View.VISIBLE && mCbDanmu.isChecked());
        }
        mEtMessage.setText("");
        dismiss();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * 弹幕开关的可见性
     */
    public void setDanmuVisiable(int visibility) {
        mCbDanmu.setVisibility(visibility);
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
