/*
 * Describes one class the student belongs to, as decoded from JSON by Gson, with getters and
 * setters that pass values straight through. The one exception is getTeacher_avatar, which builds
 * a full address from RetrofitHelper.BASE_URL and the stored path on each call, while the setter
 * keeps the raw path. The class is Serializable, so whole instances can be written out with Java
 * serialization, and every field type here must stay serializable.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change will then fail to read.
 */
public class MyClassResponse implements Serializable {

    @SerializedName("class_name")
    private String class_name;
    @SerializedName("classid")
    private String classid;
    /**
     * final_status comes as an int, with a separate final_status_str for display; nothing here
     * keeps the two in step, so setting one does not update the other.
     */
    @SerializedName("final_status")
    private int final_status;
    @SerializedName("end_date")
    private String end_date;
    @SerializedName("final_status_str")
    private String final_status_str;
    @SerializedName("start_date")
    private String start_date;//开课时间
    @SerializedName("home_work_num")
    private int home_work_num;
    @SerializedName("next_live_time")
    private String next_live_time;
    @SerializedName("org_id")
    private String org_id;
    @SerializedName("replay_num")
    private int replay_num;
    @SerializedName("teacher_avatar")
    private String teacher_avatar;
    @SerializedName("teacher_id")
    private String teacher_id;
    @SerializedName("teacher_name")
    private String teacher_name;
    /**
     * lesson_time and the count fields are ints; an absent key leaves 0, which reads the same as a
     * real zero.
     */
    @SerializedName("lesson_time")
    private int lesson_time;
    /**
     * error_question_num and all_question_num are independent; nothing here checks that errors do
     * not exceed the total, so any ratio built from them must guard against a zero total.
     */
    @SerializedName("error_question_num")
    private int error_question_num;
    @SerializedName("all_question_num")
    private int all_question_num;

    /**
     * salesprice is text while is_free is an int, so a price must be parsed before any arithmetic;
     * nothing here ties the price to is_free.
     */
    @SerializedName("salesprice")
    private String salesprice;
    @SerializedName("is_free")
    private int is_free;
    @SerializedName("students")
    private int students;

    public int getStudents() {
        return students;
    }

    public void setStudents(int students) {
        this.students = students;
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

    public int getAll_question_num() {
        return all_question_num;
    }

    public void setAll_question_num(int all_question_num) {
        this.all_question_num = all_question_num;
    }

    public int getError_question_num() {
        return error_question_num;
    }

    public void setError_question_num(int error_question_num) {
        this.error_question_num = error_question_num;
    }

    public int getLesson_time() {
        return lesson_time;
    }

    public void setLesson_time(int lesson_time) {
        this.lesson_time = lesson_time;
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

    /**
     * Prepends RetrofitHelper.BASE_URL on every read, for example BASE_URL + "a.png". A null
     * avatar gives null, and passing a prefixed result back to the setter doubles
     * the prefix.
     */
    public String getTeacher_avatar() {
        if (teacher_avatar == null) {
            return null;
        }
        return RetrofitHelper.BASE_URL + teacher_avatar;
    }

    /**
     * Stores the value exactly as given, so after deserialization this field holds whatever path
     * the JSON carried, without the base URL.
     */
    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    public int getReplay_num() {
        return replay_num;
    }

    public void setReplay_num(int replay_num) {
        this.replay_num = replay_num;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getNext_live_time() {
        return next_live_time;
    }

    public void setNext_live_time(String next_live_time) {
        this.next_live_time = next_live_time;
    }

    public int getHome_work_num() {
        return home_work_num;
    }

    public void setHome_work_num(int home_work_num) {
        this.home_work_num = home_work_num;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getFinal_status_str() {
        return final_status_str;
    }

    public void setFinal_status_str(String final_status_str) {
        this.final_status_str = final_status_str;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }


}
