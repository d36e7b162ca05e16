/*
 * Carries one teacher profile decoded from JSON through the @SerializedName keys, plus a selection
 * flag that no key annotation covers. It implements Serializable, and every field is a String, int
 * or boolean, so a whole instance can pass through Java serialization. Most accessors return their
 * field unchanged. The avatar has two readers: one adds RetrofitHelper.BASE_URL in front and one
 * gives the stored value.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeTeacherResponse implements Serializable{

	@SerializedName("user_id")
	private String userId;

	@SerializedName("member_goodclicknum")
	private String memberGoodclicknum;

	@SerializedName("nick_name")
	private String nickName;

	@SerializedName("position_str")
	private String positionStr;

	/**
	 * isCommend and isAttentioned are ints, not booleans, so callers compare them with numbers; a
	 * missing key leaves 0.
	 */
	@SerializedName("is_commend")
	private int isCommend;

	@SerializedName("real_name")
	private String realName;

	@SerializedName("avatar")
	private String avatar;

	@SerializedName("member_qualify")
	private String memberQualify;

	@SerializedName("is_attentioned")
	private int isAttentioned;

	@SerializedName("avator_icon")
	private String avatorIcon;

	@SerializedName("fans_num")
	private String fansNum;

	@SerializedName("content")
	private String content;

	/**
	 * students_num and shareNum are numbers, while fansNum and memberGoodclicknum are strings, so
	 * the two kinds of count need different handling before any comparison or sum.
	 */
	@SerializedName("students_num")
	private int students_num;

	@SerializedName("share_num")
	private int shareNum;

	@SerializedName("two_dimension_code")
	String two_dimension_code;

	public String getTwo_dimension_code() {
		return two_dimension_code;
	}

	public void setTwo_dimension_code(String two_dimension_code) {
		this.two_dimension_code = two_dimension_code;
	}

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public int getStudents_num() {
		return students_num;
	}

	public void setStudents_num(int students_num) {
		this.students_num = students_num;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	private boolean isSelect=false;



	public void setUserId(String userId){
		this.userId = userId;
	}

	public String getUserId(){
		return userId;
	}

	public void setMemberGoodclicknum(String memberGoodclicknum){
		this.memberGoodclicknum = memberGoodclicknum;
	}

	public String getMemberGoodclicknum(){
		return memberGoodclicknum;
	}

	public void setNickName(String nickName){
		this.nickName = nickName;
	}

	public String getNickName(){
		return nickName;
	}

	public void setPositionStr(String positionStr){
		this.positionStr = positionStr;
	}

	public String getPositionStr(){
		return positionStr;
	}

	public void setIsCommend(int isCommend){
		this.isCommend = isCommend;
	}

	public int getIsCommend(){
		return isCommend;
	}

	public void setRealName(String realName){
		this.realName = realName;
	}

	public String getRealName(){
		return realName;
	}

	public void setAvatar(String avatar){
		this.avatar = avatar;
	}

	/**
	 * Joins the base URL and the stored path with no separator added, so a base "B" and an avatar
	 * "img/a.png" give "Bimg/a.png". Any slash has to come from one of the two parts. If avatar is
	 * null, the result ends in the four letters "null".
	 */
	public String getAvatar(){
		return RetrofitHelper.BASE_URL+avatar;
	}

	/**
	 * Returns the avatar exactly as stored, without the prefix that getAvatar adds.
	 */
	public String getAvatar1(){
		return avatar;
	}

	public void setMemberQualify(String memberQualify){
		this.memberQualify = memberQualify;
	}

	public String getMemberQualify(){
		return memberQualify;
	}

	public void setIsAttentioned(int isAttentioned){
		this.isAttentioned = isAttentioned;
	}

	public int getIsAttentioned(){
		return isAttentioned;
	}

	public void setAvatorIcon(String avatorIcon){
		this.avatorIcon = avatorIcon;
	}

	public String getAvatorIcon(){
		return avatorIcon;
	}

	public void setFansNum(String fansNum){
		this.fansNum = fansNum;
	}

	public String getFansNum(){
		return fansNum;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getContent(){
		return content;
	}

	@Override
	public String toString(){
		return
				"HomeTeacherResponse{" + 
						"user_id = '" + userId + '\'' + 
						",member_goodclicknum = '" + memberGoodclicknum + '\'' + 
						",nick_name = '" + nickName + '\'' + 
						",position_str = '" + positionStr + '\'' + 
						",is_commend = '" + isCommend + '\'' + 
						",real_name = '" + realName + '\'' + 
						",avatar = '" + avatar + '\'' + 
						",member_qualify = '" + memberQualify + '\'' + 
						",is_attentioned = '" + isAttentioned + '\'' + 
						",avator_icon = '" + avatorIcon + '\'' + 
						",fans_num = '" + fansNum + '\'' + 
						",content = '" + content + '\'' + 
						"}";
	}
}
