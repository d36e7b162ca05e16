package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * One student's line in a live exam result. correct_percent is a fraction (0.85 = 85%).
 */
public class LiveExamResult {

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("correct_percent")
    private float correct_percent;

    @SerializedName("exascore")
    private String exascore;

    public String getUser_id() {
        return user_id;
    }

    public float getCorrect_percent() {
        return correct_percent;
    }

    public String getExascore() {
        return exascore;
    }
}
