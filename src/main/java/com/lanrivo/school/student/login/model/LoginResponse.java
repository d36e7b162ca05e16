/*
 * Gson fills these fields from a login answer, matching each by its SerializedName key; a key the
 * JSON lacks leaves its field null, or 0 for isParent.
 */
package com.lanrivo.school.student.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Same JSON keys as RegisterResponse; the user id is read with getUserId().
 */
public class LoginResponse {
    @SerializedName("push_encrypt_str")
    private String push_encrypt_str;

    @SerializedName("token")
    private String token;

    @SerializedName("sig")
    private String sig;

    /**
     * Only the annotation ties the snake-case key to this camel-case field.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("isParent")
    private int isParent; // 用户是否是家长

    public String getPush_encrypt_str() {
        return push_encrypt_str;
    }

    public String getToken() {
        return token;
    }

    public String getSig() {
        return sig;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsParent() {
        return isParent;
    }
}
