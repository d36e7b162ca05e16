/*
 * Maps a JSON object onto private fields through Gson, each @SerializedName key filling the field
 * beside it, and exposes them through plain getters and setters. Every key mapped here also
 * appears in LessonDetailResponse with the same Java type. The same JSON object therefore decodes
 * into either class, this one keeping fewer values, since Gson skips keys with no matching field.
 * getPicApp alone derives a value, by putting RetrofitHelper.BASE_URL in front of the stored path.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the field set changes the derived
 * ID. Bytes written before such a change will no longer read back as this class.
 */
public class LessonResponse implements Serializable {

    /**
     * A key missing from the JSON leaves its String field null. Renaming the Java field keeps the
     * mapping as long as the quoted key stays the same.
     */
    @SerializedName("master_id")
    private String masterId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("extype")
    private String extype;
    /**
     * isAttentioned and isSaled are ints. A missing key gives 0, a JSON number or numeric string
     * such as "1" converts, and non-numeric text makes Gson fail the whole parse.
     */
    @SerializedName("is_attentioned")
    private int isAttentioned;
    @SerializedName("body")
    private String body;
    @SerializedName("paper_id")
    private String paperId;
    @SerializedName("bgtime")
    private String bgtime;
    @SerializedName("is_saled")
    private int isSaled;
    @SerializedName("fit")
    private String fit;
    @SerializedName("to_type")
    private String toType;
    @SerializedName("learn_cycle_str")
    private String learnCycleStr;
    @SerializedName("class_period")
    private String classPeriod;
    /**
     * Counts such as commend_num, saled_num and fans_num are Strings, so a JSON number 5 arrives
     * as "5" and must be parsed before any comparison or sum.
     */
    @SerializedName("commend_num")
    private String commendNum;
    @SerializedName("test_lesson_num")
    private String testLessonNum;
    @SerializedName("lessionnum")
    private String lessionnum;
    /**
     * salesprice is kept exactly as sent; no rounding or currency handling happens here.
     */
    @SerializedName("salesprice")
    private String salesprice;
    @SerializedName("to_type_str")
    private String toTypeStr;
    @SerializedName("lessionname")
    private String lessionname;
    /**
     * Holds the path as decoded. Only getPicApp adds the base URL, so the field and toString show
     * the unprefixed value.
     */
    @SerializedName("pic_app")
    private String picApp;
    @SerializedName("lanid")
    private String lanid;
    @SerializedName("fans_num")
    private String fansNum;
    @SerializedName("lessionid")
    private String lessionid;
    @SerializedName("traintype")
    private String traintype;
    @SerializedName("fit_str")
    private String fitStr;
    @SerializedName("saled_num")
    private String saledNum;

    /**
     * Setters store their argument unchanged, null included, and touch no other field.
     */
    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setExtype(String extype) {
        this.extype = extype;
    }

    public String getExtype() {
        return extype;
    }

    public void setIsAttentioned(int isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public int getIsAttentioned() {
        return isAttentioned;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setBgtime(String bgtime) {
        this.bgtime = bgtime;
    }

    public String getBgtime() {
        return bgtime;
    }

    public void setIsSaled(int isSaled) {
        this.isSaled = isSaled;
    }

    public int getIsSaled() {
        return isSaled;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public String getFit() {
        return fit;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getToType() {
        return toType;
    }

    public void setLearnCycleStr(String learnCycleStr) {
        this.learnCycleStr = learnCycleStr;
    }

    public String getLearnCycleStr() {
        return learnCycleStr;
    }

    public void setClassPeriod(String classPeriod) {
        this.classPeriod = classPeriod;
    }

    public String getClassPeriod() {
        return classPeriod;
    }

    public void setCommendNum(String commendNum) {
        this.commendNum = commendNum;
    }

    public String getCommendNum() {
        return commendNum;
    }

    public void setTestLessonNum(String testLessonNum) {
        this.testLessonNum = testLessonNum;
    }

    public String getTestLessonNum() {
        return testLessonNum;
    }

    public void setLessionnum(String lessionnum) {
        this.lessionnum = lessionnum;
    }

    public String getLessionnum() {
        return lessionnum;
    }

    public void setSalesprice(String salesprice) {
        this.salesprice = salesprice;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public void setToTypeStr(String toTypeStr) {
        this.toTypeStr = toTypeStr;
    }

    public String getToTypeStr() {
        return toTypeStr;
    }

    public void setLessionname(String lessionname) {
        this.lessionname = lessionname;
    }

    public String getLessionname() {
        return lessionname;
    }

    /**
     * Expects the unprefixed path. A value taken from getPicApp and passed back here would gain
     * the base a second time on the next read.
     */
    public void setPicApp(String picApp) {
        this.picApp = picApp;
    }

    /**
     * Plain concatenation with no separator added or removed. If BASE_URL ends with "/" and picApp
     * is "img/b.png", the result is that base directly followed by "img/b.png".
     */
    public String getPicApp() {
        return RetrofitHelper.BASE_URL + picApp;
    }

    public void setLanid(String lanid) {
        this.lanid = lanid;
    }

    public String getLanid() {
        return lanid;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setLessionid(String lessionid) {
        this.lessionid = lessionid;
    }

    public String getLessionid() {
        return lessionid;
    }

    public void setTraintype(String traintype) {
        this.traintype = traintype;
    }

    public String getTraintype() {
        return traintype;
    }

    public void setFitStr(String fitStr) {
        this.fitStr = fitStr;
    }

    public String getFitStr() {
        return fitStr;
    }

    public void setSaledNum(String saledNum) {
        this.saledNum = saledNum;
    }

    public String getSaledNum() {
        return saledNum;
    }

    /**
     * Quotes every value, ints included, so an isSaled of 0 appears as is_saled = '0'. picApp
     * appears raw, without the base URL.
     */
    @Override
    public String toString() {
        return
                "LessonResponse{" +
                        "master_id = '" + masterId + '\'' +
                        ",teacher_name = '" + teacherName + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",extype = '" + extype + '\'' +
                        ",is_attentioned = '" + isAttentioned + '\'' +
                        ",body = '" + body + '\'' +
                        ",paper_id = '" + paperId + '\'' +
                        ",bgtime = '" + bgtime + '\'' +
                        ",is_saled = '" + isSaled + '\'' +
                        ",fit = '" + fit + '\'' +
                        ",to_type = '" + toType + '\'' +
                        ",learn_cycle_str = '" + learnCycleStr + '\'' +
                        ",class_period = '" + classPeriod + '\'' +
                        ",commend_num = '" + commendNum + '\'' +
                        ",test_lesson_num = '" + testLessonNum + '\'' +
                        ",lessionnum = '" + lessionnum + '\'' +
                        ",salesprice = '" + salesprice + '\'' +
                        ",to_type_str = '" + toTypeStr + '\'' +
                        ",lessionname = '" + lessionname + '\'' +
                        ",pic_app = '" + picApp + '\'' +
                        ",lanid = '" + lanid + '\'' +
                        ",fans_num = '" + fansNum + '\'' +
                        ",lessionid = '" + lessionid + '\'' +
                        ",traintype = '" + traintype + '\'' +
                        ",fit_str = '" + fitStr + '\'' +
                        ",saled_num = '" + saledNum + '\'' +
                        "}";
    }
}
