/*
 * Holds one live-room message as Gson maps it to and from the JSON that TCChatRoomMgr sends and
 * receives. Outgoing messages fill only cmd, info and text through the three-argument constructor.
 * The remaining fields are filled only when incoming JSON is parsed. The nested UserInfo carries
 * the sender and MuteInfo carries a mute notice.
 */
package com.tencent.qcloud.xiaozhibo.im;

import com.google.gson.annotations.SerializedName;
import com.lanrivo.school.student.home.model.LiveRoomAuth;

/**
 * 直播间自定义消息：TCChatRoomMgr 收发的 JSON 内容（各字段的用法见 TCChatRoomMgr）。
 */
public class LiveMsgInfo {

    @SerializedName("cmd")
    private int cmd;//消息类型
    @SerializedName("info")
    private UserInfo info;//发送者
    @SerializedName("toUserId")
    private String toUserId = "";//接收者，空为整个直播间
    @SerializedName("text")
    private String text;
    @SerializedName("value")
    private int value;
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("mute")
    private MuteInfo mute;
    @SerializedName("auth")
    private LiveRoomAuth auth;

    /**
     * Gson uses this constructor when parsing, so field initialisers such as the empty toUserId
     * still apply before the JSON values are copied in.
     */
    public LiveMsgInfo() {
    }

    /**
     * Used for outgoing messages. value and questionId stay 0 and are written as 0. mute and auth
     * stay null, and Gson leaves null fields out of the JSON by default.
     */
    public LiveMsgInfo(int cmd, UserInfo info, String text) {
        this.cmd = cmd;
        this.info = info;
        this.text = text;
    }

    public int getCmd() {
        return cmd;
    }

    public UserInfo getInfo() {
        return info;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public int getQuestionId() {
        return questionId;
    }

    public MuteInfo getMute() {
        return mute;
    }

    public LiveRoomAuth getAuth() {
        return auth;
    }

    /**
     * 发送者
     */
    public static class UserInfo {
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userAvatar")
        private String userAvatar;

        public UserInfo(String userId, String userName, String userAvatar) {
            this.userId = userId;
            this.userName = userName;
            this.userAvatar = userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }

    /**
     * 禁言通知：userId 为被禁言的学生（空为全体），mute 1 禁言、0 解除
     */
    public static class MuteInfo {
        @SerializedName("userId")
        private String userId;
        @SerializedName("mute")
        private int mute;

        public String getUserId() {
            return userId;
        }

        public int getMute() {
            return mute;
        }
    }
}
