package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * An organisation to filter classes by. The lists also get two made-up entries in front:
 * "全部" (-1) and "个人" (0).
 */
public class SelectOrgResponse {

    @SerializedName("org_name")
    private String org_name;

    @SerializedName("org_id")
    private int org_id;

    public SelectOrgResponse(String org_name, int org_id) {
        this.org_name = org_name;
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public int getOrg_id() {
        return org_id;
    }
}
