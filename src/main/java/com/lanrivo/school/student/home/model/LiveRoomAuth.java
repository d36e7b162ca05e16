/*
 * Holds three int permission flags for a live room, read by Gson from the keys named in the
 * annotations. Because Gson builds the object through the implicit no-arg constructor, a key
 * missing from the JSON keeps its initializer value, giving 1, 1 and 0 in declaration order.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class LiveRoomAuth {

    @SerializedName("allowSendMsg")
    private int allowSendMsg =1;//允许发送文本消息
    @SerializedName("allowHandsUp")
    private int allowHandsUp =1;//允许抢答权限
    @SerializedName("whiteBoardTeaching")
    private int whiteBoardTeaching = 0;// 白板教学模式


    public int getAllowSendMsg() {
        return allowSendMsg;
    }

    public void setAllowSendMsg(int allowSendMsg) {
        this.allowSendMsg = allowSendMsg;
    }

    public int getAllowHandsUp() {
        return allowHandsUp;
    }

    public void setAllowHandsUp(int allowHandsUp) {
        this.allowHandsUp = allowHandsUp;
    }


    public int getWhiteBoardTeaching() {
        return whiteBoardTeaching;
    }

    public void setWhiteBoardTeaching(int whiteBoardTeaching) {
        this.whiteBoardTeaching = whiteBoardTeaching;
    }

}
