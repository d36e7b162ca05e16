package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a class's error book. Unlike QuestionsItem, subtype and is_correct are ints here:
 * subtype 0 is single choice, any other value multiple choice; is_correct 1 marks a right option.
 */
public class ClassErrorBookResponse {

    @SerializedName("subtype")
    private int subtype;

    @SerializedName("question_content")
    private String question_content;

    @SerializedName("options")
    private List<OptionInfo> options;

    public int getSubtype() {
        return subtype;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public List<OptionInfo> getOptions() {
        return options;
    }

    public static class OptionInfo {

        @SerializedName("is_correct")
        private int is_correct;//是否为正确答案

        @SerializedName("subject")
        private String subject;

        public int getIs_correct() {
            return is_correct;
        }

        public String getSubject() {
            return subject;
        }
    }
}
