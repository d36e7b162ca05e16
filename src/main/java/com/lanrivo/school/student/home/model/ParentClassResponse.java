/*
 * Describes one class listing as parsed by Gson, mixing int flags and counts, long start and end
 * times, and String names, ids and price. Accessors mirror the underscore field names and only
 * store and return values; the class is Serializable, so the whole entry can be written out by
 * Java serialization, and it declares no toString, so printing it shows Object's default form.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParentClassResponse implements Serializable {

    /**
     * Primitive int: when the key is absent Gson leaves 0, the same value a server zero would
     * give.
     */
    @SerializedName("is_join")
    private int is_join;

    @SerializedName("teacher_name")
    private String teacher_name;

    @SerializedName("teacher_id")
    private String teacher_id;

    @SerializedName("teacher_avatar")
    private String teacher_avatar;

    @SerializedName("classname")
    private String classname;

    @SerializedName("classid")
    private String classid;

    /**
     * final_status and final_status_str come from the server side by side; setting one does not
     * update the other.
     */
    @SerializedName("final_status")
    private int final_status;

    @SerializedName("final_status_str")
    private String final_status_str;

    /**
     * is_free is an int flag while salesprice is text, and neither is derived from the other here.
     */
    @SerializedName("is_free")
    private int is_free;

    @SerializedName("salesprice")
    private String salesprice;

    /**
     * Also an int, so a missing count reads as 0.
     */
    @SerializedName("students")
    private int students;

    /**
     * starttime and endtime are longs whose unit is not stated here, while apply_endtime is a
     * String, so comparing it with them needs parsing first.
     */
    @SerializedName("starttime")
    private long starttime;

    @SerializedName("endtime")
    private long endtime;

    @SerializedName("apply_endtime")
    private String apply_endtime;

    @SerializedName("org_id")
    private String org_id;

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public int getFinal_status() {
        return final_status;
    }

    public void setFinal_status(int final_status) {
        this.final_status = final_status;
    }

    public String getFinal_status_str() {
        return final_status_str;
    }

    public void setFinal_status_str(String final_status_str) {
        this.final_status_str = final_status_str;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(String salesprice) {
        this.salesprice = salesprice;
    }

    public int getStudents() {
        return students;
    }

    public void setStudents(int students) {
        this.students = students;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getApply_endtime() {
        return apply_endtime;
    }

    public void setApply_endtime(String apply_endtime) {
        this.apply_endtime = apply_endtime;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
}
