/*
 * Holds one question as Gson reads it from JSON. Each field is bound to a snake_case key through
 * @SerializedName. The answer choices arrive as a list of OptionsItem, and every other value,
 * including ids, score and times, is kept as a raw String. Callers read and write it through
 * paired getters and setters, and toString prints every field for logging.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionsItem {

	/**
	 * Gson matches the annotation string, not the Java field name, against the JSON key. Renaming
	 * the field is harmless, but editing the string breaks the mapping for that value.
	 */
	@SerializedName("icon_source")
	private String iconSource;

	@SerializedName("master_id")
	private String masterId;

	@SerializedName("fit_type")
	private String fitType;

	@SerializedName("suborder")
	private String suborder;

	@SerializedName("create_time")
	private String createTime;

	@SerializedName("question_id")
	private String questionId;

	@SerializedName("lesson_id")
	private String lessonId;

	@SerializedName("paper_id")
	private String paperId;

	@SerializedName("sound_source")
	private String soundSource;

	/**
	 * Kept as text rather than a number, so any arithmetic on it needs parsing by the caller, and
	 * a missing key leaves it null rather than zero.
	 */
	@SerializedName("score")
	private String score;

	@SerializedName("lasttime")
	private String lasttime;

	@SerializedName("subtype")
	private String subtype;

	@SerializedName("for_type")
	private String forType;

	@SerializedName("pic_source")
	private String picSource;

	@SerializedName("subcontent")
	private String subcontent;

	/**
	 * Stays null when the JSON has no options key, while an empty JSON array gives an empty list
	 * instead.
	 */
	@SerializedName("options")
	private List<OptionsItem> options;

	@SerializedName("status")
	private String status;

	public void setIconSource(String iconSource){
		this.iconSource = iconSource;
	}

	public String getIconSource(){
		return iconSource;
	}

	public void setMasterId(String masterId){
		this.masterId = masterId;
	}

	public String getMasterId(){
		return masterId;
	}

	public void setFitType(String fitType){
		this.fitType = fitType;
	}

	public String getFitType(){
		return fitType;
	}

	public void setSuborder(String suborder){
		this.suborder = suborder;
	}

	public String getSuborder(){
		return suborder;
	}

	public void setCreateTime(String createTime){
		this.createTime = createTime;
	}

	public String getCreateTime(){
		return createTime;
	}

	public void setQuestionId(String questionId){
		this.questionId = questionId;
	}

	public String getQuestionId(){
		return questionId;
	}

	public void setLessonId(String lessonId){
		this.lessonId = lessonId;
	}

	public String getLessonId(){
		return lessonId;
	}

	public void setPaperId(String paperId){
		this.paperId = paperId;
	}

	public String getPaperId(){
		return paperId;
	}

	public void setSoundSource(String soundSource){
		this.soundSource = soundSource;
	}

	public String getSoundSource(){
		return soundSource;
	}

	public void setScore(String score){
		this.score = score;
	}

	public String getScore(){
		return score;
	}

	public void setLasttime(String lasttime){
		this.lasttime = lasttime;
	}

	public String getLasttime(){
		return lasttime;
	}

	public void setSubtype(String subtype){
		this.subtype = subtype;
	}

	public String getSubtype(){
		return subtype;
	}

	public void setForType(String forType){
		this.forType = forType;
	}

	public String getForType(){
		return forType;
	}

	public void setPicSource(String picSource){
		this.picSource = picSource;
	}

	public String getPicSource(){
		return picSource;
	}

	public void setSubcontent(String subcontent){
		this.subcontent = subcontent;
	}

	public String getSubcontent(){
		return subcontent;
	}

	/**
	 * Stores the given list reference as is, so later changes made through the caller's list show
	 * up here too.
	 */
	public void setOptions(List<OptionsItem> options){
		this.options = options;
	}

	public List<OptionsItem> getOptions(){
		return options;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
	public String toString(){
		// Prints all seventeen fields under their JSON key names, each wrapped in single quotes.
		// The options field is rendered through the list's own toString, and null fields print as
		// the word null.
		return 
			"QuestionsItem{" + 
			"icon_source = '" + iconSource + '\'' + 
			",master_id = '" + masterId + '\'' + 
			",fit_type = '" + fitType + '\'' + 
			",suborder = '" + suborder + '\'' + 
			",create_time = '" + createTime + '\'' + 
			",question_id = '" + questionId + '\'' + 
			",lesson_id = '" + lessonId + '\'' + 
			",paper_id = '" + paperId + '\'' + 
			",sound_source = '" + soundSource + '\'' + 
			",score = '" + score + '\'' + 
			",lasttime = '" + lasttime + '\'' + 
			",subtype = '" + subtype + '\'' + 
			",for_type = '" + forType + '\'' + 
			",pic_source = '" + picSource + '\'' + 
			",subcontent = '" + subcontent + '\'' + 
			",options = '" + options + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
