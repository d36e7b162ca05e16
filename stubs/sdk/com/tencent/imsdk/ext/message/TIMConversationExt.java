/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message; the served 5.x artifact needs
 * native code): the message-history part of a conversation.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {

    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count messages, newest first; with lastMsg, those older than it.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        conversation.getMessage(count, lastMsg, cb);
    }
}
