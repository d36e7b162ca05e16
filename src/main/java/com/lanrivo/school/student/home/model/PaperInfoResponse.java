/*
 * Holds the description of one test paper as parsed by Gson from JSON: timing, scoring, ownership
 * and publication details, each under the key given in its @SerializedName annotation. Every
 * value, including scores, counts and times, is kept as a String exactly as received, the
 * accessors only store and return, and toString prints every field under its JSON key.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, unlike OrganizationResponse, so an instance cannot be written by Java
 * serialization as it stands.
 */
public class PaperInfoResponse {

    //考试时长
    @SerializedName("time_length")
    private String timeLength;

    //试卷发布人ID
    @SerializedName("publisher_id")
    private String publisherId;

    //考试所属的老师ID
    @SerializedName("master_id")
    private String masterId;

    //试卷名称
    @SerializedName("paper_name")
    private String paperName;

    //试卷创建时间
    @SerializedName("create_time")
    private String createTime;

    //考试开始时间
    @SerializedName("start_datetime")
    private String startDatetime;

    //考试结束时间
    @SerializedName("end_datetime")
    private String endDatetime;

    //考试及格分数
    @SerializedName("pass_score")
    private String passScore;

    //试卷结束时间
    @SerializedName("end_time")
    private String endTime;

    /**
     * Stored and returned untouched; nothing in this class reads or interprets the value.
     */
    @SerializedName("is_import_tmp")
    private String isImportTmp;

    //试卷ID
    @SerializedName("paper_id")
    private String paperId;

    //计分方式说明
    @SerializedName("score_rule")
    private String scoreRule;

    //该试卷的试题数量
    @SerializedName("question_num")
    private String questionNum;

    //试卷分类名称
    @SerializedName("paper_type")
    private String paperType;

    //试卷开始时间
    @SerializedName("start_time")
    private String startTime;

    //目标人群
    @SerializedName("for_type")
    private String forType;

    //试卷发布时间
    @SerializedName("publish_time")
    private String publishTime;

    //创建这个试卷人ID
    @SerializedName("creator_id")
    private String creatorId;

    //试卷总分
    @SerializedName("total_score")
    private String totalScore;

    //计分规则类型
    @SerializedName("score_rule_type")
    private String scoreRuleType;

    /**
     * Held as text like the other fields; no mapping from status codes to meanings exists in this
     * class.
     */
    @SerializedName("status")
    private String status;

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    /**
     * Returns the duration text as received; the unit is not fixed here, so a caller turning it
     * into a timer must parse it and take the unit from the server.
     */
    public String getTimeLength() {
        return timeLength;
    }

    /**
     * Three separate person ids are held, publisher_id, master_id and creator_id; each is parsed
     * from its own key and none is derived from another.
     */
    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    /**
     * The paper carries two start fields, start_datetime and start_time, and likewise two end
     * fields; they are parsed independently and nothing here keeps them consistent.
     */
    public String getStartDatetime() {
        return startDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    /**
     * Pass and total scores are Strings, so comparing them as text gives the wrong order, e.g.
     * "60".compareTo("100") is positive because '6' sorts after '1'; parse both to numbers before
     * comparing.
     */
    public String getPassScore() {
        return passScore;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setIsImportTmp(String isImportTmp) {
        this.isImportTmp = isImportTmp;
    }

    public String getIsImportTmp() {
        return isImportTmp;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setScoreRule(String scoreRule) {
        this.scoreRule = scoreRule;
    }

    public String getScoreRule() {
        return scoreRule;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * Integer.parseInt on this value throws NumberFormatException when the key was absent and the
     * field is null, or when the text is not a whole number.
     */
    public String getQuestionNum() {
        return questionNum;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public String getForType() {
        return forType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setScoreRuleType(String scoreRuleType) {
        this.scoreRuleType = scoreRuleType;
    }

    /**
     * Returned as received; no rule type values are interpreted here.
     */
    public String getScoreRuleType() {
        return scoreRuleType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The labels are the JSON keys rather than the field names, so a logged instance lines up
        // with the raw response.
        return
                "PaperInfoResponse{" +
                        "time_length = '" + timeLength + '\'' +
                        ",publisher_id = '" + publisherId + '\'' +
                        ",master_id = '" + masterId + '\'' +
                        ",paper_name = '" + paperName + '\'' +
                        ",create_time = '" + createTime + '\'' +
                        ",start_datetime = '" + startDatetime + '\'' +
                        ",end_datetime = '" + endDatetime + '\'' +
                        ",pass_score = '" + passScore + '\'' +
                        ",end_time = '" + endTime + '\'' +
                        ",is_import_tmp = '" + isImportTmp + '\'' +
                        ",paper_id = '" + paperId + '\'' +
                        ",score_rule = '" + scoreRule + '\'' +
                        ",question_num = '" + questionNum + '\'' +
                        ",paper_type = '" + paperType + '\'' +
                        ",start_time = '" + startTime + '\'' +
                        ",for_type = '" + forType + '\'' +
                        ",publish_time = '" + publishTime + '\'' +
                        ",creator_id = '" + creatorId + '\'' +
                        ",total_score = '" + totalScore + '\'' +
                        ",score_rule_type = '" + scoreRuleType + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
