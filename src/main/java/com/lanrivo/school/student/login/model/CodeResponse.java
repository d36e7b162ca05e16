package com.lanrivo.school.student.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request for an SMS code. code is read as text: "0" means the code was sent; info is
 * the message to show.
 */
public class CodeResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("info")
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
