/*
 * Mutable row model for the live-room chat list; TCChatMsgListAdapter reads senderName, context
 * and type to choose between the plain notice style and the "sender：text" style.
 */
package com.tencent.qcloud.xiaozhibo.im;

/**
 * 直播间聊天列表的一行。type 为 -1 时是系统提示（没有发送者），其他为 TCChatRoomMgr 的消息类型
 * （1 文字，2 进入，3 退出，4 点赞）。
 */
public class TCChatEntity {

    private String senderName;
    private String context;//消息内容
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
