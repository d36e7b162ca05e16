/*
 * Pairs a teacher id and name decoded from JSON with a local selection flag that a caller toggles
 * through setSelect.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class MyTeacherResponse {

    @SerializedName("teacherid")
    private String teacherid;

    @SerializedName("real_name")
    private String real_name;


    private boolean isSelect = false;
    public MyTeacherResponse() {
    }
    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
