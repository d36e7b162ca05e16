/*
 * Models the JSON of a homework detail reply in four sections: the assignment itself, the
 * student's submission, a short info block with id and submit type, and the teacher's review. Each
 * section is a nested class. They share two more nested types: FileContent for attached files,
 * images and voice clips, and MyPaperResource for linked papers with score and rank. All nested
 * classes are non-static inner classes, so code that builds one by hand needs an enclosing
 * instance, as in response.new FileContent(). A section whose key is absent stays null, so callers
 * check it before reading into it.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeWorkDetailResponse {

	/**
	 * Each of the four section getters returns the object Gson built for that key, or null if the
	 * key was missing.
	 */
	@SerializedName("homework_detail")
	private HomeWorkDetail homework_detail;

	@SerializedName("student_submit")
	private StuSubmitInfo student_submit;

	@SerializedName("info")
	private HomeWorkInfo info;

	@SerializedName("teacher_review")
	private TeachReviewInfo teacher_review;

	public HomeWorkDetail getHomework_detail() {
		return homework_detail;
	}

	public void setHomework_detail(HomeWorkDetail homework_detail) {
		this.homework_detail = homework_detail;
	}

	public HomeWorkInfo getInfo() {
		return info;
	}

	public void setInfo(HomeWorkInfo info) {
		this.info = info;
	}

	public StuSubmitInfo getStudent_submit() {
		return student_submit;
	}

	public void setStudent_submit(StuSubmitInfo student_submit) {
		this.student_submit = student_submit;
	}

	public TeachReviewInfo getTeacher_review() {
		return teacher_review;
	}

	public void setTeacher_review(TeachReviewInfo teacher_review) {
		this.teacher_review = teacher_review;
	}


	/**
	 * The assignment itself: title and text, a deadline given both as text and as a number, two
	 * counters, three FileContent lists and a list of linked papers.
	 */
	public class HomeWorkDetail{

		@SerializedName("content")
		private String content;

		/**
		 * Each setter replaces the whole list reference, and each getter returns that same list,
		 * so edits made through a returned list change this object.
		 */
		@SerializedName("enclosure")
		private List<FileContent> enclosure;

		@SerializedName("end_date")
		private String end_date;

		/**
		 * end_time and end_date come from separate keys; nothing here keeps them consistent.
		 */
		@SerializedName("end_time")
		private long end_time;

		@SerializedName("img_resource")
		private List<FileContent> img_resource;

		public List<MyPaperResource> getPaper_resource() {
			return paper_resource;
		}

		public void setPaper_resource(List<MyPaperResource> paper_resource) {
			this.paper_resource = paper_resource;
		}

		@SerializedName("paper_resource")
		private List<MyPaperResource> paper_resource;

		/**
		 * submit and teacher_check_num are ints. A missing key also leaves 0, so a real 0 cannot
		 * be told apart from an absent value.
		 */
		@SerializedName("submit")
		private int submit;

		@SerializedName("teacher_check_num")
		private int teacher_check_num;

		@SerializedName("title")
		private String title;

		@SerializedName("voice_resource")
		private List<FileContent> voice_resource;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getEnd_date() {
			return end_date;
		}

		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}

		public long getEnd_time() {
			return end_time;
		}

		public void setEnd_time(long end_time) {
			this.end_time = end_time;
		}

		public int getSubmit() {
			return submit;
		}

		public void setSubmit(int submit) {
			this.submit = submit;
		}

		public int getTeacher_check_num() {
			return teacher_check_num;
		}

		public void setTeacher_check_num(int teacher_check_num) {
			this.teacher_check_num = teacher_check_num;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<FileContent> getEnclosure() {
			return enclosure;
		}

		public void setEnclosure(List<FileContent> enclosure) {
			this.enclosure = enclosure;
		}

		public List<FileContent> getImg_resource() {
			return img_resource;
		}

		public void setImg_resource(List<FileContent> img_resource) {
			this.img_resource = img_resource;
		}

		public List<FileContent> getVoice_resource() {
			return voice_resource;
		}

		public void setVoice_resource(List<FileContent> voice_resource) {
			this.voice_resource = voice_resource;
		}
	}

	/**
	 * The student's answer: text, plus the same paper list and three FileContent lists as
	 * HomeWorkDetail under the same keys, but with no deadline or counters.
	 */
	public class StuSubmitInfo{

		@SerializedName("content")
		private String content;

		public List<MyPaperResource> getPaper_resource() {
			return paper_resource;
		}

		public void setPaper_resource(List<MyPaperResource> paper_resource) {
			this.paper_resource = paper_resource;
		}

		@SerializedName("paper_resource")
		private List<MyPaperResource> paper_resource;

		@SerializedName("enclosure")
		private List<FileContent> enclosure;

		@SerializedName("img_resource")
		private List<FileContent> img_resource;

		@SerializedName("voice_resource")
		private List<FileContent> voice_resource;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public List<FileContent> getEnclosure() {
			return enclosure;
		}

		public void setEnclosure(List<FileContent> enclosure) {
			this.enclosure = enclosure;
		}

		public List<FileContent> getImg_resource() {
			return img_resource;
		}

		public void setImg_resource(List<FileContent> img_resource) {
			this.img_resource = img_resource;
		}

		public List<FileContent> getVoice_resource() {
			return voice_resource;
		}

		public void setVoice_resource(List<FileContent> voice_resource) {
			this.voice_resource = voice_resource;
		}

	}

	/**
	 * The teacher's reply: grade, review text and check_time, all as strings, plus image,
	 * enclosure and voice lists of FileContent.
	 */
	public class TeachReviewInfo{

		@SerializedName("grade")
		private String grade;

		@SerializedName("img_resource")
		private List<FileContent> img_resource;

		@SerializedName("enclosure")
		private List<FileContent> enclosure;

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public List<FileContent> getImg_resource() {
			return img_resource;
		}

		public void setImg_resource(List<FileContent> img_resource) {
			this.img_resource = img_resource;
		}

		public List<FileContent> getEnclosure() {
			return enclosure;
		}

		public void setEnclosure(List<FileContent> enclosure) {
			this.enclosure = enclosure;
		}

		@SerializedName("review")
		private String review;

		@SerializedName("check_time")
		private String check_time;

		@SerializedName("voice_resource")
		private List<FileContent> voice_resource;

		public List<FileContent> getVoice_resource() {
			return voice_resource;
		}

		public void setVoice_resource(List<FileContent> voice_resource) {
			this.voice_resource = voice_resource;
		}

		public String getReview() {
			return review;
		}

		public void setReview(String review) {
			this.review = review;
		}

		public String getCheck_time() {
			return check_time;
		}

		public void setCheck_time(String check_time) {
			this.check_time = check_time;
		}
	}

	/**
	 * Carries homework_id and submit_type; submit_type is an int code that reads 0 when its key is
	 * absent.
	 */
	public class HomeWorkInfo{

		@SerializedName("homework_id")
		private String homework_id;

		@SerializedName("submit_type")
		private int submit_type;

		public String getHomework_id() {
			return homework_id;
		}

		public void setHomework_id(String homework_id) {
			this.homework_id = homework_id;
		}

		public int getSubmit_type() {
			return submit_type;
		}

		public void setSubmit_type(int submit_type) {
			this.submit_type = submit_type;
		}
	}

	/**
	 * One linked paper: ids, name, a done flag, score and rank. exascore is a float, so a score
	 * such as 87.5 keeps its half point. paper_do and rank read 0 when their keys are missing.
	 */
	public class MyPaperResource{
		public String getClass_paper_id() {
			return class_paper_id;
		}

		public void setClass_paper_id(String class_paper_id) {
			this.class_paper_id = class_paper_id;
		}

		/**
		 * paper_id, result_id and class_paper_id are separate string ids, and only the incoming
		 * JSON decides which of them are filled.
		 */
		@SerializedName("paper_id")
		private String paper_id;

		@SerializedName("paper_do")
		private int paper_do;

		public String getPaper_name() {
			return paper_name;
		}

		public String getResult_id() {
			return result_id;
		}

		public void setResult_id(String result_id) {
			this.result_id = result_id;
		}

		public void setPaper_name(String paper_name) {
			this.paper_name = paper_name;
		}


		public String getPaper_id() {
			return paper_id;
		}

		public void setPaper_id(String paper_id) {
			this.paper_id = paper_id;
		}

		@SerializedName("paper_name")
		private String paper_name;

		public int getPaper_do() {
			return paper_do;
		}

		public void setPaper_do(int paper_do) {
			this.paper_do = paper_do;
		}

		public float getExascore() {
			return exascore;
		}

		public void setExascore(float exascore) {
			this.exascore = exascore;
		}

		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		@SerializedName("exascore")
		private float exascore;

		@SerializedName("rank")
		private int rank;

		@SerializedName("result_id")
		private String result_id;

		@SerializedName("class_paper_id")
		private String class_paper_id;


	}

	/**
	 * One attached file: id, path, name, size and length. size is text while length is an int, so
	 * comparing or summing sizes needs parsing first.
	 */
	public class FileContent{

		public String getFile_id() {
			return file_id;
		}

		public void setFile_id(String file_id) {
			this.file_id = file_id;
		}

		public String getFile_path() {
			return file_path;
		}

		public void setFile_path(String file_path) {
			this.file_path = file_path;
		}

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public String getFile_name() {
			return file_name;
		}

		public void setFile_name(String file_name) {
			this.file_name = file_name;
		}

		public int getLength() {
			return length;
		}

		public void setLength(int length) {
			this.length = length;
		}

		@SerializedName("file_id")
		private String file_id;

		@SerializedName("file_path")
		private String file_path;

		@SerializedName("size")
		private String size;

		@SerializedName("file_name")
		private String file_name;

		@SerializedName("length")
		private int length;

	}
}
