/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * a conversation (a group or one peer) as one client sees it; it sends that client's messages and
 * reads the conversation's history from the in-process IM service.
 */
package com.tencent.imsdk;

import java.util.List;

public class TIMConversation {

    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * The group id, or the other user's identifier.
     */
    public String getPeer() {
        return peer;
    }

    TIMManager getManager() {
        return manager;
    }

    /**
     * A group message needs the sender to be a member of the group.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        int code = IMLocalService.send(this, msg);
        if (code != 0) msg.fail();
        IMLocalService.answer(cb, code, msg);
    }

    /**
     * Up to count messages, newest first; with lastMsg, those older than it.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        String user = manager.getLoginUser();
        if (user == null) {
            IMLocalService.answer(cb, IMLocalService.ERR_NOT_LOGGED_IN, null);
        } else if (type == TIMConversationType.Group && !IMLocalService.isMember(peer, user)) {
            IMLocalService.answer(cb, IMLocalService.ERR_NOT_GROUP_MEMBER, null);
        } else {
            IMLocalService.answer(cb, 0, IMLocalService.messages(this, user, count, lastMsg));
        }
    }
}
