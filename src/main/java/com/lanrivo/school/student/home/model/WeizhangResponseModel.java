/*
 * Maps a query response from JSON into four parts: a result payload held as a WeiZhang object, a
 * reason string, an int error_code and a String resultcode. Each part has a plain getter and
 * setter, and toString prints all four.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * 违章查询返回数据
 */
public class WeizhangResponseModel{

	@SerializedName("result")
	private WeiZhang result;

	@SerializedName("reason")
	private String reason;

	@SerializedName("error_code")
	private int errorCode;

	@SerializedName("resultcode")
	private String resultcode;

	public void setResult(WeiZhang result){
		this.result = result;
	}

	public WeiZhang getResult(){
		return result;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}

	public int getErrorCode(){
		return errorCode;
	}

	public void setResultcode(String resultcode){
		this.resultcode = resultcode;
	}

	public String getResultcode(){
		return resultcode;
	}

	@Override
	public String toString(){
		// Embeds result through its own toString inside quotes, and a null result prints as null.
		return 
			"WeizhangResponseModel{" + 
			"result = '" + result + '\'' + 
			",reason = '" + reason + '\'' + 
			",error_code = '" + errorCode + '\'' + 
			",resultcode = '" + resultcode + '\'' + 
			"}";
		}
}
