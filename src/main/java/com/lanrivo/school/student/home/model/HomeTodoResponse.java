/*
 * Holds one to-do entry decoded from JSON: identifiers, content text, an action type, a seen flag,
 * an image address and time values. Gson maps each field by its @SerializedName key, and the
 * accessors neither check nor convert anything.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class HomeTodoResponse{

	@SerializedName("wechat_img")
	private String wechat_img;

	/**
	 * is_see is an int flag; a missing key leaves 0, which reads the same as an explicit 0.
	 */
	@SerializedName("is_see")
	private int is_see;

	@SerializedName("user_id")
	private String user_id;

	public String getWechat_img() {
		return wechat_img;
	}

	public void setWechat_img(String wechat_img) {
		this.wechat_img = wechat_img;
	}

	@SerializedName("id")
	private String id;

	/**
	 * exp_time and create_time are longs, so values beyond int range fit. create_date is separate
	 * text, and nothing here derives it from create_time or keeps the two in step.
	 */
	@SerializedName("exp_time")
	private long exp_time;

	@SerializedName("do_user_id")
	private String do_user_id;

	@SerializedName("data_id")
	private String data_id;

	@SerializedName("create_time")
	private long create_time;

	@SerializedName("create_date")
	private String create_date;

	@SerializedName("content")
	private String content;

	/**
	 * action_type is a bare int code; no constants or checks in this class limit which values it
	 * may hold.
	 */
	@SerializedName("action_type")
	private int action_type;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getIs_see() {
		return is_see;
	}

	public void setIs_see(int is_see) {
		this.is_see = is_see;
	}

	public String getId(){
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getExp_time(){
		return exp_time;
	}

	public void setExp_time(long exp_time) {
		this.exp_time = exp_time;
	}

	public String getDo_user_id(){
		return do_user_id;
	}

	public void setDo_user_id(String do_user_id) {
		this.do_user_id = do_user_id;
	}

	public String getData_id(){
		return data_id;
	}

	public void setData_id(String data_id) {
		this.data_id = data_id;
	}

	public long getCreate_time(){
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getCreate_date(){
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAction_type(){
		return action_type;
	}

	public void setAction_type(int action_type) {
		this.action_type = action_type;
	}
}
