package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a live question answer: isCorrect is 1 when the answer was right.
 */
public class IsCorrect {

    @SerializedName("isCorrect")
    private int isCorrect;

    public int getIsCorrect() {
        return isCorrect;
    }
}
