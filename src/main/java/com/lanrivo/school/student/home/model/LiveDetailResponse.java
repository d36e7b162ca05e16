/*
 * Holds the details of one live session as Gson parses them from a JSON reply, with each field
 * bound to the key named in its @SerializedName. Only getMasterAvatar computes anything: it puts
 * RetrofitHelper.BASE_URL in front of the stored path. Every other getter returns the stored value
 * unchanged, including logo and all the URL fields. A key absent from the JSON leaves 0 for the
 * three ints and null for everything else. The class implements Serializable, so java.io
 * serialization of an instance needs every field value to be serializable, which only the play_url
 * list could break.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveDetailResponse implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("live_room_id")
    private String liveRoomId;
    /**
     * stime, etime, start_time, end_time and date are all kept as the raw JSON text, and nothing
     * here parses or checks them, so their format is whatever the reply carried.
     */
    @SerializedName("stime")
    private String stime;
    @SerializedName("liveid")
    private String liveid;
    @SerializedName("master_name")
    private String masterName;
    @SerializedName("masterid")
    private String masterid;
    /**
     * This is one of only three int fields, with livestatus and class_model. Gson reads a JSON
     * number or a numeric string into it and leaves 0 when the key is absent. Other text makes
     * Gson throw JsonSyntaxException, which fails the whole parse.
     */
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
     * Gson fills this from a JSON array of strings using an ArrayList, which is Serializable. A
     * list handed to setPlayUrl must be serializable as well, or serializing this object throws.
     * The field stays null when the key is absent, so check it before indexing.
     */
    @SerializedName("play_url")
    private List<String> playUrl;
    @SerializedName("livestatus")
    private int livestatus;
    @SerializedName("groupid")
    private String groupid;
    /**
     * is_replay, ischat and check_status are Strings, so any test against them compares text. A
     * JSON number under these keys arrives as its decimal text, so 1 becomes "1" and "1" == 1
     * style checks do not apply.
     */
    @SerializedName("is_replay")
    private String isReplay;
    @SerializedName("end_time")
    private String endTime;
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
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("reply_url")
    private String replyUrl;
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
    /**
     * stu_push_url and class_model keep the JSON key spelling as field names, and toString leaves
     * both out.
     */
    @SerializedName("stu_push_url")
    private String stu_push_url;
    @SerializedName("class_model")
    private int class_model;

    public String getStu_push_url() {
        return stu_push_url;
    }

    public void setStu_push_url(String stu_push_url) {
        this.stu_push_url = stu_push_url;
    }

    public int getClass_model() {
        return class_model;
    }

    public void setClass_model(int class_model) {
        this.class_model = class_model;
    }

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
     * BASE_URL + "m.jpg". When master_avatar was absent the result is BASE_URL followed by the
     * text "null", never null itself.
     */
    public String getMasterAvatar() {
        return RetrofitHelper.BASE_URL + masterAvatar;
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
     * Returns logo exactly as stored, with no BASE_URL prefix, unlike getMasterAvatar here and
     * unlike getLogo in LiveListenResponse, which adds the prefix.
     */
    public String getLogo() {
        return logo;
    }

    public void setLivenotes(String livenotes) {
        this.livenotes = livenotes;
    }

    public String getLivenotes() {
        return livenotes;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setPlayUrl(List<String> playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Returns the held list itself, so a change made by one caller is seen by every later reader
     * of this object; it returns null when play_url was absent.
     */
    public List<String > getPlayUrl() {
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setReplyUrl(String replyUrl) {
        this.replyUrl = replyUrl;
    }

    public String getReplyUrl() {
        return replyUrl;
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

    @Override
    public String toString() {
        // Prints masterAvatar without the BASE_URL prefix and wraps every value, even the ints and
        // the list, in single quotes; a null list prints as the text null.
        return "LiveDetailResponse{" +
                "date = '" + date + '\'' +
                ",live_room_id = '" + liveRoomId + '\'' +
                ",stime = '" + stime + '\'' +
                ",liveid = '" + liveid + '\'' +
                ",master_name = '" + masterName + '\'' +
                ",masterid = '" + masterid + '\'' +
                ",pay_status = '" + payStatus + '\'' +
                ",commends = '" + commends + '\'' +
                ",master_avatar = '" + masterAvatar + '\'' +
                ",stream_id = '" + streamId + '\'' +
                ",offline_reason = '" + offlineReason + '\'' +
                ",check_status_str = '" + checkStatusStr + '\'' +
                ",logo = '" + logo + '\'' +
                ",livenotes = '" + livenotes + '\'' +
                ",play_url = '" + playUrl + '\'' +
                ",livestatus = '" + livestatus + '\'' +
                ",groupid = '" + groupid + '\'' +
                ",is_replay = '" + isReplay + '\'' +
                ",end_time = '" + endTime + '\'' +
                ",push_url = '" + pushUrl + '\'' +
                ",onlines = '" + onlines + '\'' +
                ",ischat = '" + ischat + '\'' +
                ",maxnum = '" + maxnum + '\'' +
                ",check_status = '" + checkStatus + '\'' +
                ",lessionid = '" + lessionid + '\'' +
                ",start_time = '" + startTime + '\'' +
                ",reply_url = '" + replyUrl + '\'' +
                ",classid = '" + classid + '\'' +
                ",master_sex = '" + masterSex + '\'' +
                ",classname = '" + classname + '\'' +
                ",etime = '" + etime + '\'' +
                ",livename = '" + livename + '\'' +
                ",lesson_to_type = '" + lessonToType + '\'' +
                "}";
    }
}
