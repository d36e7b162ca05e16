/*
 * Maps one asked-question record from JSON onto fields through Gson's @SerializedName keys, and
 * exposes each field through a getter and setter that store and return it unchanged. Nearly every
 * field is a String, so flag-like values such as is_admin or is_reply arrive as text and must be
 * compared with equals, not ==. Only create_time is numeric. toString prints every field except
 * avatar, for logging.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class MyAskDetailResponse {

    /**
     * ask_id and the other ids stay strings, so leading zeros or very long ids survive unchanged;
     * nothing here converts them.
     */
    @SerializedName("ask_id")
    private String ask_id;
    @SerializedName("subject")
    private String subject;
    /**
     * Declared long, so Gson reads a JSON number or a numeric string into it; a missing key leaves
     * 0, and a value with a fractional part such as 1.5 makes parsing fail.
     */
    @SerializedName("create_time")
    private long create_time;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("type")
    private String type;
    @SerializedName("data_id")
    private String data_id;
    /**
     * Flag values are held as the raw strings the server sends; a missing key gives null rather
     * than a default such as "0".
     */
    @SerializedName("is_admin")
    private String is_admin;
    @SerializedName("is_reply")
    private String is_reply;
    @SerializedName("to_member_id")
    private String to_member_id;
    @SerializedName("to_ask_id")
    private String to_ask_id;
    @SerializedName("is_replied")
    private String is_replied;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("ask_who")
    private String ask_who;
    @SerializedName("ask_group")
    private String ask_group;
    @SerializedName("name")
    private String name;
    /**
     * date_str is a separate preformatted string that is not derived from create_time here, so the
     * two can disagree if only one of them is set.
     */
    @SerializedName("date_str")
    private String date_str;

    /**
     * avatar is returned exactly as stored, with no base URL added, unlike the teacher avatar
     * getter in MyClassResponse.
     */
    @SerializedName("avatar")
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAsk_id() {
        return ask_id;
    }

    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(String to_member_id) {
        this.to_member_id = to_member_id;
    }

    public String getTo_ask_id() {
        return to_ask_id;
    }

    public void setTo_ask_id(String to_ask_id) {
        this.to_ask_id = to_ask_id;
    }

    public String getIs_replied() {
        return is_replied;
    }

    public void setIs_replied(String is_replied) {
        this.is_replied = is_replied;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAsk_who() {
        return ask_who;
    }

    public void setAsk_who(String ask_who) {
        this.ask_who = ask_who;
    }

    public String getAsk_group() {
        return ask_group;
    }

    public void setAsk_group(String ask_group) {
        this.ask_group = ask_group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    /**
     * Wraps every value in single quotes, create_time included, so a record with create_time 0
     * prints create_time='0'; null fields print as 'null', and avatar is left out.
     */
    @Override
    public String toString() {
        return "MyAskDetailResponse{" +
                "ask_id='" + ask_id + '\'' +
                ", subject='" + subject + '\'' +
                ", create_time='" + create_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", type='" + type + '\'' +
                ", data_id='" + data_id + '\'' +
                ", is_admin='" + is_admin + '\'' +
                ", is_reply='" + is_reply + '\'' +
                ", to_member_id='" + to_member_id + '\'' +
                ", to_ask_id='" + to_ask_id + '\'' +
                ", is_replied='" + is_replied + '\'' +
                ", mobile='" + mobile + '\'' +
                ", ask_who='" + ask_who + '\'' +
                ", ask_group='" + ask_group + '\'' +
                ", name='" + name + '\'' +
                ", date_str='" + date_str + '\'' +
                '}';
    }
}
