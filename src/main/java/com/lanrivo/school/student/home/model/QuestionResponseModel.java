package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live question, read as the whole answer (not unwrapped): offset is the number of this
 * question, total how many the live has, data the question itself.
 */
public class QuestionResponseModel {

    @SerializedName("offset")
    private int offset;

    @SerializedName("total")
    private int total;

    @SerializedName("data")
    private QuestionData data;

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }

    public QuestionData getData() {
        return data;
    }

    /**
     * subtype is "0" for single choice, "1" for multiple choice; limitTime is in seconds.
     */
    public static class QuestionData {

        @SerializedName("question_id")
        private String question_id;

        @SerializedName("subcontent")
        private String subcontent;

        @SerializedName("subtype")
        private String subtype;

        @SerializedName("options")
        private List<Options> options;

        @SerializedName("limitTime")
        private int limitTime;

        public String getQuestion_id() {
            return question_id;
        }

        public String getSubcontent() {
            return subcontent;
        }

        public String getSubtype() {
            return subtype;
        }

        public List<Options> getOptions() {
            return options;
        }

        public int getLimitTime() {
            return limitTime;
        }
    }
}
