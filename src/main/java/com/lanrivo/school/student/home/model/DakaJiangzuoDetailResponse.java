/*
 * Maps one flat JSON object onto 56 private fields through Gson's SerializedName keys, so a Gson
 * parse fills the object and the plain setter and getter pairs expose each value. Fifty-three
 * fields are Strings and three (is_goon, get_percent, is_attentioned) are ints, so most numeric
 * and flag values reach callers as text they must parse. The one getter that alters its value is
 * getPicApp, which puts RetrofitHelper.BASE_URL in front of the stored path. toString prints every
 * field raw under its JSON key. No method depends on the order of calls to another, and nothing is
 * validated.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses to create the instance before it
 * fills fields. Any JSON key that is absent therefore leaves its String field null and its int
 * field 0. Neither equals nor hashCode is overridden, so two instances holding identical values
 * are still unequal under equals.
 */
public class DakaJiangzuoDetailResponse {
	/**
	 * Gson matches the JSON against the quoted annotation string, not the Java field name. The
	 * field can be renamed freely, but editing the quoted key stops the value from being read
	 * without any error, and the field stays null.
	 */
	@SerializedName("master_id")
	private String masterId;

	@SerializedName("publisher_id")
	private String publisherId;

	@SerializedName("teacher_name")
	private String teacherName;

	@SerializedName("notes")
	private String notes;

	@SerializedName("category_name")
	private String categoryName;

	/**
	 * end_datetime, end_date and end_days are three independent fields. Nothing here derives one
	 * from another, so changing one through its setter leaves the other two as they were.
	 */
	@SerializedName("end_datetime")
	private String endDatetime;

	@SerializedName("lesstype_id")
	private String lesstypeId;

	@SerializedName("cfpmname")
	private String cfpmname;

	@SerializedName("lesson_target")
	private String lessonTarget;

	@SerializedName("fit")
	private String fit;

	/**
	 * commend_num is typed String, as are fans_num, get_money, get_members, cfprice and
	 * cftotalprice. A JSON number under these keys is read as its text, so any arithmetic needs an
	 * explicit parse by the caller.
	 */
	@SerializedName("commend_num")
	private String commendNum;

	@SerializedName("roottype_id")
	private String roottypeId;

	@SerializedName("get_money")
	private String getMoney;

	/**
	 * The getters return pic_web and its middle and small variants exactly as received. Only
	 * pic_app's getter adds RetrofitHelper.BASE_URL, so these three stay in whatever form the JSON
	 * sent.
	 */
	@SerializedName("pic_web")
	private String picWeb;

	@SerializedName("cftotalprice")
	private String cftotalprice;

	/**
	 * Several values come in pairs: lanid_str with lanid, status_str with status, fit_str with
	 * fit, and learn_cycle_str with learn_cycle. Each field of a pair is parsed separately, and no
	 * method keeps the two in step.
	 */
	@SerializedName("lanid_str")
	private String lanidStr;

	@SerializedName("lesson_content")
	private String lessonContent;

	@SerializedName("pic_web_middle")
	private String picWebMiddle;

	@SerializedName("create_time")
	private String createTime;

	@SerializedName("lesson_time")
	private String lessonTime;

	@SerializedName("cflessionid")
	private String cflessionid;

	@SerializedName("pic_web_small")
	private String picWebSmall;

	@SerializedName("status_str")
	private String statusStr;

	@SerializedName("lesson_intro")
	private String lessonIntro;

	/**
	 * is_goon is one of only three int fields. Gson fills it from a JSON number, and a missing key
	 * leaves 0, which cannot be told apart from an explicit 0.
	 */
	@SerializedName("is_goon")
	private int isGoon;

	@SerializedName("fans_num")
	private String fansNum;

	@SerializedName("get_members")
	private String getMembers;

	@SerializedName("cfprice")
	private String cfprice;

	@SerializedName("traintype")
	private String traintype;

	@SerializedName("org_id")
	private String orgId;

	/**
	 * is_recommend, is_than_money and is_sucess are Strings, unlike the int is_goon and
	 * is_attentioned. Checks on them need a string comparison rather than an int comparison.
	 */
	@SerializedName("is_recommend")
	private String isRecommend;

	@SerializedName("creator_id")
	private String creatorId;

	/**
	 * cfend and cfstart are held as separate Strings, and no ordering between them is checked
	 * here.
	 */
	@SerializedName("cfend")
	private String cfend;

	@SerializedName("status")
	private String status;

	@SerializedName("end_date")
	private String endDate;

	@SerializedName("minpartake")
	private String minpartake;

	/**
	 * get_percent is held as an int, so only whole numbers fit it. getGetPercent returns it
	 * without scaling or clamping, so any bound on its range comes from the JSON alone.
	 */
	@SerializedName("get_percent")
	private int getPercent;

	@SerializedName("is_attentioned")
	private int isAttentioned;

	@SerializedName("learn_cycle_str")
	private String learnCycleStr;

	@SerializedName("param_gangwei")
	private String paramGangwei;

	@SerializedName("termbegins")
	private String termbegins;

	@SerializedName("is_than_money")
	private String isThanMoney;

	@SerializedName("is_sucess")
	private String isSucess;

	@SerializedName("org_name")
	private String orgName;

	@SerializedName("totaltrain")
	private String totaltrain;

	@SerializedName("repay")
	private String repay;

	@SerializedName("end_days")
	private String endDays;

	/**
	 * pic_app keeps the path exactly as parsed. Only getPicApp adds the base URL, and toString
	 * prints this raw value.
	 */
	@SerializedName("pic_app")
	private String picApp;

	@SerializedName("lanid")
	private String lanid;

	@SerializedName("lesstype_map")
	private String lesstypeMap;

	@SerializedName("learn_cycle")
	private String learnCycle;

	@SerializedName("lessonname")
	private String lessonname;

	@SerializedName("cfpmid")
	private String cfpmid;

	@SerializedName("creator_name")
	private String creatorName;

	@SerializedName("fit_str")
	private String fitStr;

	@SerializedName("cfstart")
	private String cfstart;

	/**
	 * Each setter stores its argument directly with no check, so null is accepted and the matching
	 * getter later returns it as is.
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

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getNotes() {
		return notes;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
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

	public void setCfpmname(String cfpmname) {
		this.cfpmname = cfpmname;
	}

	public String getCfpmname() {
		return cfpmname;
	}

	public void setLessonTarget(String lessonTarget) {
		this.lessonTarget = lessonTarget;
	}

	public String getLessonTarget() {
		return lessonTarget;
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

	public void setGetMoney(String getMoney) {
		this.getMoney = getMoney;
	}

	/**
	 * The doubled get in this name comes from the field name getMoney. The same pattern gives
	 * getGetMembers and getGetPercent.
	 */
	public String getGetMoney() {
		return getMoney;
	}

	public void setPicWeb(String picWeb) {
		this.picWeb = picWeb;
	}

	public String getPicWeb() {
		return picWeb;
	}

	public void setCftotalprice(String cftotalprice) {
		this.cftotalprice = cftotalprice;
	}

	public String getCftotalprice() {
		return cftotalprice;
	}

	public void setLanidStr(String lanidStr) {
		this.lanidStr = lanidStr;
	}

	public String getLanidStr() {
		return lanidStr;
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

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setLessonTime(String lessonTime) {
		this.lessonTime = lessonTime;
	}

	public String getLessonTime() {
		return lessonTime;
	}

	public void setCflessionid(String cflessionid) {
		this.cflessionid = cflessionid;
	}

	public String getCflessionid() {
		return cflessionid;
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

	public void setLessonIntro(String lessonIntro) {
		this.lessonIntro = lessonIntro;
	}

	public String getLessonIntro() {
		return lessonIntro;
	}

	public void setIsGoon(int isGoon) {
		this.isGoon = isGoon;
	}

	public int getIsGoon() {
		return isGoon;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	public String getFansNum() {
		return fansNum;
	}

	public void setGetMembers(String getMembers) {
		this.getMembers = getMembers;
	}

	public String getGetMembers() {
		return getMembers;
	}

	public void setCfprice(String cfprice) {
		this.cfprice = cfprice;
	}

	public String getCfprice() {
		return cfprice;
	}

	public void setTraintype(String traintype) {
		this.traintype = traintype;
	}

	public String getTraintype() {
		return traintype;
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

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCfend(String cfend) {
		this.cfend = cfend;
	}

	public String getCfend() {
		return cfend;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setMinpartake(String minpartake) {
		this.minpartake = minpartake;
	}

	public String getMinpartake() {
		return minpartake;
	}

	public void setGetPercent(int getPercent) {
		this.getPercent = getPercent;
	}

	public int getGetPercent() {
		return getPercent;
	}

	public void setIsAttentioned(int isAttentioned) {
		this.isAttentioned = isAttentioned;
	}

	public int getIsAttentioned() {
		return isAttentioned;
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

	public void setTermbegins(String termbegins) {
		this.termbegins = termbegins;
	}

	public String getTermbegins() {
		return termbegins;
	}

	public void setIsThanMoney(String isThanMoney) {
		this.isThanMoney = isThanMoney;
	}

	public String getIsThanMoney() {
		return isThanMoney;
	}

	public void setIsSucess(String isSucess) {
		this.isSucess = isSucess;
	}

	public String getIsSucess() {
		return isSucess;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setTotaltrain(String totaltrain) {
		this.totaltrain = totaltrain;
	}

	public String getTotaltrain() {
		return totaltrain;
	}

	public void setRepay(String repay) {
		this.repay = repay;
	}

	public String getRepay() {
		return repay;
	}

	public void setEndDays(String endDays) {
		this.endDays = endDays;
	}

	public String getEndDays() {
		return endDays;
	}

	/**
	 * Stores the argument as given. Because getPicApp prepends the base URL, passing a getPicApp
	 * result back in here would make a later getPicApp return the base URL twice.
	 */
	public void setPicApp(String picApp) {
		this.picApp = picApp;
	}

	/**
	 * Concatenates RetrofitHelper.BASE_URL with the stored path, adding no separator. A stored
	 * value p becomes BASE_URL followed by p. If picApp is null, Java string concatenation yields
	 * BASE_URL followed by the four letters null.
	 */
	public String getPicApp() {
		return RetrofitHelper.BASE_URL+picApp;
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

	public void setLearnCycle(String learnCycle) {
		this.learnCycle = learnCycle;
	}

	public String getLearnCycle() {
		return learnCycle;
	}

	public void setLessonname(String lessonname) {
		this.lessonname = lessonname;
	}

	public String getLessonname() {
		return lessonname;
	}

	public void setCfpmid(String cfpmid) {
		this.cfpmid = cfpmid;
	}

	public String getCfpmid() {
		return cfpmid;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setFitStr(String fitStr) {
		this.fitStr = fitStr;
	}

	public String getFitStr() {
		return fitStr;
	}

	public void setCfstart(String cfstart) {
		this.cfstart = cfstart;
	}

	public String getCfstart() {
		return cfstart;
	}

	/**
	 * Builds a string listing all 56 fields in declaration order, each as its JSON key = 'value'.
	 * The ints are quoted too, a null String shows as 'null', and pic_app shows the raw field
	 * rather than the prefixed getter result.
	 */
	@Override
 	public String toString(){
		// The whole text is one concatenation, so adding a field needs its own line here with the
		// matching key. Leaving a line out only drops that field from this text, not from parsing.
		return 
			"DakaJiangzuoDetailResponse{" + 
			"master_id = '" + masterId + '\'' + 
			",publisher_id = '" + publisherId + '\'' + 
			",teacher_name = '" + teacherName + '\'' + 
			",notes = '" + notes + '\'' + 
			",category_name = '" + categoryName + '\'' + 
			",end_datetime = '" + endDatetime + '\'' + 
			",lesstype_id = '" + lesstypeId + '\'' + 
			",cfpmname = '" + cfpmname + '\'' + 
			",lesson_target = '" + lessonTarget + '\'' + 
			",fit = '" + fit + '\'' + 
			",commend_num = '" + commendNum + '\'' + 
			",roottype_id = '" + roottypeId + '\'' + 
			",get_money = '" + getMoney + '\'' + 
			",pic_web = '" + picWeb + '\'' + 
			",cftotalprice = '" + cftotalprice + '\'' + 
			",lanid_str = '" + lanidStr + '\'' + 
			",lesson_content = '" + lessonContent + '\'' + 
			",pic_web_middle = '" + picWebMiddle + '\'' + 
			",create_time = '" + createTime + '\'' + 
			",lesson_time = '" + lessonTime + '\'' + 
			",cflessionid = '" + cflessionid + '\'' + 
			",pic_web_small = '" + picWebSmall + '\'' + 
			",status_str = '" + statusStr + '\'' + 
			",lesson_intro = '" + lessonIntro + '\'' + 
			",is_goon = '" + isGoon + '\'' + 
			",fans_num = '" + fansNum + '\'' + 
			",get_members = '" + getMembers + '\'' + 
			",cfprice = '" + cfprice + '\'' + 
			",traintype = '" + traintype + '\'' + 
			",org_id = '" + orgId + '\'' + 
			",is_recommend = '" + isRecommend + '\'' + 
			",creator_id = '" + creatorId + '\'' + 
			",cfend = '" + cfend + '\'' + 
			",status = '" + status + '\'' + 
			",end_date = '" + endDate + '\'' + 
			",minpartake = '" + minpartake + '\'' + 
			",get_percent = '" + getPercent + '\'' + 
			",is_attentioned = '" + isAttentioned + '\'' + 
			",learn_cycle_str = '" + learnCycleStr + '\'' + 
			",param_gangwei = '" + paramGangwei + '\'' + 
			",termbegins = '" + termbegins + '\'' + 
			",is_than_money = '" + isThanMoney + '\'' + 
			",is_sucess = '" + isSucess + '\'' + 
			",org_name = '" + orgName + '\'' + 
			",totaltrain = '" + totaltrain + '\'' + 
			",repay = '" + repay + '\'' + 
			",end_days = '" + endDays + '\'' + 
			",pic_app = '" + picApp + '\'' + 
			",lanid = '" + lanid + '\'' + 
			",lesstype_map = '" + lesstypeMap + '\'' + 
			",learn_cycle = '" + learnCycle + '\'' + 
			",lessonname = '" + lessonname + '\'' + 
			",cfpmid = '" + cfpmid + '\'' + 
			",creator_name = '" + creatorName + '\'' + 
			",fit_str = '" + fitStr + '\'' + 
			",cfstart = '" + cfstart + '\'' + 
			"}";
		}
}
