package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of the bundled area list (R.raw.city); items are its cities, null when it has none.
 */
public class ProvinceModel {

    @SerializedName("id")
    private String id;

    @SerializedName("areaName")
    private String areaName;

    @SerializedName("items")
    private List<ItemsItem> items;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<ItemsItem> getItems() {
        return items;
    }
}
