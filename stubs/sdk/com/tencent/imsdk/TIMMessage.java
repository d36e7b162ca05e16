/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * a message of elements. The in-process IM service stamps it when sent and hands each receiver
 * its own copy, whose isSelf() and getConversation() are as that receiver sees them.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    private long seq;
    private String sender;
    private long timestamp = System.currentTimeMillis() / 1000;
    private boolean self = true;
    private TIMConversation conversation;
    private TIMMessageStatus status = TIMMessageStatus.Sending;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Seconds since 1970.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /**
     * The sender's identifier, null before the message is sent.
     */
    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : IMLocalService.profile(sender);
    }

    /**
     * The sender as a group member; null outside group conversations.
     */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (sender == null || conversation == null || conversation.getType() != TIMConversationType.Group)
            return null;
        return new TIMGroupMemberInfo(sender);
    }

    long seq() {
        return seq;
    }

    void stamp(long seq, String sender, long timestamp, TIMConversation conversation) {
        this.seq = seq;
        this.sender = sender;
        this.timestamp = timestamp;
        this.conversation = conversation;
        this.self = true;
        this.status = TIMMessageStatus.SendSucc;
    }

    void fail() {
        status = TIMMessageStatus.SendFail;
    }

    TIMMessage copyFor(String user, TIMConversation conversation) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.seq = seq;
        copy.sender = sender;
        copy.timestamp = timestamp;
        copy.self = sender.equals(user);
        copy.conversation = conversation;
        copy.status = status;
        return copy;
    }
}
