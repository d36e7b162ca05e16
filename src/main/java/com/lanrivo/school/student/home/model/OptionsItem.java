/*
 * Holds one answer option decoded by Gson, mapping snake_case JSON keys such as option_id onto
 * camelCase fields, plus a local selected flag for the caller. Getters and setters pass values
 * through unchanged, and every JSON-backed field is a String. The class reads the same keys as
 * Options but stores them under different field names.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing here defines equals or hashCode, so two instances with the same optionId are still
 * different objects in lists and maps.
 */
public class OptionsItem {

    @SerializedName("icon_source")
    private String iconSource;
    @SerializedName("lasttime")
    private String lasttime;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("subject")
    private String subject;
    @SerializedName("pic_source")
    private String picSource;
    @SerializedName("option_id")
    private String optionId;
    @SerializedName("question_id")
    private String questionId;
    @SerializedName("paper_id")
    private String paperId;
    @SerializedName("sound_source")
    private String soundSource;
    /**
     * isCorrect keeps the raw is_correct text; compare it with equals, since two equal strings
     * need not be the same object.
     */
    @SerializedName("is_correct")
    private String isCorrect;

    /**
     * Gson still maps this under the key selected because it is not transient; with no such key it
     * keeps its false initializer, because the implicit constructor runs.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIconSource(String iconSource) {
        this.iconSource = iconSource;
    }

    public String getIconSource() {
        return iconSource;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setPicSource(String picSource) {
        this.picSource = picSource;
    }

    public String getPicSource() {
        return picSource;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setSoundSource(String soundSource) {
        this.soundSource = soundSource;
    }

    public String getSoundSource() {
        return soundSource;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    /**
     * Prints fields under their JSON key names, not their Java names, in declaration order and
     * without selected; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "OptionsItem{" +
                        "icon_source = '" + iconSource + '\'' +
                        ",lasttime = '" + lasttime + '\'' +
                        ",create_time = '" + createTime + '\'' +
                        ",subject = '" + subject + '\'' +
                        ",pic_source = '" + picSource + '\'' +
                        ",option_id = '" + optionId + '\'' +
                        ",question_id = '" + questionId + '\'' +
                        ",paper_id = '" + paperId + '\'' +
                        ",sound_source = '" + soundSource + '\'' +
                        ",is_correct = '" + isCorrect + '\'' +
                        "}";
    }
}
