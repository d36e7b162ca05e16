/*
 * Holds two strings decoded by Gson from the JSON keys thing and notice; each getter and setter
 * passes its value through unchanged, and a missing key leaves null.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class NoticeContentResponse {

    @SerializedName("thing")
    private String thing;

    @SerializedName("notice")
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getThing() {
        return thing;
    }

    public void setThing(String thing) {
        this.thing = thing;
    }
}
