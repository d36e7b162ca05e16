/*
 * Describes one organization as delivered in JSON and parsed by Gson through the @SerializedName
 * keys, all as Strings except a single int field. Most getters return the stored value unchanged,
 * but getZizhiPic, getAvatar and getUrl prepend RetrofitHelper.BASE_URL on every call, so those
 * fields hold the server's value while callers receive the joined string. The class implements
 * Serializable so a parsed instance can be written out whole by Java serialization, and toString
 * prints the stored values without that prefix.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape;
 * adding or removing fields changes it and makes previously serialized instances unreadable.
 */
public class OrganizationResponse implements Serializable {

    /**
     * Paired with is_check, and status_str likewise with status; both halves arrive from the
     * server and setting one does not update the other.
     */
    @SerializedName("ischeck_str")
    private String ischeckStr;

    @SerializedName("faren")
    private String faren;

    /**
     * Area, city and province ids are Strings, so they must be compared with equals rather than
     * ==.
     */
    @SerializedName("area_id")
    private String areaId;

    @SerializedName("content")
    private String content;

    @SerializedName("password")
    private String password;

    @SerializedName("hexinjingzhengli")
    private String hexinjingzhengli;

    @SerializedName("create_datetime")
    private String createDatetime;

    @SerializedName("guimo")
    private String guimo;

    @SerializedName("city_id")
    private String cityId;

    @SerializedName("status")
    private String status;

    @SerializedName("is_check")
    private String isCheck;

    @SerializedName("contact_mobile")
    private String contactMobile;

    @SerializedName("youshi")
    private String youshi;

    @SerializedName("is_recommend")
    private String isRecommend;

    /**
     * The same org_id key appears in the other organization models here, each holding it as a
     * String.
     */
    @SerializedName("org_id")
    private String orgId;

    /**
     * A primitive int, so when the JSON lacks class_num Gson leaves it at 0, which callers cannot
     * tell apart from a real zero.
     */
    @SerializedName("class_num")
    private int class_num;

    @SerializedName("city_name")
    private String cityName;
    @SerializedName("province_id")
    private String provinceId;

    @SerializedName("reg_step")
    private String regStep;

    @SerializedName("org_name")
    private String orgName;

    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("address")
    private String address;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("first_char")
    private String firstChar;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("zhizhao_pic")
    private String zhizhaoPic;

    @SerializedName("status_str")
    private String statusStr;

    @SerializedName("zizhi_pic")
    private String zizhiPic;

    @SerializedName("lesson_intro")
    private String lessonIntro;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("avatar_small")
    private String avatarSmall;

    @SerializedName("url")
    private String url;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getClass_num() {
        return class_num;
    }

    public void setClass_num(int class_num) {
        this.class_num = class_num;
    }

    public void setIscheckStr(String ischeckStr) {
        this.ischeckStr = ischeckStr;
    }

    public String getIscheckStr() {
        return ischeckStr;
    }

    public void setFaren(String faren) {
        this.faren = faren;
    }

    public String getFaren() {
        return faren;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setHexinjingzhengli(String hexinjingzhengli) {
        this.hexinjingzhengli = hexinjingzhengli;
    }

    public String getHexinjingzhengli() {
        return hexinjingzhengli;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setRegStep(String regStep) {
        this.regStep = regStep;
    }

    public String getRegStep() {
        return regStep;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setZhizhaoPic(String zhizhaoPic) {
        this.zhizhaoPic = zhizhaoPic;
    }

    public String getZhizhaoPic() {
        return zhizhaoPic;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Stores the value raw; passing a result of getZizhiPic back in would put the base prefix into
     * the field, and the next get would add it a second time.
     */
    public void setZizhiPic(String zizhiPic) {
        this.zizhiPic = zizhiPic;
    }

    /**
     * Joins RetrofitHelper.BASE_URL and the stored value with no separator, e.g. a stored
     * img/a.png yields BASE_URL followed directly by img/a.png, so any slash must come from one of
     * the two strings. When zizhiPic is null the result is not null but ends in the text null, so
     * a null check on the return value never fires.
     */
    public String getZizhiPic() {
        return RetrofitHelper.BASE_URL + zizhiPic;
    }

    public void setLessonIntro(String lessonIntro) {
        this.lessonIntro = lessonIntro;
    }

    public String getLessonIntro() {
        return lessonIntro;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Same joining as getZizhiPic: the base prefix is added on each call, and a null avatar gives
     * a string ending in null rather than null.
     */
    public String getAvatar() {
        return RetrofitHelper.BASE_URL + avatar;
    }

    public void setAvatarSmall(String avatarSmall) {
        this.avatarSmall = avatarSmall;
    }

    /**
     * Unlike getAvatar, returns the stored value as is, with no base prefix added.
     */
    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        // Prepends the base prefix the same way, so the url field itself keeps the server's value
        // and setUrl should receive that raw value, not a result of this getter.
        return RetrofitHelper.BASE_URL+url;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setYoushi(String youshi) {
        this.youshi = youshi;
    }

    public String getYoushi() {
        return youshi;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setGuimo(String guimo) {
        this.guimo = guimo;
    }

    public String getGuimo() {
        return guimo;
    }

    @Override
    public String toString() {
        // Prints the raw stored fields, so zizhi_pic, avatar and url appear without the base
        // prefix their getters add; the labels are the JSON keys.
        return
                "OrganizationResponse{" +
                        "ischeck_str = '" + ischeckStr + '\'' +
                        ",faren = '" + faren + '\'' +
                        ",area_id = '" + areaId + '\'' +
                        ",content = '" + content + '\'' +
                        ",password = '" + password + '\'' +
                        ",hexinjingzhengli = '" + hexinjingzhengli + '\'' +
                        ",create_datetime = '" + createDatetime + '\'' +
                        ",reg_step = '" + regStep + '\'' +
                        ",org_name = '" + orgName + '\'' +
                        ",contact_name = '" + contactName + '\'' +
                        ",address = '" + address + '\'' +
                        ",create_time = '" + createTime + '\'' +
                        ",first_char = '" + firstChar + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",zhizhao_pic = '" + zhizhaoPic + '\'' +
                        ",status_str = '" + statusStr + '\'' +
                        ",zizhi_pic = '" + zizhiPic + '\'' +
                        ",lesson_intro = '" + lessonIntro + '\'' +
                        ",avatar = '" + avatar + '\'' +
                        ",avatar_small = '" + avatarSmall + '\'' +
                        ",url = '" + url + '\'' +
                        ",province_id = '" + provinceId + '\'' +
                        ",org_id = '" + orgId + '\'' +
                        ",is_recommend = '" + isRecommend + '\'' +
                        ",youshi = '" + youshi + '\'' +
                        ",contact_mobile = '" + contactMobile + '\'' +
                        ",is_check = '" + isCheck + '\'' +
                        ",status = '" + status + '\'' +
                        ",city_id = '" + cityId + '\'' +
                        ",guimo = '" + guimo + '\'' +
                        "}";
    }
}
