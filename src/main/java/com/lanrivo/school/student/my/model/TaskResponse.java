/*
 * Holds one task record parsed by Gson, with each @SerializedName binding a field to its JSON key.
 * All twelve fields are Strings, ids and times included, so no number or date parsing happens
 * here, and a missing key simply leaves its field null. The type only stores values: setters
 * replace them, and toString lists every field in declaration order.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

public class TaskResponse {

    /**
     * The key is classid with no underscore, as in OtherTestResponse and TestRankingDesc; changing
     * the annotation string, not the field name, is what alters parsing.
     */
    @SerializedName("classid")
    private String classid;
    @SerializedName("teacherid")
    private String teacherid;
    @SerializedName("classname")
    private String classname;
    /**
     * user_id, creatorid, teacherid and task_userid are four separate keys, each kept in its own
     * field, and nothing here enforces any link between them.
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * Both times stay as the raw text the server sent, so sorting or comparing them depends on the
     * format of that text.
     */
    @SerializedName("complete_time")
    private String completeTime;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("creatorid")
    private String creatorid;
    @SerializedName("task_content")
    private String taskContent;
    @SerializedName("task_userid")
    private String taskUserid;
    @SerializedName("taskid")
    private String taskid;
    @SerializedName("master_name")
    private String masterName;
    /**
     * status is text, so a check compares strings with equals, and a number sent as 1 arrives as
     * "1".
     */
    @SerializedName("status")
    private String status;

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid() {
        return classid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskUserid(String taskUserid) {
        this.taskUserid = taskUserid;
    }

    public String getTaskUserid() {
        return taskUserid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // With taskid "5" and status unset, the output contains taskid = '5' and status = 'null',
        // because a null reference is concatenated as the word null.
        return
                "TaskResponse{" +
                        "classid = '" + classid + '\'' +
                        ",teacherid = '" + teacherid + '\'' +
                        ",classname = '" + classname + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",complete_time = '" + completeTime + '\'' +
                        ",create_datetime = '" + createDatetime + '\'' +
                        ",creatorid = '" + creatorid + '\'' +
                        ",task_content = '" + taskContent + '\'' +
                        ",task_userid = '" + taskUserid + '\'' +
                        ",taskid = '" + taskid + '\'' +
                        ",master_name = '" + masterName + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
