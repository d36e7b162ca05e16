/*
 * Carries one teacher of an organization, parsed by Gson from the JSON keys given in the
 * @SerializedName annotations into String fields, with accessors that only store and return values
 * and a toString that prints every field under its JSON key.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike OrganizationResponse this class does not implement Serializable, so writing an instance
 * through Java serialization throws NotSerializableException.
 */
public class OrganizationTeacherResponse {

    @SerializedName("teachingstyle")
    private String teachingstyle;

    @SerializedName("zizhi")
    private String zizhi;

    @SerializedName("org_master_id")
    private String org_master_id;

    @SerializedName("org_id")
    private String org_id;

    /**
     * No base prefix is added to this avatar, unlike getAvatar in OrganizationResponse, so
     * whatever form the server sends reaches the caller unchanged.
     */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("worktime")
    private String worktime;

    @SerializedName("experience")
    private String experience;

    @SerializedName("lesson_direction")
    private String lesson_direction;

    /**
     * The master_name key is also parsed by OrganizationClassResponse, where it sits on a lesson
     * entry.
     */
    @SerializedName("master_name")
    private String master_name;

    @SerializedName("goodskill")
    private String goodskill;

    public void setTeachingstyle(String teachingstyle) {
        this.teachingstyle = teachingstyle;
    }

    public String getTeachingstyle() {
        return teachingstyle;
    }

    public void setZizhi(String zizhi) {
        this.zizhi = zizhi;
    }

    public String getZizhi() {
        return zizhi;
    }

    /**
     * Accessors use camelCase names while the fields keep the underscore form of the keys, so
     * getOrgMasterId reads org_master_id.
     */
    public void setOrgMasterId(String org_master_id) {
        this.org_master_id = org_master_id;
    }

    public String getOrgMasterId() {
        return org_master_id;
    }

    public void setOrgId(String org_id) {
        this.org_id = org_id;
    }

    public String getOrgId() {
        return org_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getExperience() {
        return experience;
    }

    public void setLessonDirection(String lesson_direction) {
        this.lesson_direction = lesson_direction;
    }

    public String getLessonDirection() {
        return lesson_direction;
    }

    public void setMasterName(String master_name) {
        this.master_name = master_name;
    }

    public String getMasterName() {
        return master_name;
    }

    public void setGoodskill(String goodskill) {
        this.goodskill = goodskill;
    }

    public String getGoodskill() {
        return goodskill;
    }

    @Override
    public String toString() {
        // Labels match the JSON keys, and unset fields print as null.
        return
                "OrganizationTeacherResponse{" +
                        "teachingstyle = '" + teachingstyle + '\'' +
                        ",zizhi = '" + zizhi + '\'' +
                        ",org_master_id = '" + org_master_id + '\'' +
                        ",org_id = '" + org_id + '\'' +
                        ",avatar = '" + avatar + '\'' +
                        ",worktime = '" + worktime + '\'' +
                        ",experience = '" + experience + '\'' +
                        ",lesson_direction = '" + lesson_direction + '\'' +
                        ",master_name = '" + master_name + '\'' +
                        ",goodskill = '" + goodskill + '\'' +
                        "}";
    }
}
