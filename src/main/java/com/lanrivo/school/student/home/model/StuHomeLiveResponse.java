package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Today's lives of a student: how many, and the lives themselves.
 */
public class StuHomeLiveResponse {

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private List<LiveListenResponse> list;

    public int getCount() {
        return count;
    }

    public List<LiveListenResponse> getList() {
        return list;
    }
}
