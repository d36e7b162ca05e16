/*
 * Holds one user profile as decoded from JSON and, in part, as a row of a local ORMLite table
 * named Profile. Gson fills fields by their SerializedName keys, while ORMLite reads and writes
 * only the four fields carrying DatabaseField. A profile loaded back from the table therefore has
 * just its id, real name, user id and avatar set, with other reference fields null and other
 * primitives zero. Linked profiles arrive as JSON arrays under parent_info and child_info, but the
 * accessors expose only the first element of each. toString gives a one-line dump with two fields
 * masked.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The table name is fixed here, and the columns come only from the DatabaseField annotations
 * below. Serializable lets a whole instance travel through Java serialization, including the
 * nested lists, whose elements are this same class. Behaviour beyond plain storage lives only in
 * the two linked-profile getters, setChild_info and toString.
 */
@DatabaseTable(tableName = "Profile")

public class ProfileResponse implements Serializable {

    /**
     * generatedId means ORMLite fills this value when a row is created and uses it to pick the row
     * for later updates and deletes. It is the only field without a SerializedName, so which JSON
     * key could fill it depends on the Gson naming policy in use.
     */
    @DatabaseField(generatedId =true)
    private int id;
    /**
     * This and every later field without DatabaseField exists only in memory and in Java
     * serialization. ORMLite skips it, so a value set here is gone after a profile is written to
     * the Profile table and read back.
     */
    @SerializedName("auth_id")
    private String authId;
    @SerializedName("org_id")
    private String orgId;
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    /**
     * The column name matches the JSON key, so the same snake_case name is used both in the table
     * and in the payload.
     */
    @SerializedName("real_name")
    @DatabaseField(columnName = "real_name")
    private String realName;
    /**
     * Primitive int, so a missing key or a JSON null leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("sex")
    private int sex;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("workno")
    private String workno;
    @SerializedName("qq")
    private String qq;
    @SerializedName("project_no")
    private String projectNo;
    @SerializedName("industry_id")
    private String industryId;
    @SerializedName("position_id")
    private String positionId;
    @SerializedName("work_exp")
    private String workExp;
    @SerializedName("company")
    private String company;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("county_id")
    private String countyId;
    @SerializedName("content")
    private String content;
    /**
     * Dates and times such as this one are kept as the decoded text; nothing in this class parses
     * or checks their format.
     */
    @SerializedName("regdate")
    private String regdate;
    @SerializedName("lastdate")
    private String lastdate;
    /**
     * Counts like this are strings as decoded. A caller that needs arithmetic must parse them and
     * handle null or non-numeric text itself.
     */
    @SerializedName("loginnum")
    private String loginnum;

    /**
     * Stored in column user_id, separate from the generated row id. The annotation sets no
     * uniqueness, so this value alone does not stop a second row for the same user.
     */
    @DatabaseField(columnName = "user_id")
    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String nickName;//用户名昵称
    /**
     * Third persisted string column. The avator_icon key further down is a different key feeding a
     * different field that is not stored.
     */
    @DatabaseField(columnName = "avatar")
    @SerializedName("avatar")
    private String avatar;//用户头像
    @SerializedName("fans_num")
    private String fansNum;//用户粉丝
    @SerializedName("zhuli_id")
    private String zhuliId;//	主理id
    @SerializedName("is_master")
    private String isMaster;//	是否是大师
    @SerializedName("is_student")
    private String isStudent;//是否是学员
    @SerializedName("is_commend")
    private int isCommend;//是否推荐给他人
    @SerializedName("level_name")
    private String levelName;//	等级名称
    @SerializedName("param_gangwei")
    private String paramGangwei;//岗位序号
    @SerializedName("gangwei_str")
    private String gangweiStr;//岗位名称
    @SerializedName("is_write_off")
    private String isWriteOff;
    @SerializedName("attention_lesson_num")
    private String attentionLessonNum;//关注课程数
    @SerializedName("attention_master_num")
    private String attentionMasterNum;//关注大师数
    @SerializedName("attention_zhongchou_num")
    private String attentionZhongchouNum;//关注众筹数
    @SerializedName("attention_student_num")
    private String attentionStudentNum;//关注合伙人数
    @SerializedName("order_num")
    private String orderNum;//订单数
    @SerializedName("jhj_url")
    private String jhjUrl;//主页链接
    @SerializedName("job_num")
    private String jobNum;
    @SerializedName("org_str")
    private String orgStr;//训练营字段
    @SerializedName("certificate_img")
    private String certificate_img;//	资格证
    /**
     * A float, so a decoded decimal is rounded to the nearest float. For example 0.1 is held as
     * 0.100000001490116..., so sums and equality checks should not expect exact decimal results.
     */
    @SerializedName("balance")
    private float balance;//聚分
    @SerializedName("share_num")
    private int shareNum;
    /**
     * Package-private rather than private, so classes in this package can read or write it
     * directly as well as through its accessors.
     */
    @SerializedName("two_dimension_code")
    String two_dimension_code;

    @SerializedName("students_num")
    private int students_num;

    /**
     * is_check here and ischeck below are two distinct JSON keys feeding two distinct fields. Gson
     * matches keys exactly, so neither one fills the other.
     */
    @SerializedName("is_check")
    private String isCheck;//主理人状态
    @SerializedName("qrurl")
    private String qrurl;
    @SerializedName("is_veirfiy")
    private String isVeirfiy;//证书是否可验证
    @SerializedName("firstidentity")
    private String firstidentity;//第一身份
    @SerializedName("industry_name")
    private String industryName;//行业
    @SerializedName("is_attentioned")
    private int isAttentioned;
    @SerializedName("vip")
    private String vip;
    @SerializedName("total_income")
    private String totalIncome;//	累积收益
    @SerializedName("total_pay")
    private String totalPay;//	学习投入
    @SerializedName("descs")
    private String descs;//描述
    /**
     * The key begins with a capital I. Gson key matching is case-sensitive, so a payload that uses
     * is_recommend leaves this field null.
     */
    @SerializedName("Is_recommend")
    private String isRecommend;//推荐合伙人
    @SerializedName("member_integration")
    private String memberIntegration;//会员积分
    @SerializedName("isgroup")
    private String isgroup;//主理合伙人标志
    @SerializedName("ischeck")
    private String ischeck;
    @SerializedName("isdel")
    private String isdel;
    @SerializedName("ismanage")
    private String ismanage;
    @SerializedName("isused")
    private String isused;
    @SerializedName("member_seniority")
    private String memberSeniority;//	会员财富
    @SerializedName("level_icon")
    private String levelIcon;//	大师icon徽章
    @SerializedName("continue_login_day")
    private String continueLoginDay;//	连续登陆天数
    @SerializedName("member_qualify_pic")
    private String memberQualifyPic;//	认证证书
    @SerializedName("member_appcert")
    private String memberAppcert;//	app答题证书
    @SerializedName("member_webcert")
    private String memberWebcert;//	测评证书
    @SerializedName("member_goodclicknum")
    private String memberGoodclicknum;//	好评数
    @SerializedName("member_qualify")
    private String memberQualify;//	认证标识
    @SerializedName("payaccount")
    private String payaccount;
    @SerializedName("member_honor_webicon")
    private String memberHonorWebicon;
    @SerializedName("member_honor_appicon")
    private String memberHonorAppicon;
    @SerializedName("certno")
    private String certno;
    @SerializedName("last_login_time")
    private String lastLoginTime;//	上次登录时间
    @SerializedName("position_str")
    private String positionStr;//职位字符串
    @SerializedName("im_token")
    private String imToken;//即时通讯token
    @SerializedName("score")
    private String score;
    @SerializedName("master_org_id")
    private String masterOrgId;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("original_role")
    private String originalRole;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("county_name")
    private String countyName;
    @SerializedName("avator_icon")
    private String avatorIcon;//	头像
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("test_lesson_num")
    private String testLessonNum;//未做试卷的数
    @SerializedName("master_check")
    private String masterCheck;//成为大师申请状态
    @SerializedName("good_skill")
    private String goodSkill;
    @SerializedName("exp")
    private String exp;
    @SerializedName("lesson_num")
    private String lessonNum;//课程数目
    /**
     * Decoded from a JSON array of full profiles, each of which may carry its own parent and child
     * lists. Callers see only the first element, through getParent_info.
     */
    @SerializedName("parent_info")
    private ArrayList<ProfileResponse> parent_info;
    /**
     * Filled by Gson from the JSON array, or created lazily by setChild_info. No accessor hands
     * the list itself out, so after decoding only this class changes it.
     */
    @SerializedName("child_info")
    private ArrayList<ProfileResponse> child_info;

    /**
     * Amounts here are strings, unlike the float balance, so they keep the exact decoded text with
     * no rounding.
     */
    @SerializedName("all_bonus")
    private String allBonus;
    @SerializedName("all_bonus_cashed")
    private String allBonusCashed;
    /**
     * int, so it stays 0 when the key is absent.
     */
    @SerializedName("can_change_org")
    private int can_change_org;
    @SerializedName("train_org_name")
    private String trainOrgName;
    /**
     * Returns 0 until ORMLite, Gson or setId assigns a value, because an int field starts at 0.
     */
    public int getId() {
        return id;
    }

    /**
     * After this change, a later ORMLite update or delete of this object targets whichever row has
     * the new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the first linked parent or null. A missing list and an empty list both give null,
     * and entries after index 0 are ignored, so for a JSON value of [A, B] the result is A.
     */
    public ProfileResponse getParent_info() {
        // The null test must come first; && stops before size() is called on a list that was never
        // set.
        if(parent_info!=null&&parent_info.size()!=0){
            return   parent_info.get(0);
        }else{
        return null;
        }
    }

    /**
     * Unlike setChild_info, this keeps the caller's list object itself. Later changes the caller
     * makes to that list show up in getParent_info, and passing null or an empty list makes it
     * return null.
     */
    public void setParent_info(ArrayList<ProfileResponse> parent_info) {
        this.parent_info = parent_info;
    }

    /**
     * Same rule as getParent_info: the first element or null. After setChild_info(null) the list
     * holds one null entry, so this also returns null.
     */
    public ProfileResponse getChild_info() {
        if(child_info !=null&& child_info.size()!=0){
            return  child_info.get(0);
        }else {
            return null;
        }
    }

    /**
     * Takes one profile, not a list, and makes it the only entry. The list is created on first
     * use, then cleared, so any profiles decoded from JSON are dropped. For a decoded list [A, B],
     * setChild_info(C) leaves [C].
     */
    public void setChild_info(ProfileResponse child_info) {
        if(this.child_info ==null){
            this.child_info =new ArrayList<>();
        }
        // Clearing works in place, so the same list object is reused rather than replaced on each
        // call.
        this.child_info.clear();
        this.child_info.add(child_info);
    }

    public String getCertificate_img() {
        return certificate_img;
    }

    public void setCertificate_img(String certificate_img) {
        this.certificate_img = certificate_img;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * int, so an absent share_num reads as 0 here.
     */
    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getTwo_dimension_code() {
        return two_dimension_code;
    }

    public void setTwo_dimension_code(String two_dimension_code) {
        this.two_dimension_code = two_dimension_code;
    }

    /**
     * Reads 0 both when students_num was absent and when it was sent as 0.
     */
    public int getStudents_num() {
        return students_num;
    }

    public void setStudents_num(int students_num) {
        this.students_num = students_num;
    }

    public String getMasterCheck() {
        return masterCheck;
    }

    public void setMasterCheck(String masterCheck) {
        this.masterCheck = masterCheck;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getContinueLoginDay() {
        return continueLoginDay;
    }

    public void setContinueLoginDay(String continueLoginDay) {
        this.continueLoginDay = continueLoginDay;
    }

    public String getIsVeirfiy() {
        return isVeirfiy;
    }

    public void setIsVeirfiy(String isVeirfiy) {
        this.isVeirfiy = isVeirfiy;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getMemberQualify() {
        return memberQualify;
    }

    public void setMemberQualify(String memberQualify) {
        this.memberQualify = memberQualify;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns the value unmasked; only toString hides it.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getMemberHonorAppicon() {
        return memberHonorAppicon;
    }

    public void setMemberHonorAppicon(String memberHonorAppicon) {
        this.memberHonorAppicon = memberHonorAppicon;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getTestLessonNum() {
        return testLessonNum;
    }

    public void setTestLessonNum(String testLessonNum) {
        this.testLessonNum = testLessonNum;
    }

    public String getMemberWebcert() {
        return memberWebcert;
    }

    public void setMemberWebcert(String memberWebcert) {
        this.memberWebcert = memberWebcert;
    }

    public String getPositionStr() {
        return positionStr;
    }

    public void setPositionStr(String positionStr) {
        this.positionStr = positionStr;
    }

    public String getIsgroup() {
        return isgroup;
    }

    public void setIsgroup(String isgroup) {
        this.isgroup = isgroup;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getMemberHonorWebicon() {
        return memberHonorWebicon;
    }

    public void setMemberHonorWebicon(String memberHonorWebicon) {
        this.memberHonorWebicon = memberHonorWebicon;
    }

    public String getGoodSkill() {
        return goodSkill;
    }

    public void setGoodSkill(String goodSkill) {
        this.goodSkill = goodSkill;
    }

    public String getMemberAppcert() {
        return memberAppcert;
    }

    public void setMemberAppcert(String memberAppcert) {
        this.memberAppcert = memberAppcert;
    }

    /**
     * Primitive int, so 0 covers both a missing key and an explicit 0.
     */
    public int getIsCommend() {
        return isCommend;
    }

    public void setIsCommend(int isCommend) {
        this.isCommend = isCommend;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getAttentionLessonNum() {
        return attentionLessonNum;
    }

    public void setAttentionLessonNum(String attentionLessonNum) {
        this.attentionLessonNum = attentionLessonNum;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getOriginalRole() {
        return originalRole;
    }

    public void setOriginalRole(String originalRole) {
        this.originalRole = originalRole;
    }

    /**
     * Persisted column. A value set through setUserId reaches the table only when the profile is
     * written back through ORMLite.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAttentionZhongchouNum() {
        return attentionZhongchouNum;
    }

    public void setAttentionZhongchouNum(String attentionZhongchouNum) {
        this.attentionZhongchouNum = attentionZhongchouNum;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getIsWriteOff() {
        return isWriteOff;
    }

    public void setIsWriteOff(String isWriteOff) {
        this.isWriteOff = isWriteOff;
    }

    public String getMemberGoodclicknum() {
        return memberGoodclicknum;
    }

    public void setMemberGoodclicknum(String memberGoodclicknum) {
        this.memberGoodclicknum = memberGoodclicknum;
    }

    public String getMemberQualifyPic() {
        return memberQualifyPic;
    }

    public void setMemberQualifyPic(String memberQualifyPic) {
        this.memberQualifyPic = memberQualifyPic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAttentionStudentNum() {
        return attentionStudentNum;
    }

    public void setAttentionStudentNum(String attentionStudentNum) {
        this.attentionStudentNum = attentionStudentNum;
    }

    public String getFirstidentity() {
        return firstidentity;
    }

    public void setFirstidentity(String firstidentity) {
        this.firstidentity = firstidentity;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMemberIntegration() {
        return memberIntegration;
    }

    public void setMemberIntegration(String memberIntegration) {
        this.memberIntegration = memberIntegration;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getQrurl() {
        return qrurl;
    }

    public void setQrurl(String qrurl) {
        this.qrurl = qrurl;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Changes the in-memory value of a stored column; the row keeps the old name until this object
     * is written through ORMLite.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }

    /**
     * int, so 0 both when the key is missing and when it is sent as 0.
     */
    public int getIsAttentioned() {
        return isAttentioned;
    }

    public void setIsAttentioned(int isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public String getIsStudent() {
        return isStudent;
    }

    public void setIsStudent(String isStudent) {
        this.isStudent = isStudent;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }

    public String getParamGangwei() {
        return paramGangwei;
    }

    public void setParamGangwei(String paramGangwei) {
        this.paramGangwei = paramGangwei;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getJhjUrl() {
        return jhjUrl;
    }

    public void setJhjUrl(String jhjUrl) {
        this.jhjUrl = jhjUrl;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getZhuliId() {
        return zhuliId;
    }

    public void setZhuliId(String zhuliId) {
        this.zhuliId = zhuliId;
    }

    public String getAttentionMasterNum() {
        return attentionMasterNum;
    }

    public void setAttentionMasterNum(String attentionMasterNum) {
        this.attentionMasterNum = attentionMasterNum;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getIsmanage() {
        return ismanage;
    }

    public void setIsmanage(String ismanage) {
        this.ismanage = ismanage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsused() {
        return isused;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    public String getMasterOrgId() {
        return masterOrgId;
    }

    public void setMasterOrgId(String masterOrgId) {
        this.masterOrgId = masterOrgId;
    }

    public String getOrgStr() {
        return orgStr;
    }

    public void setOrgStr(String orgStr) {
        this.orgStr = orgStr;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    /**
     * Returns 0 when the payload had no sex key or held null there.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMemberSeniority() {
        return memberSeniority;
    }

    public void setMemberSeniority(String memberSeniority) {
        this.memberSeniority = memberSeniority;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Stored column, so like setRealName this only changes the row when the object is written
     * back.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(String loginnum) {
        this.loginnum = loginnum;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getAvatorIcon() {
        return avatorIcon;
    }

    public void setAvatorIcon(String avatorIcon) {
        this.avatorIcon = avatorIcon;
    }

    public String getWorkno() {
        return workno;
    }

    public void setWorkno(String workno) {
        this.workno = workno;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getGangweiStr() {
        return gangweiStr;
    }

    public void setGangweiStr(String gangweiStr) {
        this.gangweiStr = gangweiStr;
    }

    public String getWorkExp() {
        return workExp;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAllBonus() {
        return allBonus;
    }

    public void setAllBonus(String allBonus) {
        this.allBonus = allBonus;
    }

    public String getAllBonusCashed() {
        return allBonusCashed;
    }

    public void setAllBonusCashed(String allBonusCashed) {
        this.allBonusCashed = allBonusCashed;
    }

    /**
     * Returns 0 when can_change_org was absent from the payload.
     */
    public int getCan_change_org() {
        return can_change_org;
    }

    public void setCan_change_org(int can_change_org) {
        this.can_change_org = can_change_org;
    }

    public String getTrainOrgName() {
        return trainOrgName;
    }

    public void setTrainOrgName(String trainOrgName) {
        this.trainOrgName = trainOrgName;
    }

    /**
     * Prints every field except certificate_img, balance, shareNum, two_dimension_code,
     * students_num, parent_info and child_info. Because the two lists are skipped, printing never
     * walks into linked profiles.
     */
    @Override
    public String toString() {
        // imToken and password show *** when set. When unset, the conditional yields a null
        // reference, which string concatenation writes as the text null, so an unset password
        // prints password='null'. Every other listed value appears exactly as stored.
        return "ProfileResponse{" +
                "id=" + id +
                ", masterCheck='" + masterCheck + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", continueLoginDay='" + continueLoginDay + '\'' +
                ", isVeirfiy='" + isVeirfiy + '\'' +
                ", imToken='" + (imToken == null ? null : "***") + '\'' +
                ", memberQualify='" + memberQualify + '\'' +
                ", score='" + score + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", countyId='" + countyId + '\'' +
                ", memberHonorAppicon='" + memberHonorAppicon + '\'' +
                ", roleId='" + roleId + '\'' +
                ", testLessonNum='" + testLessonNum + '\'' +
                ", memberWebcert='" + memberWebcert + '\'' +
                ", positionStr='" + positionStr + '\'' +
                ", isgroup='" + isgroup + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", vip='" + vip + '\'' +
                ", exp='" + exp + '\'' +
                ", qq='" + qq + '\'' +
                ", isMaster='" + isMaster + '\'' +
                ", memberHonorWebicon='" + memberHonorWebicon + '\'' +
                ", goodSkill='" + goodSkill + '\'' +
                ", memberAppcert='" + memberAppcert + '\'' +
                ", isCommend=" + isCommend +
                ", fansNum='" + fansNum + '\'' +
                ", attentionLessonNum='" + attentionLessonNum + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", totalPay='" + totalPay + '\'' +
                ", descs='" + descs + '\'' +
                ", totalIncome='" + totalIncome + '\'' +
                ", projectNo='" + projectNo + '\'' +
                ", levelName='" + levelName + '\'' +
                ", originalRole='" + originalRole + '\'' +
                ", userId='" + userId + '\'' +
                ", attentionZhongchouNum='" + attentionZhongchouNum + '\'' +
                ", orgId='" + orgId + '\'' +
                ", isWriteOff='" + isWriteOff + '\'' +
                ", memberGoodclicknum='" + memberGoodclicknum + '\'' +
                ", memberQualifyPic='" + memberQualifyPic + '\'' +
                ", nickName='" + nickName + '\'' +
                ", isCheck='" + isCheck + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", cityId='" + cityId + '\'' +
                ", attentionStudentNum='" + attentionStudentNum + '\'' +
                ", firstidentity='" + firstidentity + '\'' +
                ", positionId='" + positionId + '\'' +
                ", birthday='" + birthday + '\'' +
                ", memberIntegration='" + memberIntegration + '\'' +
                ", industryId='" + industryId + '\'' +
                ", qrurl='" + qrurl + '\'' +
                ", realName='" + realName + '\'' +
                ", lessonNum='" + lessonNum + '\'' +
                ", isAttentioned=" + isAttentioned +
                ", isStudent='" + isStudent + '\'' +
                ", lastdate='" + lastdate + '\'' +
                ", content='" + content + '\'' +
                ", ischeck='" + ischeck + '\'' +
                ", certno='" + certno + '\'' +
                ", paramGangwei='" + paramGangwei + '\'' +
                ", cityName='" + cityName + '\'' +
                ", jhjUrl='" + jhjUrl + '\'' +
                ", payaccount='" + payaccount + '\'' +
                ", jobNum='" + jobNum + '\'' +
                ", zhuliId='" + zhuliId + '\'' +
                ", attentionMasterNum='" + attentionMasterNum + '\'' +
                ", company='" + company + '\'' +
                ", isdel='" + isdel + '\'' +
                ", ismanage='" + ismanage + '\'' +
                ", email='" + email + '\'' +
                ", isused='" + isused + '\'' +
                ", masterOrgId='" + masterOrgId + '\'' +
                ", orgStr='" + orgStr + '\'' +
                ", industryName='" + industryName + '\'' +
                ", authId='" + authId + '\'' +
                ", sex=" + sex +
                ", mobile='" + mobile + '\'' +
                ", memberSeniority='" + memberSeniority + '\'' +
                ", avatar='" + avatar + '\'' +
                ", loginnum='" + loginnum + '\'' +
                ", countyName='" + countyName + '\'' +
                ", avatorIcon='" + avatorIcon + '\'' +
                ", workno='" + workno + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", gangweiStr='" + gangweiStr + '\'' +
                ", workExp='" + workExp + '\'' +
                ", regdate='" + regdate + '\'' +
                ", username='" + username + '\'' +
                ", allBonus='" + allBonus + '\'' +
                ", allBonusCashed='" + allBonusCashed + '\'' +
                ", can_change_org=" + can_change_org +
                ", trainOrgName='" + trainOrgName + '\'' +
                '}';
    }
}
