package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city or county of the bundled area list; items are the areas below it, null when there are
 * none.
 */
public class ItemsItem {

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
