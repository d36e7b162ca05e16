/*
 * Holds one test-paper record as Gson decodes it. Each field is filled from the JSON key named in
 * its @SerializedName annotation, and toString prints every value. Gson writes the private fields
 * directly, so decoding does not go through the setters. Only payStatus and joinStatus are int;
 * every other value is kept as the text the server sent, including scores, counts, times and ids.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * When a key is missing from the JSON, its String field stays null and its int field stays 0, so a
 * getter returning 0 cannot tell a sent zero from an absent key.
 */
public class TestResponse {
    /**
     * class_endtime, class_end_date, class_starttime and class_start_date are four separate keys
     * in four fields; nothing here derives one from another.
     */
    @SerializedName("class_endtime")
    private String classEndtime;
    @SerializedName("paper_name")
    private String paperName;
    /**
     * class_paper_id and paper_id are kept side by side, and this class never links one to the
     * other.
     */
    @SerializedName("class_paper_id")
    private String classPaperId;
    @SerializedName("paper_id")
    private String paperId;
    /**
     * Kept as a String, so comparing it with totalScore or passScore needs parsing first; compared
     * as text, "100" sorts before "85".
     */
    @SerializedName("score")
    private String score;
    /**
     * Gson's int adapter parses the JSON number, and it also accepts a quoted number such as "1";
     * a missing key leaves 0.
     */
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("class_starttime")
    private String classStarttime;
    @SerializedName("total_score")
    private String totalScore;
    /**
     * Held as text rather than a boolean, so any check on it must compare strings.
     */
    @SerializedName("is_pass")
    private String isPass;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("class_end_date")
    private String classEndDate;
    @SerializedName("creator_id")
    private String creatorId;
    /**
     * score_rule_type and score_rule are both stored as opaque text with no parsing or validation.
     */
    @SerializedName("score_rule_type")
    private String scoreRuleType;
    /**
     * An int, like payStatus, with the same rule: a missing key leaves 0.
     */
    @SerializedName("join_status")
    private int joinStatus;
    @SerializedName("publisher_id")
    private String publisherId;
    @SerializedName("master_id")
    private String masterId;
    @SerializedName("time_length")
    private String timeLength;
    @SerializedName("pass_score")
    private String passScore;
    @SerializedName("is_import_tmp")
    private String isImportTmp;
    @SerializedName("class_start_date")
    private String classStartDate;
    @SerializedName("score_rule")
    private String scoreRule;
    @SerializedName("question_num")
    private String questionNum;
    @SerializedName("paper_type")
    private String paperType;
    /**
     * Unlike the other class_ keys, this JSON key has no underscore, so the annotation must keep
     * "classname" exactly or the field will stay null.
     */
    @SerializedName("classname")
    private String classname;
    @SerializedName("for_type")
    private String forType;
    @SerializedName("lesson_to_type")
    private String lessonToType;
    /**
     * A String, unlike the int payStatus and joinStatus, so comparisons against it need equals
     * rather than ==.
     */
    @SerializedName("status")
    private String status;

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

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setClassStarttime(String classStarttime) {
        this.classStarttime = classStarttime;
    }

    public String getClassStarttime() {
        return classStarttime;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    /**
     * The bean name comes from the field isPass, so the accessor pair is getIsPass/setIsPass
     * rather than isPass().
     */
    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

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

    public void setClassStartDate(String classStartDate) {
        this.classStartDate = classStartDate;
    }

    public String getClassStartDate() {
        return classStartDate;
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

    public void setClassEndtime(String classEndtime) {
        this.classEndtime = classEndtime;
    }

    public String getClassEndtime() {
        return classEndtime;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassEndDate(String classEndDate) {
        this.classEndDate = classEndDate;
    }

    public String getClassEndDate() {
        return classEndDate;
    }

    public void setForType(String forType) {
        this.forType = forType;
    }

    public String getForType() {
        return forType;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setScoreRuleType(String scoreRuleType) {
        this.scoreRuleType = scoreRuleType;
    }

    public String getScoreRuleType() {
        return scoreRuleType;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setLessonToType(String lessonToType) {
        this.lessonToType = lessonToType;
    }

    public String getLessonToType() {
        return lessonToType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Labels each value with its JSON key rather than its Java name, and lists the fields in a
     * different order from their declarations. The int fields are quoted like the strings, as in
     * pay_status = '0'. A null String prints as 'null', so the output cannot tell an absent key
     * from the text "null".
     */
    @Override
    public String toString() {
        return "TestResponse{" +
                "publisher_id = '" + publisherId + '\'' +
                ",master_id = '" + masterId + '\'' +
                ",paper_name = '" + paperName + '\'' +
                ",class_paper_id = '" + classPaperId + '\'' +
                ",paper_id = '" + paperId + '\'' +
                ",score = '" + score + '\'' +
                ",pay_status = '" + payStatus + '\'' +
                ",publish_time = '" + publishTime + '\'' +
                ",class_starttime = '" + classStarttime + '\'' +
                ",total_score = '" + totalScore + '\'' +
                ",is_pass = '" + isPass + '\'' +
                ",time_length = '" + timeLength + '\'' +
                ",create_time = '" + createTime + '\'' +
                ",pass_score = '" + passScore + '\'' +
                ",end_time = '" + endTime + '\'' +
                ",is_import_tmp = '" + isImportTmp + '\'' +
                ",class_start_date = '" + classStartDate + '\'' +
                ",score_rule = '" + scoreRule + '\'' +
                ",question_num = '" + questionNum + '\'' +
                ",paper_type = '" + paperType + '\'' +
                ",start_time = '" + startTime + '\'' +
                ",class_endtime = '" + classEndtime + '\'' +
                ",classname = '" + classname + '\'' +
                ",class_end_date = '" + classEndDate + '\'' +
                ",for_type = '" + forType + '\'' +
                ",creator_id = '" + creatorId + '\'' +
                ",score_rule_type = '" + scoreRuleType + '\'' +
                ",join_status = '" + joinStatus + '\'' +
                ",lesson_to_type = '" + lessonToType + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
