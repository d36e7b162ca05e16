/*
 * Holds the outcome of submitting a test, read by Gson: an integer score, result id, correct count
 * and pass flag, an advise string, and the wechat_img and attention_wechat values. It implements
 * Serializable, so instances can go through Java object serialization.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TestSumitResponseModel implements Serializable{

	@SerializedName("score")
	private int score;

	@SerializedName("advise")
	private String advise;

	@SerializedName("result_id")
	private int resultId;

	@SerializedName("correct_num")
	private int correctNum;

	/**
	 * An int flag, not a boolean, so tests compare it with a number; a missing key leaves it 0.
	 */
	@SerializedName("is_pass")
	private int isPass;

	@SerializedName("wechat_img")
	private String wechat_img;

	@SerializedName("attention_wechat")
	private int attention_wechat;

	public String getWechat_img() {
		return wechat_img;
	}

	public void setWechat_img(String wechat_img) {
		this.wechat_img = wechat_img;
	}

	public int getAttention_wechat() {
		return attention_wechat;
	}

	public void setAttention_wechat(int attention_wechat) {
		this.attention_wechat = attention_wechat;
	}

	public void setScore(int score){
		this.score = score;
	}

	public int getScore(){
		return score;
	}

	public void setAdvise(String advise){
		this.advise = advise;
	}

	public String getAdvise(){
		return advise;
	}

	public void setResultId(int resultId){
		this.resultId = resultId;
	}

	public int getResultId(){
		return resultId;
	}

	public void setCorrectNum(int correctNum){
		this.correctNum = correctNum;
	}

	public int getCorrectNum(){
		return correctNum;
	}

	public void setIsPass(int isPass){
		this.isPass = isPass;
	}

	public int getIsPass(){
		return isPass;
	}

	@Override
	public String toString(){
		// Prints only five fields: wechat_img and attention_wechat are left out, so they will not
		// appear in logged output.
		return 
			"TestSumitResponseModel{" + 
			"score = '" + score + '\'' + 
			",advise = '" + advise + '\'' + 
			",result_id = '" + resultId + '\'' + 
			",correct_num = '" + correctNum + '\'' + 
			",is_pass = '" + isPass + '\'' + 
			"}";
		}
}
