package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The homework id that belongs to a student homework id.
 */
public class GetHomeWorkIdResponse {

    @SerializedName("homework_id")
    private String homework_id;

    public String getHomework_id() {
        return homework_id;
    }
}
