/*
 * Public-field holder for a chat sender, built by TCChatRoomMgr from a parsed message's sender id,
 * name and avatar.
 */
package com.tencent.qcloud.xiaozhibo.im;

/**
 * 直播间消息的发送者
 */
public class TCSimpleUserInfo {

    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userid, String nickname, String headpic) {
        this.userid = userid;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
