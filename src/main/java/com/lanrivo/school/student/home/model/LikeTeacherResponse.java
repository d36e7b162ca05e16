/*
 * Holds one record of profile counts, names, an avatar path and an is_attentioned flag, as Gson
 * parses it from a JSON reply. Each field is bound to the snake_case key in its @SerializedName. A
 * key missing from the JSON leaves the Java default: 0 for ints, false for the flag and null for
 * strings. Most getters return the stored value unchanged, but the two avatar getters build a full
 * address by putting RetrofitHelper.BASE_URL in front of the stored path. The class implements
 * Serializable, so a whole instance can go through java.io serialization.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LikeTeacherResponse implements Serializable {

    @SerializedName("role_type")
    private int roleType;
    @SerializedName("user_id")
    private String userId;
    /**
     * Kept as a String, unlike attention_num, so Gson accepts a JSON string or number here and a
     * number arrives as its decimal text; any arithmetic needs parsing first, and the same holds
     * for fans_num.
     */
    @SerializedName("member_goodclicknum")
    private String memberGoodclicknum;
    /**
     * An int field also accepts a numeric JSON string such as "12", but non-numeric text makes
     * Gson throw JsonSyntaxException and fails the whole parse.
     */
    @SerializedName("attention_num")
    private int attentionNum;
    @SerializedName("position_str")
    private String positionStr;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("member_qualify")
    private String memberQualify;
    /**
     * Both isAttentioned()/setAttentioned and isIsAttentioned()/setIsAttentioned read and write
     * this one field, so either pair sees the other's changes.
     */
    @SerializedName("is_attentioned")
    private boolean isAttentioned;
    @SerializedName("member_name")
    private String memberName;
    @SerializedName("fans_num")
    private String fansNum;
    @SerializedName("content")
    private String content;
    /**
     * students_num and share_num keep the JSON key spelling as field names, and toString leaves
     * both out.
     */
    @SerializedName("students_num")
    private int students_num;
    @SerializedName("share_num")
    private int share_num;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public boolean isAttentioned() {
        return isAttentioned;
    }

    public void setAttentioned(boolean attentioned) {
        isAttentioned = attentioned;
    }

    public int getStudents_num() {
        return students_num;
    }

    public void setStudents_num(int students_num) {
        this.students_num = students_num;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMemberGoodclicknum(String memberGoodclicknum) {
        this.memberGoodclicknum = memberGoodclicknum;
    }

    public String getMemberGoodclicknum() {
        return memberGoodclicknum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Puts RetrofitHelper.BASE_URL in front of the stored relative path, so a stored "a.png" comes
     * back as BASE_URL + "a.png". A null avatar gives BASE_URL followed by the text "null", so the
     * result is never null and cannot show that the key was absent.
     */
    public String getAvatar() {
        return RetrofitHelper.BASE_URL + avatar;
    }

    /**
     * Builds exactly the same string as getAvatar.
     */
    public String getAvatar1() {
        return RetrofitHelper.BASE_URL + avatar;
    }

    public void setMemberQualify(String memberQualify) {
        this.memberQualify = memberQualify;
    }

    public String getMemberQualify() {
        return memberQualify;
    }

    public void setIsAttentioned(boolean isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public boolean isIsAttentioned() {
        return isAttentioned;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Prints avatar as stored, without the BASE_URL prefix, and wraps every value in single
        // quotes, including the ints and the boolean.
        return "LikeTeacherResponse{" +
                "role_type = '" + roleType + '\'' +
                ",user_id = '" + userId + '\'' +
                ",member_goodclicknum = '" + memberGoodclicknum + '\'' +
                ",attention_num = '" + attentionNum + '\'' +
                ",position_str = '" + positionStr + '\'' +
                ",real_name = '" + realName + '\'' +
                ",avatar = '" + avatar + '\'' +
                ",member_qualify = '" + memberQualify + '\'' +
                ",is_attentioned = '" + isAttentioned + '\'' +
                ",member_name = '" + memberName + '\'' +
                ",fans_num = '" + fansNum + '\'' +
                ",content = '" + content + '\'' +
                "}";
    }
}
