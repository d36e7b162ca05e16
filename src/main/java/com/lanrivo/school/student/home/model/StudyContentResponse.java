package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's study report of one live. stime and etime are in seconds, on_line_time and
 * live_time in minutes; correct_percent is a fraction (0.8567 = 85.67%).
 */
public class StudyContentResponse {

    @SerializedName("stime")
    private long stime;

    @SerializedName("etime")
    private long etime;

    @SerializedName("correct_percent")
    private float correct_percent;

    @SerializedName("on_line_time")
    private int on_line_time;

    @SerializedName("live_time")
    private int live_time;

    @SerializedName("av_exascore")
    private String av_exascore;

    @SerializedName("exam_people")
    private int exam_people;

    @SerializedName("user_name")
    private String user_name;

    @SerializedName("my_exascore")
    private String my_exascore;

    @SerializedName("list")
    private List<OnLineStatus> list;

    public long getStime() {
        return stime;
    }

    public long getEtime() {
        return etime;
    }

    public float getCorrect_percent() {
        return correct_percent;
    }

    public int getOn_line_time() {
        return on_line_time;
    }

    public int getLive_time() {
        return live_time;
    }

    public String getAv_exascore() {
        return av_exascore;
    }

    public int getExam_people() {
        return exam_people;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMy_exascore() {
        return my_exascore;
    }

    public List<OnLineStatus> getList() {
        return list;
    }

    /**
     * One stretch of the time line: percent is its share of the live (25 = a quarter);
     * type 1 线上, 0 线下, 2 回放.
     */
    public static class OnLineStatus {

        @SerializedName("percent")
        private float percent;

        @SerializedName("type")
        private int type;

        public float getPercent() {
            return percent;
        }

        public int getType() {
            return type;
        }
    }
}
