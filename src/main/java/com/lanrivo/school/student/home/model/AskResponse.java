/*
 * Holds one question-and-reply record as Gson decodes it from JSON: each field is bound to a JSON
 * key through @SerializedName, so renaming a Java field is harmless but changing an annotation's
 * string breaks the mapping. The class only stores values, and its getters and setters read and
 * write the fields directly with no checks or conversion. Implementing Serializable lets a record
 * be written whole by Java serialization, which needs every field type to be serializable, as
 * String and int are.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AskResponse implements Serializable {
    /**
     * The first five fields keep the JSON key spelling in their Java names and accessors, unlike
     * the camel-case fields after them; both styles map the same way through the annotation.
     */
    @SerializedName("ask_who_avatar")
    private String ask_who_avatar;

    @SerializedName("ask_who_name")
    private String ask_who_name;

    @SerializedName("user_name")
    private String user_name;
    /**
     * Held as an int, so a response without this key leaves it at 0, whereas a missing String
     * field stays null.
     */
    @SerializedName("is_teacher")
    private int is_teacher;
    @SerializedName("avatar")
    private String avatar;

    /**
     * create_time and create_datetime below are two separate keys, both kept as raw strings with
     * no date parsing, so callers format or parse them themselves.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("to_ask_id")
    private String toAskId;

    @SerializedName("reply_username")
    private String replyUsername;

    @SerializedName("subject")
    private String subject;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("real_name")
    private String realName;

    @SerializedName("type")
    private int type;

    @SerializedName("ask_id")
    private String askId;

    /**
     * is_replied is kept as a String while is_reply below is an int, so code comparing the two
     * must convert one; an absent is_replied reads as null, an absent is_reply as 0.
     */
    @SerializedName("is_replied")
    private String isReplied;

    @SerializedName("is_reply")
    private int isReply;

    /**
     * Like is_replied, this flag is a String, so a check must compare text rather than numbers.
     */
    @SerializedName("is_admin")
    private String isAdmin;

    @SerializedName("ask_who")
    private String askWho;

    @SerializedName("user_id")
    private String userId;


    @SerializedName("data_id")
    private String dataId;

    /**
     * Kept as a String like the other id fields, so ids are compared with equals rather than ==.
     */
    @SerializedName("ask_group")
    private String askGroup;
    @SerializedName("to_member_id")
    private String toMemberId;

    @SerializedName("create_datetime")
    private String createDatetime;

    @SerializedName("reply_subject")
    private String replySubject;

    @SerializedName("reply_datetime")
    private String replyDatetime;

    /**
     * Accessors only pass values through; a getter returns whatever Gson or a setter last stored,
     * including null for a key the JSON lacked.
     */
    public String getAsk_who_avatar() {
        return ask_who_avatar;
    }

    public void setAsk_who_avatar(String ask_who_avatar) {
        this.ask_who_avatar = ask_who_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getAsk_who_name() {
        return ask_who_name;
    }

    public void setAsk_who_name(String ask_who_name) {
        this.ask_who_name = ask_who_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setToAskId(String toAskId) {
        this.toAskId = toAskId;
    }

    public String getToAskId() {
        return toAskId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getAskId() {
        return askId;
    }

    public void setIsReplied(String isReplied) {
        this.isReplied = isReplied;
    }

    public String getIsReplied() {
        return isReplied;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setAskWho(String askWho) {
        this.askWho = askWho;
    }

    public String getAskWho() {
        return askWho;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setToMemberId(String toMemberId) {
        this.toMemberId = toMemberId;
    }

    public String getToMemberId() {
        return toMemberId;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setReplySubject(String replySubject) {
        this.replySubject = replySubject;
    }

    public String getReplySubject() {
        return replySubject;
    }

    public void setReplyDatetime(String replyDatetime) {
        this.replyDatetime = replyDatetime;
    }

    public String getReplyDatetime() {
        return replyDatetime;
    }

    public String getAskGroup() {
        return askGroup;
    }

    public void setAskGroup(String askGroup) {
        this.askGroup = askGroup;
    }

    /**
     * The text covers the fields from create_time to reply_datetime and leaves out ask_who_avatar,
     * ask_who_name, user_name, is_teacher, avatar and ask_group, so logging a record does not show
     * those. Every value, numbers included, is wrapped in single quotes, and a null String prints
     * as the word null between them, for example mobile = 'null'.
     */
    @Override
    public String toString() {
        return "AskResponse{" +
                "create_time = '" + createTime + '\'' +
                ",to_ask_id = '" + toAskId + '\'' +
                ",reply_username = '" + replyUsername + '\'' +
                ",subject = '" + subject + '\'' +
                ",mobile = '" + mobile + '\'' +
                ",real_name = '" + realName + '\'' +
                ",type = '" + type + '\'' +
                ",ask_id = '" + askId + '\'' +
                ",is_replied = '" + isReplied + '\'' +
                ",is_reply = '" + isReply + '\'' +
                ",is_admin = '" + isAdmin + '\'' +
                ",ask_who = '" + askWho + '\'' +
                ",user_id = '" + userId + '\'' +
                ",data_id = '" + dataId + '\'' +
                ",to_member_id = '" + toMemberId + '\'' +
                ",create_datetime = '" + createDatetime + '\'' +
                ",reply_subject = '" + replySubject + '\'' +
                ",reply_datetime = '" + replyDatetime + '\'' +
                "}";
    }
}
