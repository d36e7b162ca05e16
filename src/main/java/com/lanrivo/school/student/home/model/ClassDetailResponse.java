/*
 * Holds the detail record of one class as Gson fills it from a JSON object, with each field bound
 * to the key named in its @SerializedName annotation. Gson writes the private fields directly by
 * reflection. Callers then read or overwrite them through plain getter and setter pairs, none of
 * which validate or convert anything. Most values stay strings as they arrive, while a few flags
 * and counts are ints and salesprice is a float. Serializable lets the whole object go wherever
 * Java serialization is used, and toString builds a one-line dump for logs.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-arg one runs when Gson builds an instance. Any
 * key missing from the JSON leaves its field at the Java default: null for strings, 0 for ints and
 * 0.0f for salesprice. No serialVersionUID is declared, so Java serialization computes one from
 * the class shape, and adding, removing or retyping a field changes that value for previously
 * stored copies.
 */
public class ClassDetailResponse implements Serializable {

    /**
     * Gson matches the annotation value, not the field name, as the JSON key, and the match is
     * case-sensitive. Renaming the field is harmless, but editing the string changes which key
     * fills it.
     */
    @SerializedName("org_id")
    private String org_id;

    @SerializedName("org_name")
    private String org_name;

    /**
     * This field is declared int, so the JSON value must be one Gson can read as an integer. A
     * fractional value such as 1.5 makes parsing fail rather than round.
     */
    @SerializedName("org_type")
    private int org_type;

    @SerializedName("class_pic")
    private String class_pic;

    @SerializedName("class_introduce")
    private String class_introduce;

    @SerializedName("syllabus")
    private String syllabus;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * This key is capitalised, unlike its neighbours, so a payload that sends invite_code or
     * inviteCode leaves this field null.
     */
    @SerializedName("InviteCode")
    private String inviteCode;

    /**
     * start_datetime, starttime, start_time, start_date and start are five separate keys bound to
     * five separate fields. The class never copies one into another, so each getter returns only
     * what its own key carried.
     */
    @SerializedName("start_datetime")
    private String startDatetime;

    @SerializedName("end_datetime")
    private String endDatetime;

    @SerializedName("lesstype_id")
    private String lesstypeId;

    /**
     * Kept as an int flag, so an absent is_join reads back as 0 through getIsJoin. That is the
     * same value as an explicit 0, so callers cannot tell the two apart.
     */
    @SerializedName("is_join")
    private int isJoin;

    @SerializedName("lesson_target")
    private String lessonTarget;

    @SerializedName("starttime")
    private String starttime;

    @SerializedName("is_group_del")
    private String isGroupDel;

    @SerializedName("master_name")
    private String masterName;

    @SerializedName("masterid")
    private String masterid;

    @SerializedName("order_status")
    private String orderStatus;

    @SerializedName("class_type")
    private String classType;

    @SerializedName("offline_reason")
    private String offlineReason;

    @SerializedName("to_object")
    private String toObject;

    @SerializedName("lesson_lanid")
    private String lessonLanid;

    @SerializedName("lesson_content")
    private String lessonContent;

    @SerializedName("pic_web_middle")
    private String picWebMiddle;

    @SerializedName("lesson_time")
    private String lessonTime;

    /**
     * lessionname and lesson_name are distinct keys with distinct fields, and so are lessionid and
     * lesson_lanid. The spelling of each key must match the payload exactly.
     */
    @SerializedName("lessionname")
    private String lessionname;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("class_type_str")
    private String classTypeStr;

    @SerializedName("lesson_to_type")
    private int lessonToType;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("tutorid")
    private String tutorid;

    @SerializedName("live_room_id")
    private String liveRoomId;

    @SerializedName("apply_endtime")
    private String applyEndtime;

    /**
     * students and max_students are strings, not numbers. Any arithmetic on them needs the caller
     * to parse first, for example turning "12" and "30" into 12 and 30 before comparing.
     */
    @SerializedName("students")
    private String students;

    @SerializedName("class_period")
    private String classPeriod;

    /**
     * classstatus is an int, while check_status and order_status are strings. A quoted JSON value
     * here is accepted by Gson only if its text is an integer such as "3".
     */
    @SerializedName("classstatus")
    private int classstatus;

    @SerializedName("check_status_str")
    private String checkStatusStr;

    @SerializedName("periods")
    private String periods;

    @SerializedName("end")
    private String end;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("exam_type")
    private String examType;

    @SerializedName("address")
    private String address;

    @SerializedName("lesson_name")
    private String lessonName;

    @SerializedName("live_time")
    private String liveTime;

    @SerializedName("start")
    private String start;

    /**
     * endTime (key end_time) and endtime (key endtime) differ only by letter case in Java, and so
     * do their getters getEndTime and getEndtime. Picking the wrong one silently reads a different
     * key.
     */
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("endtime")
    private String endtime;

    @SerializedName("monitor")
    private String monitor;

    /**
     * The lesson price arrives as a string here, while salesprice below is a float. The two are
     * never reconciled in this class.
     */
    @SerializedName("lesson_salesprice")
    private String lessonSalesprice;

    @SerializedName("check_status")
    private String checkStatus;

    @SerializedName("lessionid")
    private String lessionid;

    @SerializedName("classid")
    private String classid;

    @SerializedName("classname")
    private String classname;

    @SerializedName("lesson_otherdesc")
    private String lessonOtherdesc;

    @SerializedName("max_students")
    private String maxStudents;

    @SerializedName("mark")
    private String mark;

    @SerializedName("is_collect_certificate")
    private int is_collect_certificate;

    @SerializedName("lesstype_name")
    private String lesstype_name;


    /**
     * A float keeps about seven significant digits, so a JSON price of 19.99 is stored as the
     * nearest float and prints back as 19.99. A missing key leaves 0.0f, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("salesprice")
    private float salesprice;

    /**
     * This accessor pair sits above the field it reads. Java resolves members regardless of
     * declaration order, so moving it changes nothing.
     */
    public String getMaster_avatar() {
        return master_avatar;
    }

    public void setMaster_avatar(String master_avatar) {
        this.master_avatar = master_avatar;
    }

    @SerializedName("master_avatar")
    private String master_avatar;

    /**
     * is_open and is_free are int flags like is_join. Only the values the server sends give them
     * meaning, and an absent key reads as 0.
     */
    @SerializedName("is_open")
    private int is_open;

    @SerializedName("is_free")
    private int is_free;

    /**
     * apply_endtime_str is a separate key from apply_endtime, so the two strings can differ, and
     * neither is derived from the other here.
     */
    @SerializedName("apply_endtime_str")
    private String apply_endtime_str;


    /**
     * Getter and setter names copy the underscore field names, so this class mixes names like
     * getLesstype_name with camelCase ones like getLesstypeId. Callers use these exact names, so
     * both styles must be kept.
     */
    public String getLesstype_name() {
        return lesstype_name;
    }

    public void setLesstype_name(String lesstype_name) {
        this.lesstype_name = lesstype_name;
    }

    public String getClass_pic() {
        return class_pic;
    }

    public void setClass_pic(String class_pic) {
        this.class_pic = class_pic;
    }

    public String getClass_introduce() {
        return class_introduce;
    }

    public void setClass_introduce(String class_introduce) {
        this.class_introduce = class_introduce;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /**
     * Returns the stored int directly, so 0 comes back both for an explicit 0 and for a missing
     * org_type key.
     */
    public int getOrg_type() {
        return org_type;
    }

    public void setOrg_type(int org_type) {
        this.org_type = org_type;
    }

    public int getIs_collect_certificate() {
        return is_collect_certificate;
    }

    public void setIs_collect_certificate(int is_collect_certificate) {
        this.is_collect_certificate = is_collect_certificate;
    }

    public float getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(float salesprice) {
        this.salesprice = salesprice;
    }

    public String getApply_endtime_str() {
        return apply_endtime_str;
    }

    public void setApply_endtime_str(String apply_endtime_str) {
        this.apply_endtime_str = apply_endtime_str;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    /**
     * From here on, each setter comes before its getter. Like the rest, it stores the argument as
     * given, null included, with no validation. Gson does not call setters when parsing, so any
     * logic added here would not run during deserialisation.
     */
    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setLesstypeId(String lesstypeId) {
        this.lesstypeId = lesstypeId;
    }

    public String getLesstypeId() {
        return lesstypeId;
    }

    /**
     * Any int is accepted; nothing restricts the flag to 0 or 1.
     */
    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setLessonTarget(String lessonTarget) {
        this.lessonTarget = lessonTarget;
    }

    public String getLessonTarget() {
        return lessonTarget;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setIsGroupDel(String isGroupDel) {
        this.isGroupDel = isGroupDel;
    }

    public String getIsGroupDel() {
        return isGroupDel;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassType() {
        return classType;
    }

    public void setOfflineReason(String offlineReason) {
        this.offlineReason = offlineReason;
    }

    public String getOfflineReason() {
        return offlineReason;
    }

    public void setToObject(String toObject) {
        this.toObject = toObject;
    }

    public String getToObject() {
        return toObject;
    }

    public void setLessonLanid(String lessonLanid) {
        this.lessonLanid = lessonLanid;
    }

    public String getLessonLanid() {
        return lessonLanid;
    }

    public void setLessonContent(String lessonContent) {
        this.lessonContent = lessonContent;
    }

    public String getLessonContent() {
        return lessonContent;
    }

    public void setPicWebMiddle(String picWebMiddle) {
        this.picWebMiddle = picWebMiddle;
    }

    public String getPicWebMiddle() {
        return picWebMiddle;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessionname(String lessionname) {
        this.lessionname = lessionname;
    }

    public String getLessionname() {
        return lessionname;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setClassTypeStr(String classTypeStr) {
        this.classTypeStr = classTypeStr;
    }

    public String getClassTypeStr() {
        return classTypeStr;
    }

    public void setLessonToType(int lessonToType) {
        this.lessonToType = lessonToType;
    }

    public int getLessonToType() {
        return lessonToType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setTutorid(String tutorid) {
        this.tutorid = tutorid;
    }

    public String getTutorid() {
        return tutorid;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setApplyEndtime(String applyEndtime) {
        this.applyEndtime = applyEndtime;
    }

    public String getApplyEndtime() {
        return applyEndtime;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getStudents() {
        return students;
    }

    public void setClassPeriod(String classPeriod) {
        this.classPeriod = classPeriod;
    }

    public String getClassPeriod() {
        return classPeriod;
    }

    /**
     * Accepts any int, including negatives. Nothing here maps the number to a label;
     * check_status_str carries its own separate text.
     */
    public void setClassstatus(int classstatus) {
        this.classstatus = classstatus;
    }

    public int getClassstatus() {
        return classstatus;
    }

    public void setCheckStatusStr(String checkStatusStr) {
        this.checkStatusStr = checkStatusStr;
    }

    public String getCheckStatusStr() {
        return checkStatusStr;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPeriods() {
        return periods;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEnd() {
        return end;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getExamType() {
        return examType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Pairs with setEndTime above: this setter writes the field bound to the endtime key, while
     * the other writes the one bound to end_time.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setLessonSalesprice(String lessonSalesprice) {
        this.lessonSalesprice = lessonSalesprice;
    }

    public String getLessonSalesprice() {
        return lessonSalesprice;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setLessionid(String lessionid) {
        this.lessionid = lessionid;
    }

    public String getLessionid() {
        return lessionid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setLessonOtherdesc(String lessonOtherdesc) {
        this.lessonOtherdesc = lessonOtherdesc;
    }

    public String getLessonOtherdesc() {
        return lessonOtherdesc;
    }

    /**
     * Stores the string unparsed, so a value such as "30" stays text until a caller converts it.
     */
    public void setMaxStudents(String maxStudents) {
        this.maxStudents = maxStudents;
    }

    public String getMaxStudents() {
        return maxStudents;
    }

    /**
     * Prints only the fields from syllabus through mark, in declaration order. It leaves out
     * org_id, org_name, org_type, class_pic, class_introduce, is_collect_certificate,
     * lesstype_name, salesprice, master_avatar, is_open, is_free and apply_endtime_str, so any new
     * field needs its own line here to appear in logs.
     */
    @Override
    public String toString() {
        // Each label is the JSON key name, except inviteCode. Every value, ints included, is
        // wrapped in single quotes, so an isJoin of 0 prints as is_join = '0' and a null string
        // prints as 'null'.
        return
                "ClassDetailResponse{" +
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
                        ",order_status = '" + orderStatus + '\'' +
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

    /**
     * mark is the last field toString prints. Like the other setters, this one is a plain
     * assignment.
     */
    public void setMark(String mark) {
        this.mark = mark;
    }


    /**
     * Returns null when the payload had no mark key, since nothing else initialises the field.
     */
    public String getMark() {
        return mark;
    }
}
