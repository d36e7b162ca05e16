package com.lanrivo.school.student.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request for a password-reset code: code 0 means sent. data is the text that the typed
 * code is compared with, and is shown only when the code was not sent.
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
