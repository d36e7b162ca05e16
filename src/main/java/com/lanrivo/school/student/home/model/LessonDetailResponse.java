/*
 * Holds one decoded JSON record. Gson fills each private field from the key named in its
 * @SerializedName, and the getters and setters then read and replace those values without checks.
 * Most values are kept as the raw text the server sent. isAttentioned, isSaled, isOver, is_commend
 * and students_num are ints, and wareList is a list of untyped elements. getPicApp is the only
 * accessor that derives a value: it puts RetrofitHelper.BASE_URL in front of the stored path. The
 * fields are the only state, no call order is required, and toString renders the fields as one
 * string.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no explicit serialVersionUID, so Java derives the ID from the
 * class's shape. Adding, removing or retyping a field changes that ID, and bytes written under the
 * earlier shape will no longer read back as this class. Gson can build instances through the
 * implicit no-argument constructor.
 */
public class LessonDetailResponse implements Serializable {

    /**
     * Each annotation names the JSON key Gson maps to the field below it. Renaming the Java field
     * keeps the mapping, but changing the quoted string breaks it. When a key is absent from the
     * JSON, its String field stays null.
     */
    @SerializedName("master_id")
    private String masterId;
    /**
     * Id fields such as publisher_id, creator_id, industry_id and lessionid are Strings. An id
     * sent as the JSON number 42 arrives as the text "42", so comparisons between ids are text
     * comparisons.
     */
    @SerializedName("publisher_id")
    private String publisherId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("apply_update")
    private String applyUpdate;
    @SerializedName("lesstype_id")
    private String lesstypeId;
    @SerializedName("body")
    private String body;
    @SerializedName("paper_id")
    private String paperId;
    @SerializedName("bgtime")
    private String bgtime;
    @SerializedName("fit")
    private String fit;
    @SerializedName("commend_num")
    private String commendNum;
    @SerializedName("roottype_id")
    private String roottypeId;
    /**
     * Time values such as publish_time, bgtime, addtime and lastupdate are stored exactly as
     * received. This class does no date parsing, formatting or time-zone handling.
     */
    @SerializedName("publish_time")
    private String publishTime;
    @SerializedName("test_lesson_num")
    private String testLessonNum;
    @SerializedName("to_object")
    private String toObject;
    @SerializedName("pic_web")
    private String picWeb;
    @SerializedName("lessionname")
    private String lessionname;
    @SerializedName("pic_web_small")
    private String picWebSmall;
    /**
     * The plain and _str keys are decoded independently from separate keys: status/status_str,
     * fit/fit_str, to_type/to_type_str, is_recommend/is_recommend_str and
     * learn_cycle/learn_cycle_str. No setter updates the companion field, so code that changes one
     * value must set the other itself if both are shown.
     */
    @SerializedName("status_str")
    private String statusStr;
    @SerializedName("otherdesc")
    private String otherdesc;
    @SerializedName("lessionget")
    private String lessionget;
    /**
     * Counts such as fans_num, commend_num, saled_num and lessionnum are kept as text. Gson's
     * String handling also accepts a JSON number, so 12 and "12" both arrive as "12", and callers
     * must parse before comparing or adding.
     */
    @SerializedName("fans_num")
    private String fansNum;
    @SerializedName("traintype")
    private String traintype;
    @SerializedName("is_recommend")
    private String isRecommend;
    @SerializedName("creator_id")
    private String creatorId;
    @SerializedName("is_checked")
    private String isChecked;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("lastupdate")
    private String lastupdate;
    @SerializedName("status")
    private String status;
    @SerializedName("industry_id")
    private String industryId;
    @SerializedName("extype")
    private String extype;
    /**
     * Unlike most neighbours this is an int. A missing key leaves 0, a JSON number or a numeric
     * string such as "1" converts to 1, and a non-numeric string makes Gson fail the whole parse.
     */
    @SerializedName("is_attentioned")
    private int isAttentioned;
    @SerializedName("is_saled")
    private int isSaled;
    @SerializedName("to_type")
    private String toType;
    @SerializedName("learn_cycle_str")
    private String learnCycleStr;
    @SerializedName("param_gangwei")
    private String paramGangwei;
    @SerializedName("is_diy")
    private String isDiy;
    @SerializedName("class_period")
    private String classPeriod;
    @SerializedName("is_over")
    private int isOver;
    @SerializedName("periods")
    private String periods;
    @SerializedName("lessionnum")
    private String lessionnum;
    /**
     * Prices (salesprice, groupprice, prefprice) and saled_money stay as the text sent. No
     * rounding or currency handling happens here, so any arithmetic needs an explicit parse by the
     * caller.
     */
    @SerializedName("salesprice")
    private String salesprice;
    @SerializedName("org_str")
    private String orgStr;
    @SerializedName("to_type_str")
    private String toTypeStr;
    @SerializedName("publisher_name")
    private String publisherName;
    /**
     * Holds the path exactly as decoded. Only getPicApp adds the base URL, so this field,
     * setPicApp and toString all work with the unprefixed value.
     */
    @SerializedName("pic_app")
    private String picApp;
    @SerializedName("lanid")
    private String lanid;
    @SerializedName("lesstype_map")
    private String lesstypeMap;
    @SerializedName("lessionid")
    private String lessionid;
    @SerializedName("groupprice")
    private String groupprice;
    @SerializedName("learn_cycle")
    private String learnCycle;
    @SerializedName("childids")
    private String childids;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("gangwei_str")
    private String gangweiStr;
    @SerializedName("creator_name")
    private String creatorName;
    @SerializedName("saled_money")
    private String saledMoney;
    @SerializedName("fit_str")
    private String fitStr;
    @SerializedName("saled_num")
    private String saledNum;
    @SerializedName("prefprice")
    private String prefprice;
    @SerializedName("is_recommend_str")
    private String isRecommendStr;
    /**
     * is_commend and students_num are ints whose accessors keep the underscore spelling of the
     * field names. A missing key reads back as 0, which the getters cannot tell apart from a real
     * 0.
     */
    @SerializedName("is_commend")
    private int is_commend;
    @SerializedName("students_num")
    private int students_num;

    /**
     * Declared with Object elements, so Gson builds each element from its JSON shape rather than a
     * model class: objects become maps, arrays become lists, numbers become Double and strings
     * stay String. A missing key leaves this null, not an empty list.
     */
    @SerializedName("ware_list")
    private List<Object> wareList;

    public int getStudents_num() {
        return students_num;
    }

    public void setStudents_num(int students_num) {
        this.students_num = students_num;
    }

    public int getIs_commend() {
        return is_commend;
    }

    public void setIs_commend(int is_commend) {
        this.is_commend = is_commend;
    }

    /**
     * Each setter stores its argument as given, accepting null or empty text. No other field is
     * touched, so related values are not kept in step.
     */
    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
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

    public void setApplyUpdate(String applyUpdate) {
        this.applyUpdate = applyUpdate;
    }

    public String getApplyUpdate() {
        return applyUpdate;
    }

    public void setLesstypeId(String lesstypeId) {
        this.lesstypeId = lesstypeId;
    }

    public String getLesstypeId() {
        return lesstypeId;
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

    public void setFit(String fit) {
        this.fit = fit;
    }

    public String getFit() {
        return fit;
    }

    public void setCommendNum(String commendNum) {
        this.commendNum = commendNum;
    }

    public String getCommendNum() {
        return commendNum;
    }

    public void setRoottypeId(String roottypeId) {
        this.roottypeId = roottypeId;
    }

    public String getRoottypeId() {
        return roottypeId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setTestLessonNum(String testLessonNum) {
        this.testLessonNum = testLessonNum;
    }

    public String getTestLessonNum() {
        return testLessonNum;
    }

    public void setToObject(String toObject) {
        this.toObject = toObject;
    }

    public String getToObject() {
        return toObject;
    }

    public void setPicWeb(String picWeb) {
        this.picWeb = picWeb;
    }

    public String getPicWeb() {
        return picWeb;
    }

    public void setLessionname(String lessionname) {
        this.lessionname = lessionname;
    }

    public String getLessionname() {
        return lessionname;
    }

    public void setPicWebSmall(String picWebSmall) {
        this.picWebSmall = picWebSmall;
    }

    public String getPicWebSmall() {
        return picWebSmall;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setOtherdesc(String otherdesc) {
        this.otherdesc = otherdesc;
    }

    public String getOtherdesc() {
        return otherdesc;
    }

    public void setLessionget(String lessionget) {
        this.lessionget = lessionget;
    }

    public String getLessionget() {
        return lessionget;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setTraintype(String traintype) {
        this.traintype = traintype;
    }

    public String getTraintype() {
        return traintype;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setExtype(String extype) {
        this.extype = extype;
    }

    public String getExtype() {
        return extype;
    }

    /**
     * Any int is accepted here and in the other int setters; nothing limits these flags to 0 and
     * 1.
     */
    public void setIsAttentioned(int isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public int getIsAttentioned() {
        return isAttentioned;
    }

    public void setIsSaled(int isSaled) {
        this.isSaled = isSaled;
    }

    public int getIsSaled() {
        return isSaled;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getWareList and in toString.
     */
    public void setWareList(List<Object> wareList) {
        this.wareList = wareList;
    }

    /**
     * Returns the stored reference, which is null when the JSON had no ware_list key; callers that
     * iterate must allow for that.
     */
    public List<Object> getWareList() {
        return wareList;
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

    public void setParamGangwei(String paramGangwei) {
        this.paramGangwei = paramGangwei;
    }

    public String getParamGangwei() {
        return paramGangwei;
    }

    public void setIsDiy(String isDiy) {
        this.isDiy = isDiy;
    }

    public String getIsDiy() {
        return isDiy;
    }

    public void setClassPeriod(String classPeriod) {
        this.classPeriod = classPeriod;
    }

    public String getClassPeriod() {
        return classPeriod;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPeriods() {
        return periods;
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

    public void setOrgStr(String orgStr) {
        this.orgStr = orgStr;
    }

    public String getOrgStr() {
        return orgStr;
    }

    public void setToTypeStr(String toTypeStr) {
        this.toTypeStr = toTypeStr;
    }

    public String getToTypeStr() {
        return toTypeStr;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherName() {
        return publisherName;
    }

    /**
     * Expects the unprefixed path. Passing in a value read from getPicApp would store the base,
     * and the next read would prefix it a second time.
     */
    public void setPicApp(String picApp) {
        this.picApp = picApp;
    }

    /**
     * Joins the base and the stored path by plain concatenation, adding no separator and trimming
     * none. If BASE_URL ends with "/" and picApp is "upload/a.png", the result is that base
     * directly followed by "upload/a.png".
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

    public void setLesstypeMap(String lesstypeMap) {
        this.lesstypeMap = lesstypeMap;
    }

    public String getLesstypeMap() {
        return lesstypeMap;
    }

    public void setLessionid(String lessionid) {
        this.lessionid = lessionid;
    }

    public String getLessionid() {
        return lessionid;
    }

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getGroupprice() {
        return groupprice;
    }

    public void setLearnCycle(String learnCycle) {
        this.learnCycle = learnCycle;
    }

    public String getLearnCycle() {
        return learnCycle;
    }

    public void setChildids(String childids) {
        this.childids = childids;
    }

    public String getChildids() {
        return childids;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setGangweiStr(String gangweiStr) {
        this.gangweiStr = gangweiStr;
    }

    public String getGangweiStr() {
        return gangweiStr;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setSaledMoney(String saledMoney) {
        this.saledMoney = saledMoney;
    }

    public String getSaledMoney() {
        return saledMoney;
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

    public void setPrefprice(String prefprice) {
        this.prefprice = prefprice;
    }

    public String getPrefprice() {
        return prefprice;
    }

    public void setIsRecommendStr(String isRecommendStr) {
        this.isRecommendStr = isRecommendStr;
    }

    public String getIsRecommendStr() {
        return isRecommendStr;
    }

    /**
     * Lists fields under their JSON key names with each value in single quotes, ints included, so
     * an isAttentioned of 1 appears as is_attentioned = '1'. is_commend and students_num are not
     * part of the output.
     */
    @Override
    public String toString() {
        // String concatenation converts each value with String.valueOf, so a null field shows as
        // null and wareList shows through the list's own toString. picApp appears without the base
        // URL that getPicApp would add.
        return
                "LessonDetailResponse{" +
                        "master_id = '" + masterId + '\'' +
                        ",publisher_id = '" + publisherId + '\'' +
                        ",teacher_name = '" + teacherName + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",apply_update = '" + applyUpdate + '\'' +
                        ",lesstype_id = '" + lesstypeId + '\'' +
                        ",body = '" + body + '\'' +
                        ",paper_id = '" + paperId + '\'' +
                        ",bgtime = '" + bgtime + '\'' +
                        ",fit = '" + fit + '\'' +
                        ",commend_num = '" + commendNum + '\'' +
                        ",roottype_id = '" + roottypeId + '\'' +
                        ",publish_time = '" + publishTime + '\'' +
                        ",test_lesson_num = '" + testLessonNum + '\'' +
                        ",to_object = '" + toObject + '\'' +
                        ",pic_web = '" + picWeb + '\'' +
                        ",lessionname = '" + lessionname + '\'' +
                        ",pic_web_small = '" + picWebSmall + '\'' +
                        ",status_str = '" + statusStr + '\'' +
                        ",otherdesc = '" + otherdesc + '\'' +
                        ",lessionget = '" + lessionget + '\'' +
                        ",fans_num = '" + fansNum + '\'' +
                        ",traintype = '" + traintype + '\'' +
                        ",is_recommend = '" + isRecommend + '\'' +
                        ",creator_id = '" + creatorId + '\'' +
                        ",is_checked = '" + isChecked + '\'' +
                        ",short_name = '" + shortName + '\'' +
                        ",lastupdate = '" + lastupdate + '\'' +
                        ",status = '" + status + '\'' +
                        ",industry_id = '" + industryId + '\'' +
                        ",extype = '" + extype + '\'' +
                        ",is_attentioned = '" + isAttentioned + '\'' +
                        ",is_saled = '" + isSaled + '\'' +
                        ",ware_list = '" + wareList + '\'' +
                        ",to_type = '" + toType + '\'' +
                        ",learn_cycle_str = '" + learnCycleStr + '\'' +
                        ",param_gangwei = '" + paramGangwei + '\'' +
                        ",is_diy = '" + isDiy + '\'' +
                        ",class_period = '" + classPeriod + '\'' +
                        ",is_over = '" + isOver + '\'' +
                        ",periods = '" + periods + '\'' +
                        ",lessionnum = '" + lessionnum + '\'' +
                        ",salesprice = '" + salesprice + '\'' +
                        ",org_str = '" + orgStr + '\'' +
                        ",to_type_str = '" + toTypeStr + '\'' +
                        ",publisher_name = '" + publisherName + '\'' +
                        ",pic_app = '" + picApp + '\'' +
                        ",lanid = '" + lanid + '\'' +
                        ",lesstype_map = '" + lesstypeMap + '\'' +
                        ",lessionid = '" + lessionid + '\'' +
                        ",groupprice = '" + groupprice + '\'' +
                        ",learn_cycle = '" + learnCycle + '\'' +
                        ",childids = '" + childids + '\'' +
                        ",addtime = '" + addtime + '\'' +
                        ",gangwei_str = '" + gangweiStr + '\'' +
                        ",creator_name = '" + creatorName + '\'' +
                        ",saled_money = '" + saledMoney + '\'' +
                        ",fit_str = '" + fitStr + '\'' +
                        ",saled_num = '" + saledNum + '\'' +
                        ",prefprice = '" + prefprice + '\'' +
                        ",is_recommend_str = '" + isRecommendStr + '\'' +
                        "}";
    }
}
