/*
 * Holds one test record read from JSON by Gson, with each @SerializedName binding a field to its
 * snake_case key, so a Java field can be renamed without changing parsing. Every field except
 * remark is a String, so ids, times, scores and the pass flag all arrive as text, and any numeric
 * or date handling happens wherever they are read. The class only stores values: setters overwrite
 * them, getters return the stored reference, and toString renders all twenty fields.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so the whole record can go through Java object serialization; the String
 * fields support that already, and remark depends on the runtime type it ends up holding.
 */
public class OtherTestResponse implements Serializable{

    /**
     * No field here has an initializer, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("master_id")
    private String masterId;
    @SerializedName("paper_name")
    private String paperName;
    @SerializedName("submit_time")
    private String submitTime;
    @SerializedName("goon_marktime")
    private String goonMarktime;
    @SerializedName("answers")
    private String answers;
    @SerializedName("advise_content")
    private String adviseContent;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, an object becomes a map, an array becomes a list, and null or a
     * missing key leaves null. Callers must check the type before casting.
     */
    @SerializedName("remark")
    private Object remark;
    @SerializedName("class_paper_id")
    private String classPaperId;
    @SerializedName("paper_id")
    private String paperId;
    @SerializedName("lesson_id")
    private String lessonId;
    /**
     * Kept as text even though it holds a score; a bare JSON number such as 85 is turned into the
     * String "85" by Gson's String adapter.
     */
    @SerializedName("exascore")
    private String exascore;
    @SerializedName("paper_type")
    private String paperType;
    @SerializedName("devsource")
    private String devsource;
    @SerializedName("examtime")
    private String examtime;
    @SerializedName("classid")
    private String classid;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("for_type")
    private String forType;
    @SerializedName("result_id")
    private String resultId;
    @SerializedName("worktime")
    private String worktime;
    /**
     * is_pass is a String, so a check compares text with equals instead of reading a boolean;
     * TestRankingScoreItem keeps the same key as a String too.
     */
    @SerializedName("is_pass")
    private String isPass;

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setGoonMarktime(String goonMarktime) {
        this.goonMarktime = goonMarktime;
    }

    public String getGoonMarktime() {
        return goonMarktime;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAdviseContent(String adviseContent) {
        this.adviseContent = adviseContent;
    }

    public String getAdviseContent() {
        return adviseContent;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getRemark() {
        return remark;
    }

    public void setClassPaperId(String classPaperId) {
        this.classPaperId = classPaperId;
    }

    public String getClassPaperId() {
        return classPaperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setExascore(String exascore) {
        this.exascore = exascore;
    }

    public String getExascore() {
        return exascore;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setDevsource(String devsource) {
        this.devsource = devsource;
    }

    public String getDevsource() {
        return devsource;
    }

    public void setExamtime(String examtime) {
        this.examtime = examtime;
    }

    public String getExamtime() {
        return examtime;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid() {
        return classid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public String getForType() {
        return forType;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getResultId() {
        return resultId;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getIsPass() {
        return isPass;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes even when it is null, so with masterId "7" and paperName
        // unset the output begins OtherTestResponse{master_id = '7',paper_name = 'null'. The
        // labels are the JSON keys rather than the field names, and remark prints through its own
        // toString.
        return "OtherTestResponse{" +
                "master_id = '" + masterId + '\'' +
                ",paper_name = '" + paperName + '\'' +
                ",submit_time = '" + submitTime + '\'' +
                ",goon_marktime = '" + goonMarktime + '\'' +
                ",answers = '" + answers + '\'' +
                ",advise_content = '" + adviseContent + '\'' +
                ",remark = '" + remark + '\'' +
                ",class_paper_id = '" + classPaperId + '\'' +
                ",paper_id = '" + paperId + '\'' +
                ",lesson_id = '" + lessonId + '\'' +
                ",exascore = '" + exascore + '\'' +
                ",paper_type = '" + paperType + '\'' +
                ",devsource = '" + devsource + '\'' +
                ",examtime = '" + examtime + '\'' +
                ",classid = '" + classid + '\'' +
                ",user_id = '" + userId + '\'' +
                ",for_type = '" + forType + '\'' +
                ",result_id = '" + resultId + '\'' +
                ",worktime = '" + worktime + '\'' +
                ",is_pass = '" + isPass + '\'' +
                "}";
    }
}
