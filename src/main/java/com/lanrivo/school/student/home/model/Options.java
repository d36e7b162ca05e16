/*
 * Holds one answer option of a question, decoded by Gson from snake_case JSON keys onto same-named
 * fields, plus select_is_correct, a local field that starts as "0". Every field is a String, so
 * flags such as is_correct must be compared with equals. OptionsItem reads the same JSON keys into
 * camelCase fields; this class differs by that extra string field and by keeping the JSON names.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("option_id")
    private String option_id; //答案ID
    @SerializedName("question_id")
    private String question_id;//问题ID
    /**
     * The three *_source fields are kept as given, with no base URL added, so callers that need
     * full addresses must build them.
     */
    @SerializedName("sound_source")
    private String sound_source;
    @SerializedName("pic_source")
    private String pic_source;
    @SerializedName("subject")
    private String subject;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("lasttime")
    private String lasttime;
    @SerializedName("icon_source")
    private String icon_source;//文档的地址链接
    @SerializedName("is_correct")
    private String is_correct;//是否正确
    @SerializedName("paper_id")
    private String paper_id;
    private String select_is_correct="0";

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSound_source() {
        return sound_source;
    }

    public void setSound_source(String sound_source) {
        this.sound_source = sound_source;
    }

    public String getPic_source() {
        return pic_source;
    }

    public void setPic_source(String pic_source) {
        this.pic_source = pic_source;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getIcon_source() {
        return icon_source;
    }

    public void setIcon_source(String icon_source) {
        this.icon_source = icon_source;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getSelect_is_correct() {
        return select_is_correct;
    }

    public void setSelect_is_correct(String select_is_correct) {
        this.select_is_correct = select_is_correct;
    }

    /**
     * Lists every field, with the local select_is_correct last, each in single quotes, so a null
     * field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Options{" +
                "option_id='" + option_id + '\'' +
                ", question_id='" + question_id + '\'' +
                ", sound_source='" + sound_source + '\'' +
                ", pic_source='" + pic_source + '\'' +
                ", subject='" + subject + '\'' +
                ", create_time='" + create_time + '\'' +
                ", lasttime='" + lasttime + '\'' +
                ", icon_source='" + icon_source + '\'' +
                ", is_correct='" + is_correct + '\'' +
                ", paper_id='" + paper_id + '\'' +
                ", select_is_correct='" + select_is_correct + '\'' +
                '}';
    }
}
