/*
 * Holds twelve JSON keys through Gson-annotated fields with plain setters and getters. All twelve
 * keys also appear with the same types in DakaJiangzuoDetailResponse. Only getPicApp changes its
 * value, prefixing RetrofitHelper.BASE_URL, and toString prints the fields raw.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

/**
 * No conversion between this class and DakaJiangzuoDetailResponse is shown. A change to a shared
 * key's annotation or type has to be made in both classes for them to keep reading the same JSON
 * alike.
 */
public class DakaJingzuoResponse {
	@SerializedName("pic_app")
	private String picApp;

	@SerializedName("teacher_name")
	private String teacherName;

	@SerializedName("get_money")
	private String getMoney;

	/**
	 * The three int fields default to 0 when their keys are absent, and every String field
	 * defaults to null.
	 */
	@SerializedName("is_goon")
	private int isGoon;

	@SerializedName("get_percent")
	private int getPercent;

	@SerializedName("is_attentioned")
	private int isAttentioned;

	@SerializedName("get_members")
	private String getMembers;

	@SerializedName("cfpmname")
	private String cfpmname;

	@SerializedName("cfpmid")
	private String cfpmid;

	@SerializedName("termbegins")
	private String termbegins;

	@SerializedName("cftotalprice")
	private String cftotalprice;

	@SerializedName("end_days")
	private String endDays;

	public void setPicApp(String picApp) {
		this.picApp = picApp;
	}

	/**
	 * Prefixes the same way as the detail class. A stored path p becomes BASE_URL followed by p,
	 * and a null path yields BASE_URL followed by the text null.
	 */
	public String getPicApp() {
		return RetrofitHelper.BASE_URL + picApp;
	}

	public void setIsGoon(int isGoon) {
		this.isGoon = isGoon;
	}

	public int getIsGoon() {
		return isGoon;
	}

	public void setGetPercent(int getPercent) {
		this.getPercent = getPercent;
	}

	public int getGetPercent() {
		return getPercent;
	}

	public void setIsAttentioned(int isAttentioned) {
		this.isAttentioned = isAttentioned;
	}

	public int getIsAttentioned() {
		return isAttentioned;
	}

	public void setCftotalprice(String cftotalprice) {
		this.cftotalprice = cftotalprice;
	}

	public String getCftotalprice() {
		return cftotalprice;
	}

	public void setGetMembers(String getMembers) {
		this.getMembers = getMembers;
	}

	public String getGetMembers() {
		return getMembers;
	}

	public void setCfpmname(String cfpmname) {
		this.cfpmname = cfpmname;
	}

	public String getCfpmname() {
		return cfpmname;
	}

	public void setCfpmid(String cfpmid) {
		this.cfpmid = cfpmid;
	}

	public String getCfpmid() {
		return cfpmid;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setGetMoney(String getMoney) {
		this.getMoney = getMoney;
	}

	public String getGetMoney() {
		return getMoney;
	}

	public void setTermbegins(String termbegins) {
		this.termbegins = termbegins;
	}

	public String getTermbegins() {
		return termbegins;
	}

	public void setEndDays(String endDays) {
		this.endDays = endDays;
	}

	public String getEndDays() {
		return endDays;
	}

	@Override
	public String toString() {
		// Lists the fields in an order different from their declaration. Each value is quoted, and
		// pic_app is printed without the prefix.
		return "DakaJingzuoResponse{teacher_name = '" + teacherName
				+ "',get_money = '" + getMoney + "',termbegins = '"
				+ termbegins + "',cfpmname = '" + cfpmname + "',end_days = '"
				+ endDays + "',cfpmid = '" + cfpmid + "',pic_app = '" + picApp
				+ "',is_goon = '" + isGoon + "',get_percent = '" + getPercent
				+ "',is_attentioned = '" + isAttentioned + "',cftotalprice = '"
				+ cftotalprice + "',get_members = '" + getMembers + "'}";
	}
}
