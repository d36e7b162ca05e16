/*
 * Describes one live test as Gson reads it from JSON: its id, paper name, date text, question
 * count, and push start and end times as longs. It has only plain getters and setters.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class TestOnlineResponse {

    @SerializedName("live_exam_id")
    private String live_exam_id;

    @SerializedName("paper_name")
    private String paper_name;

    @SerializedName("live_date")
    private String live_date;

    /**
     * The key string is spelled quetion_num and must match the server's key letter for letter, or
     * the count silently stays 0.
     */
    @SerializedName("quetion_num")
    private int quetion_num;

    /**
     * Stored as received, with no division. StudentClassState's setters divide their input by
     * 1000, so pass this value there only if it is in milliseconds.
     */
    @SerializedName("push_start")
    private long push_start; // 直播开始时间
    @SerializedName("push_end")
    private long push_end; // 直播结束时间

    public String getLive_exam_id() {
        return live_exam_id;
    }

    public void setLive_exam_id(String live_exam_id) {
        this.live_exam_id = live_exam_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public long getPush_start() {
        return push_start;
    }

    public void setPush_start(long push_start) {
        this.push_start = push_start;
    }

    public long getPush_end() {
        return push_end;
    }

    public void setPush_end(long push_end) {
        this.push_end = push_end;
    }

    public String getLive_date() {
        return live_date;
    }

    public void setLive_date(String live_date) {
        this.live_date = live_date;
    }

    public int getQuetion_num() {
        return quetion_num;
    }

    public void setQuetion_num(int quetion_num) {
        this.quetion_num = quetion_num;
    }

}
