/*
 * Holds the parsed body of an exam-result reply: summary values, a list of LiveExamResult entries
 * and reward-related numbers. Gson fills each field from the JSON key named in its
 * @SerializedName, so a Java field can be renamed freely, but changing a key string breaks the
 * mapping. The accessors only read or write the fields, with no checks.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamResultResponse{

	/**
	 * A float, so an amount such as 2.5 keeps its fraction; a missing key leaves 0.0.
	 */
	@SerializedName("red_bag_money")
	private float red_bag_money;

	@SerializedName("info")
	private String info;

	@SerializedName("max_exascore")
	private float max_exascore;

	@SerializedName("rank_user")
	private int rank_user;

	@SerializedName("red_bag")
	private int red_bag;

	@SerializedName("red_bag_do")
	private int red_bag_do;

	/**
	 * setList stores the caller's list object itself and getList hands that same object back, so
	 * changes made through either show up here; a missing key leaves null.
	 */
	@SerializedName("list")
	private ArrayList<LiveExamResult> list;

	/**
	 * average and total_student arrive as text, so any arithmetic on them needs parsing first,
	 * unlike the numeric max_exascore.
	 */
	@SerializedName("average")
	private String average;

	@SerializedName("total_student")
	private String total_student;

	public float getRed_bag_money() {
		return red_bag_money;
	}

	public void setRed_bag_money(float red_bag_money) {
		this.red_bag_money = red_bag_money;
	}

	public void setInfo(String info){
		this.info = info;
	}

	public String getInfo(){
		return info;
	}

	public void setMax_exascore(float max_exascore){
		this.max_exascore = max_exascore;
	}

	public float getMax_exascore(){
		return max_exascore;
	}

	public void setRank_user(int rank_user){
		this.rank_user = rank_user;
	}

	public int getRank_user(){
		return rank_user;
	}

	public void setRed_bag(int red_bag){
		this.red_bag = red_bag;
	}

	public int getRed_bag(){
		return red_bag;
	}

	public void setRed_bag_do(int red_bag_do){
		this.red_bag_do = red_bag_do;
	}

	public int getRed_bag_do(){
		return red_bag_do;
	}

	public void setList(ArrayList<LiveExamResult> list){
		this.list = list;
	}

	public ArrayList<LiveExamResult> getList(){
		return list;
	}

	public void setAverage(String average){
		this.average = average;
	}

	public String getAverage(){
		return average;
	}

	public void setTotal_student(String total_student){
		this.total_student = total_student;
	}

	public String getTotal_student(){
		return total_student;
	}

}
