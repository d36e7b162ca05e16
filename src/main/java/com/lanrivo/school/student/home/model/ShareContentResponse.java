package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * What to share. img and url are paths relative to the server.
 */
public class ShareContentResponse {

    @SerializedName("img")
    private String img;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("url")
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
