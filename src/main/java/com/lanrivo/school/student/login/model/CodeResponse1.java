package com.lanrivo.school.student.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request for a password-reset code: code 0 means sent. data is a text that is shown
 * and that the typed code is compared with.
 */
public class CodeResponse1 {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
