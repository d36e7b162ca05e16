/*
 * Gson-mapped class trend: each field is filled from the JSON key named in its @SerializedName and
 * read back through a getter; with no setters, deserialization is the only source of values.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * One trend (post) of a class. create_time is in seconds.
 */
public class MyClassTrendsResponse {

    @SerializedName("trends_id")
    private String trends_id;

    @SerializedName("content")
    private String content;

    /**
     * A missing key leaves create_time and reply_num at 0, the default for primitives.
     */
    @SerializedName("create_time")
    private long create_time;

    @SerializedName("reply_num")
    private int reply_num;

    public String getTrends_id() {
        return trends_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getReply_num() {
        return reply_num;
    }
}
