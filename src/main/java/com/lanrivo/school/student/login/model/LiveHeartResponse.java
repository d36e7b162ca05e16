/*
 * Gson data holder for a reply with a "list" array of LiveMemberResponse entries and an integer
 * "class_num". The getters and setters only read and write these two fields.
 */
package com.lanrivo.school.student.login.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHeartResponse {
    @SerializedName("list")
    private List<LiveMemberResponse> liveMembers;
    /**
     * Because this is a primitive int, it stays 0 when the JSON has no "class_num" key.
     */
    @SerializedName("class_num")
    private int class_num;

    public List<LiveMemberResponse> getLiveMembers() {
        return liveMembers;
    }

    public void setLiveMembers(List<LiveMemberResponse> liveMembers) {
        this.liveMembers = liveMembers;
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }
}
