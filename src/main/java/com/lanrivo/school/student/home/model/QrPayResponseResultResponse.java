package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of a QR-code payment: status 1 means paid; info is the text to show.
 */
public class QrPayResponseResultResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("info")
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
