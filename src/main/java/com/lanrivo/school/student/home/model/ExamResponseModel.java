/*
 * Wraps one Exam, an int left, a result_id String and a list of QuestionsItem. Gson builds the
 * nested values from the JSON using each field's declared type.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamResponseModel {
	@SerializedName("exam")
	private Exam exam;

	@SerializedName("left")
	private int left;

	/**
	 * A missing questions key leaves this null rather than an empty list, so callers iterating it
	 * must check for null first.
	 */
	@SerializedName("questions")
	private List<QuestionsItem> questions;

	@SerializedName("result_id")
	private String resultId;

	public void setExam(Exam exam) {
		this.exam = exam;
	}

	public Exam getExam() {
		return exam;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getLeft() {
		return left;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	public String getResultId() {
		return resultId;
	}

	public void setQuestions(List<QuestionsItem> questions) {
		this.questions = questions;
	}

	public List<QuestionsItem> getQuestions() {
		return questions;
	}

	@Override
	public String toString() {
		// Uses Exam.toString for exam and the list's own toString for questions.
		return "ExamResponseModel{exam = '" + exam + '\'' + ",left = '" + left
				+ '\'' + ",result_id = '" + resultId + '\'' + ",questions = '"
				+ questions + '\'' + "}";
	}
}
