/*
 * Describes one student's online state as read from JSON: name, avatar, id and a login flag. It
 * also has one extra flag, with no key annotation, for whether the student has answered a roll
 * call.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class StuOnlineStatusResponse {
    @SerializedName("real_name")
    private String real_name;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("studentid")
    private String studentid;
    /**
     * The JSON key is capitalised State, so the annotation must keep that exact case; its
     * accessors are named isState and setState.
     */
    @SerializedName("State")
    private boolean State; // true 登陆，false 未登录

    private boolean isResponseRollCall = false;// 是否回答过点名,默认false未回答

    public boolean isResponseRollCall() {
        return isResponseRollCall;
    }

    public void setResponseRollCall(boolean responseRollCall) {
        isResponseRollCall = responseRollCall;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
