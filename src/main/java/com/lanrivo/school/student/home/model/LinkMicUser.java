package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user who is on the mic with the teacher, read from the group's custom info. An empty userId
 * means nobody is.
 */
public class LinkMicUser {

    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
