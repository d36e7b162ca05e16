package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * One homework of a class. create_date is text in the form "yyyy-MM-dd hh:mm:ss"; submit_type is
 * -1 缺考, 0 未完成, 1 待批阅, 2 已批阅.
 */
public class HomeWorkResponse {

    @SerializedName("create_date")
    private String create_date;

    @SerializedName("title")
    private String title;

    @SerializedName("submit_type")
    private int submit_type;

    @SerializedName("homework_id")
    private String homework_id;

    @SerializedName("student_homework_id")
    private String student_homework_id;

    public String getCreate_date() {
        return create_date;
    }

    public String getTitle() {
        return title;
    }

    public int getSubmit_type() {
        return submit_type;
    }

    public String getHomework_id() {
        return homework_id;
    }

    public String getStudent_homework_id() {
        return student_homework_id;
    }
}
