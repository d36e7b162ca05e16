/*
 * Holds one live or listening session as Gson parses it from a JSON reply. Fields are bound by
 * their @SerializedName and are scattered among the methods, which has no effect because Gson
 * matches by annotation, not by declaration order. getMasterAvatar and getLogo both put
 * RetrofitHelper.BASE_URL in front of the stored path, and the other getters return stored values
 * unchanged. Absent keys leave 0, false or null. Unlike LiveDetailResponse, this class does not
 * implement Serializable, so it cannot be passed where a Serializable is required.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveListenResponse {

    @SerializedName("date")
    private String date;
    @SerializedName("live_room_id")
    private String liveRoomId;
    @SerializedName("stime")
    private String stime;
    @SerializedName("liveid")
    private String liveid;
    @SerializedName("master_name")
    private String masterName;
    @SerializedName("masterid")
    private String masterid;
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("commends")
    private String commends;
    @SerializedName("master_avatar")
    private String masterAvatar;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("offline_reason")
    private String offlineReason;
    @SerializedName("check_status_str")
    private String checkStatusStr;
    @SerializedName("logo")
    private String logo;
    @SerializedName("livenotes")
    private String livenotes;
    /**
     * Gson fills this from a JSON array using an ArrayList; the field stays null when play_url is
     * absent.
     */
    @SerializedName("play_url")
    private List<String> playUrl;
    @SerializedName("livestatus")
    private int livestatus;
    @SerializedName("groupid")
    private String groupid;
    @SerializedName("is_replay")
    private String isReplay;
    @SerializedName("push_url")
    private String pushUrl;
    @SerializedName("onlines")
    private String onlines;
    @SerializedName("ischat")
    private String ischat;
    @SerializedName("maxnum")
    private String maxnum;
    @SerializedName("check_status")
    private String checkStatus;
    @SerializedName("lessionid")
    private String lessionid;
    @SerializedName("classid")
    private String classid;
    @SerializedName("master_sex")
    private String masterSex;
    @SerializedName("classname")
    private String classname;
    @SerializedName("etime")
    private String etime;
    @SerializedName("livename")
    private String livename;
    @SerializedName("lesson_to_type")
    private String lessonToType;
    private boolean showContent = false;
    /**
     * Kept as a String, like maxnum, so a JSON number here arrives as its decimal text and must be
     * parsed before any comparison.
     */
    @SerializedName("max_live_members")
    private String max_live_members;
    /**
     * class_start and class_end are long, so values beyond the int range fit. Unlike the text
     * fields stime and etime, they must arrive as a JSON number or numeric string, and 0 also
     * results when the key is absent.
     */
    @SerializedName("class_start")
    private long class_start;
    @SerializedName("class_end")
    private long class_end;
    /**
     * look_report, replay_ok and use_class_file are ints left at 0 when their keys are absent;
     * nothing in this class interprets their values.
     */
    @SerializedName("look_report")
    private int look_report;
    @SerializedName("replay_ok")
    private int replay_ok;
    @SerializedName("use_class_file")
    private int use_class_file;

    public long getClass_start() {
        return class_start;
    }

    public void setClass_start(long class_start) {
        this.class_start = class_start;
    }

    public long getClass_end() {
        return class_end;
    }

    public void setClass_end(long class_end) {
        this.class_end = class_end;
    }

    /**
     * Reads org_id, whose field is declared further down; Java lets a method use a field declared
     * later in the class, and Gson binds it by annotation wherever it sits.
     */
    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    @SerializedName("org_id")
    private int org_id;

    public boolean isShowContent() {
        return showContent;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public int getReplay_ok() {
        return replay_ok;
    }

    public void setReplay_ok(int replay_ok) {
        this.replay_ok = replay_ok;
    }

    public int getUse_class_file() {
        return use_class_file;
    }

    public void setUse_class_file(int use_class_file) {
        this.use_class_file = use_class_file;
    }

    public int getLook_report() {
        return look_report;
    }

    public void setLook_report(int look_report) {
        this.look_report = look_report;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public String getVideo_status_reason() {
        return video_status_reason;
    }

    public void setVideo_status_reason(String video_status_reason) {
        this.video_status_reason = video_status_reason;
    }

    /**
     * video_status is an int and video_status_reason a String; both are declared after their
     * accessors and are left at 0 and null when their keys are absent.
     */
    @SerializedName("video_status")
    private int video_status;

    @SerializedName("video_status_reason")
    private String video_status_reason;

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    @SerializedName("announce")
    private String announce;


    /**
     * live_type is an int that Gson fills from a JSON number or numeric string, left at 0 when
     * absent; toString prints it without quotes.
     */
    @SerializedName("live_type")
    private int liveType;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getLiveid() {
        return liveid;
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

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setCommends(String commends) {
        this.commends = commends;
    }

    public String getCommends() {
        return commends;
    }

    public void setMasterAvatar(String masterAvatar) {
        this.masterAvatar = masterAvatar;
    }

    /**
     * Puts RetrofitHelper.BASE_URL in front of the stored path, so a stored "m.jpg" becomes
     * BASE_URL + "m.jpg". An absent master_avatar yields BASE_URL followed by the text "null"
     * rather than null.
     */
    public String getMasterAvatar() {
        return RetrofitHelper.BASE_URL+masterAvatar;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setOfflineReason(String offlineReason) {
        this.offlineReason = offlineReason;
    }

    public String getOfflineReason() {
        return offlineReason;
    }

    public void setCheckStatusStr(String checkStatusStr) {
        this.checkStatusStr = checkStatusStr;
    }

    public String getCheckStatusStr() {
        return checkStatusStr;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Puts RetrofitHelper.BASE_URL in front of logo, unlike LiveDetailResponse.getLogo, which
     * returns the raw value. A null logo gives BASE_URL followed by the text "null".
     */
    public String getLogo() {
        return RetrofitHelper.BASE_URL + logo;
    }

    public void setLivenotes(String livenotes) {
        this.livenotes = livenotes;
    }

    public String getLivenotes() {
        return livenotes;
    }

    public void setPlayUrl(List<String> playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Returns the held list itself, so caller changes to it show through this object, and null
     * when play_url was absent.
     */
    public List<String> getPlayUrl() {
        return playUrl;
    }

    public void setLivestatus(int livestatus) {
        this.livestatus = livestatus;
    }

    public int getLivestatus() {
        return livestatus;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setIsReplay(String isReplay) {
        this.isReplay = isReplay;
    }

    public String getIsReplay() {
        return isReplay;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setOnlines(String onlines) {
        this.onlines = onlines;
    }

    public String getOnlines() {
        return onlines;
    }

    public void setIschat(String ischat) {
        this.ischat = ischat;
    }

    public String getIschat() {
        return ischat;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public String getMax_live_members() {
        return max_live_members;
    }

    public void setMax_live_members(String max_live_members) {
        this.max_live_members = max_live_members;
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

    public void setMasterSex(String masterSex) {
        this.masterSex = masterSex;
    }

    public String getMasterSex() {
        return masterSex;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }

    public String getLivename() {
        return livename;
    }

    public void setLessonToType(String lessonToType) {
        this.lessonToType = lessonToType;
    }

    public String getLessonToType() {
        return lessonToType;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    /**
     * push_over is held as a String and is the only string field that toString prints without
     * surrounding quotes.
     */
    @SerializedName("push_over")
    private String push_over;

    public String getPush_over() {
        return push_over;
    }

    public void setPush_over(String push_over) {
        this.push_over = push_over;
    }

    /**
     * students is a single String, not a list. Gson accepts a JSON string, number or boolean under
     * this key, but an array or object there throws JsonSyntaxException.
     */
    @SerializedName("students")
    private String students;

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    /**
     * is_evaluate is text, so a JSON number or boolean here arrives as its string form, for
     * example true becomes "true".
     */
    @SerializedName("is_evaluate")
    private String is_evaluate;

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    @Override
    public String toString() {
        // Prints masterAvatar and logo as stored, without the BASE_URL prefix. It stops at
        // liveType and push_over, so showContent, max_live_members, class_start, class_end,
        // look_report, replay_ok, use_class_file, org_id, video_status, video_status_reason,
        // announce, students and is_evaluate never appear in its output.
        return "LiveListenResponse{" +
                "date='" + date + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", stime='" + stime + '\'' +
                ", liveid='" + liveid + '\'' +
                ", masterName='" + masterName + '\'' +
                ", masterid='" + masterid + '\'' +
                ", payStatus=" + payStatus +
                ", commends='" + commends + '\'' +
                ", masterAvatar='" + masterAvatar + '\'' +
                ", streamId='" + streamId + '\'' +
                ", offlineReason='" + offlineReason + '\'' +
                ", checkStatusStr='" + checkStatusStr + '\'' +
                ", logo='" + logo + '\'' +
                ", livenotes='" + livenotes + '\'' +
                ", playUrl=" + playUrl +
                ", livestatus=" + livestatus +
                ", groupid='" + groupid + '\'' +
                ", isReplay='" + isReplay + '\'' +
                ", pushUrl='" + pushUrl + '\'' +
                ", onlines='" + onlines + '\'' +
                ", ischat='" + ischat + '\'' +
                ", maxnum='" + maxnum + '\'' +
                ", checkStatus='" + checkStatus + '\'' +
                ", lessionid='" + lessionid + '\'' +
                ", classid='" + classid + '\'' +
                ", masterSex='" + masterSex + '\'' +
                ", classname='" + classname + '\'' +
                ", etime='" + etime + '\'' +
                ", livename='" + livename + '\'' +
                ", lessonToType='" + lessonToType + '\'' +
                ", liveType=" + liveType +
                ", push_over=" + push_over +
                '}';
    }
}
