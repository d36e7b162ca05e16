/*
 * Holds a top-level lesson category with the same id and short name as LessonCategoryChildren,
 * plus a list of child categories. Because the child type has no children field of its own, the
 * structure is exactly two levels deep.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LessonCategoryResponse{

	@SerializedName("children")
	private List<LessonCategoryChildren> children;

	@SerializedName("lesstype_id")
	private String lesstypeId;

	@SerializedName("shortname")
	private String shortname;

	public void setChildren(List<LessonCategoryChildren> children){
		this.children = children;
	}

	public List<LessonCategoryChildren> getChildren(){
		return children;
	}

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
		// The children list prints through the list's own toString, which calls
		// LessonCategoryChildren.toString on each element; a null list prints as null inside the
		// quotes.
		return
				"LessonCategoryResponse{" + 
						"children = '" + children + '\'' + 
						",lesstype_id = '" + lesstypeId + '\'' + 
						",shortname = '" + shortname + '\'' + 
						"}";
	}
}
