package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A class trend with its replies; the trend itself has the shape of a reply. create_time is in
 * seconds; avatar is a path relative to the server.
 */
public class TrendsDetailResponse {

    @SerializedName("detail")
    private ReplyInfo detail;

    @SerializedName("list")
    private List<ReplyInfo> list;

    public ReplyInfo getDetail() {
        return detail;
    }

    public List<ReplyInfo> getList() {
        return list;
    }

    /**
     * is_teacher is 1 for a teacher's reply.
     */
    public static class ReplyInfo {

        @SerializedName("is_teacher")
        private int is_teacher;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("content")
        private String content;

        @SerializedName("create_time")
        private long create_time;

        public int getIs_teacher() {
            return is_teacher;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
