package com.lanrivo.school.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of a month's lives; the month comes as a list with one entry per day, in order.
 */
public class MonthLiveResponse {

    @SerializedName("live_list")
    private List<LiveInfo> live_list;

    public List<LiveInfo> getLive_list() {
        return live_list;
    }

    /**
     * stime and etime are in seconds.
     */
    public static class LiveInfo {

        @SerializedName("stime")
        private long stime;

        @SerializedName("etime")
        private long etime;

        @SerializedName("livename")
        private String livename;

        @SerializedName("class_name")
        private String class_name;

        @SerializedName("teacher_name")
        private String teacher_name;

        public long getStime() {
            return stime;
        }

        public long getEtime() {
            return etime;
        }

        public String getLivename() {
            return livename;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }
    }
}
