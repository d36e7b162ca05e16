/*
 * Holds one child lesson category, its lesstype_id and short name, read through the
 * @SerializedName keys. Its toString prints both values in quotes under their JSON key names.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class LessonCategoryChildren{

	@SerializedName("lesstype_id")
	private String lesstypeId;

	@SerializedName("shortname")
	private String shortname;

	public void setLesstypeId(String lesstypeId){
		this.lesstypeId = lesstypeId;
	}

	public String getLesstypeId(){
		return lesstypeId;
	}

	public void setShortname(String shortname){
		this.shortname = shortname;
	}

	public String getShortname(){
		return shortname;
	}

	@Override
	public String toString(){
		return
				"LessonCategoryChildren{" + 
						"lesstype_id = '" + lesstypeId + '\'' + 
						",shortname = '" + shortname + '\'' + 
						"}";
	}
}
