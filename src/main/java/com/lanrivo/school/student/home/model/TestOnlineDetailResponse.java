/*
 * Models the detail view of an online test from JSON as a list of per-question records plus one
 * summary record. Each question carries its options, the chosen option ids and an error rate. Each
 * option can report whether its id appears in a given choice array, which lets a caller mark
 * chosen options by passing the question's your_choose. The summary holds the test's name, push
 * times, joined count, highest, lowest and average scores, pass rate and rank. The nested types
 * are non-static inner classes, so each instance belongs to an enclosing response object.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestOnlineDetailResponse {

	/**
	 * Stays null when the JSON has no list key; question order follows the JSON array.
	 */
	@SerializedName("list")
	private List<QuestionInfo> list;

	@SerializedName("info")
	private TestInfo info;

	public TestInfo getInfo() {
		return info;
	}

	public void setInfo(TestInfo info) {
		this.info = info;
	}

	public List<QuestionInfo> getList() {
		return list;
	}

	public void setList(List<QuestionInfo> list) {
		this.list = list;
	}

	public class QuestionInfo {

		@SerializedName("question_id")
		private String question_id;

		@SerializedName("subcontent")
		private String subcontent;
		@SerializedName("subtype")
		private String subtype;
		@SerializedName("options")
		private List<QuestionOptions> options;
		/**
		 * An array of option id strings, the same shape that checkChoose compares against; it
		 * stays null if the key is missing.
		 */
		@SerializedName("your_choose")
		private String[] your_choose;
		@SerializedName("error_rate")
		private String error_rate;
		@SerializedName("score")
		private String score;

		public String getQuestion_id() {
			return question_id;
		}

		public void setQuestion_id(String question_id) {
			this.question_id = question_id;
		}

		public String getSubcontent() {
			return subcontent;
		}

		public void setSubcontent(String subcontent) {
			this.subcontent = subcontent;
		}

		public String getSubtype() {
			return subtype;
		}

		public void setSubtype(String subtype) {
			this.subtype = subtype;
		}

		public String getScore() {
			return score;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String[] getYour_choose() {
			return your_choose;
		}

		public void setYour_choose(String[] your_choose) {
			this.your_choose = your_choose;
		}

		public String getError_rate() {
			return error_rate;
		}

		public void setError_rate(String error_rate) {
			this.error_rate = error_rate;
		}

		public List<QuestionOptions> getOptions() {
			return options;
		}

		public void setOptions(List<QuestionOptions> options) {
			this.options = options;
		}

	}
	
	public class QuestionOptions{
		@SerializedName("subject")
		private String subject;
		@SerializedName("option_id")
		private String option_id;
		@SerializedName("is_correct")
		private String is_correct;//是否为正确答案
		
		public String getOption_id() {
			return option_id;
		}

		public void setOption_id(String option_id) {
			this.option_id = option_id;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getIs_correct() {
			return is_correct;
		}

		public void setIs_correct(String is_correct) {
			this.is_correct = is_correct;
		}
		/**
		 * Scans the array in order and stops at the first entry equal to this option's id;
		 * String.equals makes the match exact and case-sensitive. For option_id B and choices A, B
		 * it returns true on the second entry, and an empty array returns false. Both option_id
		 * and the array must be non-null, since the loop dereferences each.
		 */
		public boolean checkChoose(String[] all_choose){
			boolean isChoose = false;
			for (String choose : all_choose) {
				if(option_id.equals(choose)){
					isChoose = true;
					break;
				}
			}
			return isChoose;
		}
		
	}
	
	public class TestInfo{
		@SerializedName("live_name")
		private String live_name;
		@SerializedName("exam_start_push_time")
		private long exam_start_push_time;//测试开始时间
		@SerializedName("exam_end_push_time")
		private long exam_end_push_time;//测试结束时间
		@SerializedName("join_student_num")
		private int join_student_num;
		/**
		 * Scores are floats here but Strings in QuestionInfo's score, so comparing the two needs a
		 * parse on one side.
		 */
		@SerializedName("highest")
		private float highest;//最高分
		@SerializedName("lowest")
		private float lowest;//最低分
		@SerializedName("average")
		private float average;//平均分
		/**
		 * Kept as text, so its format is whatever the server sends.
		 */
		@SerializedName("pass_rate")
		private String pass_rate;//及格率
		@SerializedName("rank")
		private int rank;//排名
		
		public String getLive_name() {
			return live_name;
		}
		public void setLive_name(String live_name) {
			this.live_name = live_name;
		}
		public long getExam_start_push_time() {
			return exam_start_push_time;
		}
		public void setExam_start_push_time(long exam_start_push_time) {
			this.exam_start_push_time = exam_start_push_time;
		}
		public long getExam_end_push_time() {
			return exam_end_push_time;
		}
		public void setExam_end_push_time(long exam_end_push_time) {
			this.exam_end_push_time = exam_end_push_time;
		}
		public int getJoin_student_num() {
			return join_student_num;
		}
		public void setJoin_student_num(int join_student_num) {
			this.join_student_num = join_student_num;
		}
		public float getHighest() {
			return highest;
		}
		public void setHighest(float highest) {
			this.highest = highest;
		}
		public float getLowest() {
			return lowest;
		}
		public void setLowest(float lowest) {
			this.lowest = lowest;
		}
		public float getAverage() {
			return average;
		}
		public void setAverage(float average) {
			this.average = average;
		}
		public String getPass_rate() {
			return pass_rate;
		}
		public void setPass_rate(String pass_rate) {
			this.pass_rate = pass_rate;
		}
		public int getRank() {
			return rank;
		}
		public void setRank(int rank) {
			this.rank = rank;
		}
		
		
	}
}
