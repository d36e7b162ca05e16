/*
 * Wraps a TIM text message for the chat list. One constructor wraps a received message; the other
 * builds a new one from typed text for sending. showMessage renders getSummary as a 16sp TextView
 * and adds it to the view returned by getBubbleView, then shows the send status.
 */
package com.tencent.qcloud.xiaozhibo.im.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.xiaozhibo.im.adapter.ChatAdapter;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 要发送的新消息
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(ContextCompat.getColor(context, R.color.im_chat_text));
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    /**
     * 消息中所有文本元素的文字
     */
    @Override
    public String getSummary() {
        // Joins the text elements in order and skips all others. Elements "hi", an image and "
        // there" give "hi there"; a message with no text element gives an empty string.
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                result.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return result.toString();
    }

    @Override
    public void save() {
        //文本消息由 IM 保存，本地不另存
    }
}
