package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the teacher is live: status 0 means not (yet).
 */
public class CheckIsLiveStatusResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
