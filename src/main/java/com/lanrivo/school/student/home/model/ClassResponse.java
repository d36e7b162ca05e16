/*
 * Holds one class record as Gson reads it from the server's JSON, with each field bound to a wire
 * key by @SerializedName, and gives plain get/set access to most of them. The accessors copy
 * values in and out unchanged, except getPicWebMiddle, which builds a full address by putting
 * RetrofitHelper.BASE_URL in front of the stored path. A local isSelect flag, bound to no
 * annotated key, carries list selection state alongside the server data. toString writes a subset
 * of the fields as readable text.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 班级详情实体类
 *
 */
public class ClassResponse implements Serializable {

	@SerializedName("org_id")
	private String org_id;
	@SerializedName("classid")
	private String classid;
	/**
	 * final_status holds the numeric code and final_status_str its display text, both as sent by
	 * the server. Nothing here keeps the two in step, so setting one leaves the other unchanged.
	 */
	@SerializedName("final_status")
	private int final_status;
	@SerializedName("final_status_str")
	private String final_status_str;
	/**
	 * is_open and is_free are ints, not booleans, so Gson expects JSON numbers for these keys; a
	 * JSON true or false would fail to parse into them.
	 */
	@SerializedName("is_open")
	private int is_open;
	@SerializedName("teacher_name")
	private String teacher_name;
	@SerializedName("teacher_id")
	private String teacher_id;
	@SerializedName("teacher_avatar")
	private String teacher_avatar;
	@SerializedName("classstatus")
	private int classstatus;
	/**
	 * Counts come in mixed types: home_work_num and replay_num are Strings, while students and
	 * maxStudents are ints. The String ones must be parsed before any numeric comparison.
	 */
	@SerializedName("home_work_num")
	private String home_work_num;
	/**
	 * The record carries several separate start and end keys (start_datetime, start, starttime,
	 * start_time, start_date and their end partners). Each maps to its own field with no
	 * conversion between them, so callers must read whichever one the server filled.
	 */
	@SerializedName("start_datetime")
	private String startDatetime;
	@SerializedName("class_name")
	private String class_name;
	@SerializedName("salesprice")
	private String salesprice;
	@SerializedName("is_free")
	private int is_free;

	@SerializedName("replay_num")
	private String replay_num;
	@SerializedName("next_live_time")
	private String next_live_time ;
	@SerializedName("live_room_id")
	private String liveRoomId;

	@SerializedName("end_datetime")
	private String endDatetime;
	/**
	 * lessionname and lesson_name are distinct JSON keys bound to distinct fields, so
	 * getLessionname and getLessonName can return different values for the same record.
	 */
	@SerializedName("lessionname")
	private String lessionname;
	@SerializedName("lessionid")
	private String lessionid;
	@SerializedName("lesson_name")
	private String lessonName;

	@SerializedName("end")
	private String end;
	@SerializedName("start")
	private String start;
	@SerializedName("endtime")
	private String endtime;
	@SerializedName("mark")
	private String mark;
	@SerializedName("classname")
	private String classname;
	@SerializedName("starttime")
	private String starttime;

	/**
	 * lesson_salesprice is kept apart from salesprice above; neither is derived from the other,
	 * and both stay as text, not numbers.
	 */
	@SerializedName("lesson_salesprice")
	private String lessonSalesprice;
	@SerializedName("lesson_content")
	private String lessonContent;
	@SerializedName("address")
	private String address;
	@SerializedName("category_name")
	private String categoryName;
	@SerializedName("monitor")
	private String monitor;
	@SerializedName("lesson_target")
	private String lessonTarget;
 	@SerializedName("lesson_time")
	private String lessonTime;
	@SerializedName("max_students")
	private int maxStudents;
	@SerializedName("lesson_otherdesc")
	private String lessonOtherdesc;
	/**
	 * Holds the path exactly as received; the base URL is joined to it only when it is read
	 * through getPicWebMiddle.
	 */
	@SerializedName("pic_web_middle")
	private String picWebMiddle;
	@SerializedName("lesson_to_type")
	private String lessonToType;
	@SerializedName("lesson_lanid")
	private String lessonLanid;
	@SerializedName("lesstype_id")
	private String lesstypeId;
	@SerializedName("start_time")
	private String startTime;
	@SerializedName("end_time")
	private String endTime;
	@SerializedName("start_date")
	private String startDate;
	@SerializedName("end_date")
	private String endDate;
	@SerializedName("students")
	private  int students;

	@SerializedName("live_time")
	private String liveTime;

	@SerializedName("is_join")
	private int isJoin;
	
	@SerializedName("is_group_del")
	private String isGroupDel;

	@SerializedName("tutorid")
	private String tutorid;
	
	@SerializedName("class_period")
	private String classPeriod;
	
	@SerializedName("to_object")
	private String toObject;
	
	@SerializedName("apply_endtime")
	private String applyEndtime;
	/**
	 * classType and checkStatus each have a matching _str display field. As with final_status, the
	 * code and its text are set on their own and are not checked against each other.
	 */
	@SerializedName("class_type")
	private String classType;
	@SerializedName("class_type_str")
	private String classTypeStr;
	@SerializedName("check_status")
	private String checkStatus;
	@SerializedName("check_status_str")
	private String checkStatusStr;
	@SerializedName("periods")
	private String periods;
	@SerializedName("master_name")
	private String masterName;
	@SerializedName("masterid")
	private String masterid;
	@SerializedName("exam_type")
	private String examType;
	@SerializedName("offline_reason")
	private String offlineReason;

	@SerializedName("syllabus")
	private String syllabus;

	/**
	 * This wire key starts with a capital letter, unlike every other key here. Gson matches keys
	 * case-sensitively, so a JSON key spelled invitecode would leave this field null.
	 */
	@SerializedName("InviteCode")
	private String inviteCode;

	private boolean isSelect = false;

	/**
	 * These accessors return and store the raw field with no checks, so null, empty or
	 * out-of-range values pass through unchanged.
	 */
	public int getFinal_status() {
		return final_status;
	}

	public void setFinal_status(int final_status) {
		this.final_status = final_status;
	}

	public String getFinal_status_str() {
		return final_status_str;
	}

	public void setFinal_status_str(String final_status_str) {
		this.final_status_str = final_status_str;
	}

	public int getIs_open() {
		return is_open;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}

	public String getSalesprice() {
		return salesprice;
	}

	public void setSalesprice(String salesprice) {
		this.salesprice = salesprice;
	}

	public int getIs_free() {
		return is_free;
	}

	public void setIs_free(int is_free) {
		this.is_free = is_free;
	}

	public void setSyllabus(String syllabus){
		this.syllabus = syllabus;
	}

	public String getSyllabus(){
		return syllabus;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public void setInviteCode(String inviteCode){
		this.inviteCode = inviteCode;
	}

	public String getInviteCode(){
		return inviteCode;
	}

	public void setStartDatetime(String startDatetime){
		this.startDatetime = startDatetime;
	}

	public String getStartDatetime(){
		return startDatetime;
	}

	public void setEndDatetime(String endDatetime){
		this.endDatetime = endDatetime;
	}

	public String getEndDatetime(){
		return endDatetime;
	}

	public void setLesstypeId(String lesstypeId){
		this.lesstypeId = lesstypeId;
	}

	public String getLesstypeId(){
		return lesstypeId;
	}

	public void setIsJoin(int isJoin){
		this.isJoin = isJoin;
	}

	public int getIsJoin(){
		return isJoin;
	}

	public void setLessonTarget(String lessonTarget){
		this.lessonTarget = lessonTarget;
	}

	public String getLessonTarget(){
		return lessonTarget;
	}

	public void setStarttime(String starttime){
		this.starttime = starttime;
	}

	public String getStarttime(){
		return starttime;
	}

	public void setIsGroupDel(String isGroupDel){
		this.isGroupDel = isGroupDel;
	}

	public String getIsGroupDel(){
		return isGroupDel;
	}

	public void setMasterName(String masterName){
		this.masterName = masterName;
	}

	public String getMasterName(){
		return masterName;
	}

	public void setMasterid(String masterid){
		this.masterid = masterid;
	}

	public String getMasterid(){
		return masterid;
	}

	public void setClassType(String classType){
		this.classType = classType;
	}

	public String getClassType(){
		return classType;
	}

	public void setOfflineReason(String offlineReason){
		this.offlineReason = offlineReason;
	}

	public String getOfflineReason(){
		return offlineReason;
	}

	public void setToObject(String toObject){
		this.toObject = toObject;
	}

	public String getToObject(){
		return toObject;
	}

	public void setLessonLanid(String lessonLanid){
		this.lessonLanid = lessonLanid;
	}

	public String getLessonLanid(){
		return lessonLanid;
	}

	public void setLessonContent(String lessonContent){
		this.lessonContent = lessonContent;
	}

	public String getLessonContent(){
		return lessonContent;
	}

	public void setPicWebMiddle(String picWebMiddle){
 		// Stores the argument as given, without the base URL, so it expects a path relative to
 		// RetrofitHelper.BASE_URL.
 		this.picWebMiddle = picWebMiddle;
	}

	public String getPicWebMiddle(){
		// Concatenation adds no separator, so the stored path must fit directly after BASE_URL.
		// For a base ending in a slash and a stored img/a.png, the result is the base followed by
		// img/a.png. A null field gives the base followed by the text null, never null itself.
		// Because the setter stores its argument as is, passing this result back to
		// setPicWebMiddle adds the prefix a second time on the next read.
		return RetrofitHelper.BASE_URL+picWebMiddle;
	}

	public void setLessonTime(String lessonTime){
		this.lessonTime = lessonTime;
	}

	public String getLessonTime(){
		return lessonTime;
	}

	public void setLessionname(String lessionname){
		this.lessionname = lessionname;
	}

	public String getLessionname(){
		return lessionname;
	}

	public void setStartTime(String startTime){
		this.startTime = startTime;
	}

	public String getStartTime(){
		return startTime;
	}

	public void setClassTypeStr(String classTypeStr){
		this.classTypeStr = classTypeStr;
	}

	public String getClassTypeStr(){
		return classTypeStr;
	}

	public void setLessonToType(String lessonToType){
		this.lessonToType = lessonToType;
	}

	public String getLessonToType(){
		return lessonToType;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public String getEndDate(){
		return endDate;
	}

	public void setTutorid(String tutorid){
		this.tutorid = tutorid;
	}

	public String getTutorid(){
		return tutorid;
	}

	public void setLiveRoomId(String liveRoomId){
		this.liveRoomId = liveRoomId;
	}

	public String getLiveRoomId(){
		return liveRoomId;
	}

	public void setApplyEndtime(String applyEndtime){
		this.applyEndtime = applyEndtime;
	}

	public String getApplyEndtime(){
		return applyEndtime;
	}

	/**
	 * students and maxStudents are separate ints; no code here checks one against the other.
	 */
	public void setStudents(int students){
		this.students = students;
	}

	public int getStudents(){
		return students;
	}

	public void setClassPeriod(String classPeriod){
		this.classPeriod = classPeriod;
	}

	public String getClassPeriod(){
		return classPeriod;
	}

	/**
	 * classstatus is a plain int code with no display-text partner in this class, unlike
	 * final_status.
	 */
	public void setClassstatus(int classstatus){
		this.classstatus = classstatus;
	}

	public int getClassstatus(){
		return classstatus;
	}

	public void setCheckStatusStr(String checkStatusStr){
		this.checkStatusStr = checkStatusStr;
	}

	public String getCheckStatusStr(){
		return checkStatusStr;
	}

	public void setPeriods(String periods){
		this.periods = periods;
	}

	public String getPeriods(){
		return periods;
	}

	public void setEnd(String end){
		this.end = end;
	}

	public String getEnd(){
		return end;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	public void setExamType(String examType){
		this.examType = examType;
	}

	public String getExamType(){
		return examType;
	}


	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setLessonName(String lessonName){
		this.lessonName = lessonName;
	}

	public String getLessonName(){
		return lessonName;
	}

	public void setLiveTime(String liveTime){
		this.liveTime = liveTime;
	}

	public String getLiveTime(){
		return liveTime;
	}

	public void setStart(String start){
		this.start = start;
	}

	public String getStart(){
		return start;
	}

	public void setEndTime(String endTime){
		this.endTime = endTime;
	}

	public String getEndTime(){
		return endTime;
	}

	public void setEndtime(String endtime){
		this.endtime = endtime;
	}

	public String getEndtime(){
		return endtime;
	}

	public void setMonitor(String monitor){
		this.monitor = monitor;
	}

	public String getMonitor(){
		return monitor;
	}

	public void setLessonSalesprice(String lessonSalesprice){
		this.lessonSalesprice = lessonSalesprice;
	}

	public String getLessonSalesprice(){
		return lessonSalesprice;
	}

	public void setCheckStatus(String checkStatus){
		this.checkStatus = checkStatus;
	}

	public String getCheckStatus(){
		return checkStatus;
	}

	public void setLessionid(String lessionid){
		this.lessionid = lessionid;
	}

	public String getLessionid(){
		return lessionid;
	}

	public void setClassid(String classid){
		this.classid = classid;
	}

	public String getClassid(){
		return classid;
	}

	public void setClassname(String classname){
		this.classname = classname;
	}

	public String getClassname(){
		return classname;
	}

	public void setLessonOtherdesc(String lessonOtherdesc){
		this.lessonOtherdesc = lessonOtherdesc;
	}

	public String getLessonOtherdesc(){
		return lessonOtherdesc;
	}

	public void setMaxStudents(int maxStudents){
		this.maxStudents = maxStudents;
	}

	public int getMaxStudents(){
		return maxStudents;
	}

	public void setMark(String mark){
		this.mark = mark;
	}

	public String getMark(){
		return mark;
	}

	/**
	 * The selection flag is local to this object. It is not transient, so Java serialization
	 * writes it too, and a deserialized copy keeps its selection.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Changing selection touches no server field, so the JSON-backed data stays as Gson read it.
	 */
	public void setSelect(boolean select) {
		isSelect = select;
	}

	@Override
	public String toString() {
		// The label reads MyClassResponse, not this class's name, and only the listed fields
		// appear. org_id, final_status, final_status_str, is_open, is_free, salesprice,
		// class_name, the three teacher fields, home_work_num, replay_num, next_live_time and
		// isSelect are left out. Int values are quoted like strings, so an unset students prints
		// as students = '0'. picWebMiddle is printed raw, without the base URL that
		// getPicWebMiddle adds.
		return
				"MyClassResponse{" + 
				"syllabus = '" + syllabus + '\'' +
				",category_name = '" + categoryName + '\'' +
				",inviteCode = '" + inviteCode + '\'' +
				",start_datetime = '" + startDatetime + '\'' +
				",end_datetime = '" + endDatetime + '\'' +
				",lesstype_id = '" + lesstypeId + '\'' +
				",is_join = '" + isJoin + '\'' +
				",lesson_target = '" + lessonTarget + '\'' +
				",starttime = '" + starttime + '\'' +
				",is_group_del = '" + isGroupDel + '\'' +
				",master_name = '" + masterName + '\'' +
				",masterid = '" + masterid + '\'' +
				",class_type = '" + classType + '\'' +
				",offline_reason = '" + offlineReason + '\'' +
				",to_object = '" + toObject + '\'' +
				",lesson_lanid = '" + lessonLanid + '\'' +
				",lesson_content = '" + lessonContent + '\'' +
				",pic_web_middle = '" + picWebMiddle + '\'' +
				",lesson_time = '" + lessonTime + '\'' +
				",lessionname = '" + lessionname + '\'' +
				",start_time = '" + startTime + '\'' +
				",class_type_str = '" + classTypeStr + '\'' +
				",lesson_to_type = '" + lessonToType + '\'' +
				",end_date = '" + endDate + '\'' +
				",tutorid = '" + tutorid + '\'' +
				",live_room_id = '" + liveRoomId + '\'' +
				",apply_endtime = '" + applyEndtime + '\'' +
				",students = '" + students + '\'' +
				",class_period = '" + classPeriod + '\'' +
				",classstatus = '" + classstatus + '\'' +
				",check_status_str = '" + checkStatusStr + '\'' +
				",periods = '" + periods + '\'' +
				",end = '" + end + '\'' +
				",start_date = '" + startDate + '\'' +
				",exam_type = '" + examType + '\'' +
				",address = '" + address + '\'' +
				",lesson_name = '" + lessonName + '\'' +
				",live_time = '" + liveTime + '\'' +
				",start = '" + start + '\'' +
				",end_time = '" + endTime + '\'' +
				",endtime = '" + endtime + '\'' +
				",monitor = '" + monitor + '\'' +
				",lesson_salesprice = '" + lessonSalesprice + '\'' +
				",check_status = '" + checkStatus + '\'' +
				",lessionid = '" + lessionid + '\'' +
				",classid = '" + classid + '\'' +
				",classname = '" + classname + '\'' +
				",lesson_otherdesc = '" + lessonOtherdesc + '\'' +
				",max_students = '" + maxStudents + '\'' +
				",mark = '" + mark + '\'' +
				"}";
		}
}
