/*
 * Carries the result of a registration call as Gson maps it from JSON: a token, a sig, a user id,
 * a push string and an int parent flag, each with a plain getter and setter.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("push_encrypt_str")
    private String push_encrypt_str;

    @SerializedName("token")
    private String token;

    @SerializedName("sig")
    private String sig;

    @SerializedName("user_id")
    private String user_id;

    /**
     * An int rather than a boolean, so callers compare it against numbers; when the key is absent
     * it keeps the default 0.
     */
    @SerializedName("isParent")
    private int isParent; // 用户是否是家长

    public String getPush_encrypt_str() {
        return push_encrypt_str;
    }

    public void setPush_encrypt_str(String push_encrypt_str) {
        this.push_encrypt_str = push_encrypt_str;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIsParent() {
        return isParent;
    }

    public void setIsParent(int isParent) {
        this.isParent = isParent;
    }
}
