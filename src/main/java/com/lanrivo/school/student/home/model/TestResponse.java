/*
 * Describes one test paper from JSON with nineteen fields, each bound to a snake_case key and each
 * held as a String, even counts, scores, times and ids. No field is parsed or checked, so callers
 * must convert values such as question_num or total_score themselves. Callers must also handle
 * null for any key the response omits. Getters and setters pair one to one with the fields, and
 * toString dumps them all.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class TestResponse {

	@SerializedName("start_time")
	private String startTime;

	@SerializedName("for_type")
	private String forType;

	/**
	 * A String, unlike the int quetion_num in TestOnlineResponse, so the two cannot be compared
	 * without parsing.
	 */
	@SerializedName("question_num")
	private String questionNum;

	@SerializedName("publish_time")
	private String publishTime;

	@SerializedName("creator_id")
	private String creatorId;

	@SerializedName("status")
	private String status;

	/**
	 * Total and pass scores are both text, so deciding pass or fail means parsing both, e.g. "100"
	 * and "60", and comparing the numbers. String order would put "100" before "60".
	 */
	@SerializedName("total_score")
	private String totalScore;

	/**
	 * The score_rule and score_rule_type values are passed through unread; nothing here interprets
	 * them.
	 */
	@SerializedName("score_rule")
	private String scoreRule;

	@SerializedName("score_rule_type")
	private String scoreRuleType;

	@SerializedName("paper_type")
	private String paperType;

	@SerializedName("time_length")
	private String timeLength;

	@SerializedName("publisher_id")
	private String publisherId;

	@SerializedName("master_id")
	private String masterId;

	@SerializedName("paper_name")
	private String paperName;

	@SerializedName("create_time")
	private String createTime;

	@SerializedName("pass_score")
	private String passScore;

	/**
	 * Start and end times are text, so their format comes straight from the server, and nothing
	 * here checks that end follows start.
	 */
	@SerializedName("end_time")
	private String endTime;

	/**
	 * Another flag kept as a String, so test it by text comparison rather than as a boolean.
	 */
	@SerializedName("is_import_tmp")
	private String isImportTmp;

	/**
	 * Uses the same paper_id key that QuestionsItem uses, also as a String, so the two values can
	 * be compared with equals directly.
	 */
	@SerializedName("paper_id")
	private String paperId;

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

	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}

	public String getQuestionNum() {
		return questionNum;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setScoreRule(String scoreRule) {
		this.scoreRule = scoreRule;
	}

	public String getScoreRule() {
		return scoreRule;
	}

	public void setScoreRuleType(String scoreRuleType) {
		this.scoreRuleType = scoreRuleType;
	}

	public String getScoreRuleType() {
		return scoreRuleType;
	}

	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	public String getPaperType() {
		return paperType;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public String getTimeLength() {
		return timeLength;
	}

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

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getPaperId() {
		return paperId;
	}

	@Override
	public String toString() {
		// Lists all nineteen fields by JSON key, in a different order from the declarations and
		// beginning with time_length; each value is quoted and nulls print as null.
		return "TestResponse{"
				+ "time_length = '" + timeLength + '\'' + ",publisher_id = '"
				+ publisherId + '\'' + ",master_id = '" + masterId + '\''
				+ ",paper_name = '" + paperName + '\'' + ",create_time = '"
				+ createTime + '\'' + ",pass_score = '" + passScore + '\''
				+ ",end_time = '" + endTime + '\'' + ",is_import_tmp = '"
				+ isImportTmp + '\'' + ",paper_id = '" + paperId + '\''
				+ ",score_rule = '" + scoreRule + '\'' + ",question_num = '"
				+ questionNum + '\'' + ",paper_type = '" + paperType + '\''
				+ ",start_time = '" + startTime + '\'' + ",for_type = '"
				+ forType + '\'' + ",publish_time = '" + publishTime + '\''
				+ ",creator_id = '" + creatorId + '\'' + ",total_score = '"
				+ totalScore + '\'' + ",score_rule_type = '" + scoreRuleType
				+ '\'' + ",status = '" + status + '\'' + "}";
	}
}
