/*
 * Holds one order record that Gson decodes from JSON, binding each field to the key in its
 * @SerializedName annotation; the order of fields in the class does not matter to Gson. Most
 * values stay as strings, but several status and flag keys are ints, create_time is a long and
 * money is a float, so the server must send numbers for those keys. Only getPicApp changes a value
 * on read, joining it onto RetrofitHelper.BASE_URL. Because the class is Serializable, a decoded
 * order can be carried whole wherever Java serialization is used.
 */
package com.lanrivo.school.student.my.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and adding or renaming
 * any field makes orders serialized earlier unreadable.
 */
public class OrderResponse implements Serializable {

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("seller")
    private String seller;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("subject")
    private String subject;

    @SerializedName("refund_reason_ids")
    private String refundReasonIds;

    @SerializedName("createdate")
    private String createdate;

    /**
     * Declared as int rather than String, so a missing key leaves 0. A quoted number such as "1"
     * is still accepted, but text that is not a number, including an empty string, makes Gson
     * throw JsonSyntaxException and the whole object fails to decode.
     */
    @SerializedName("can_refund")
    private int canRefund;

    @SerializedName("is_attentioned")
    private int isAttentioned;

    /**
     * The same key family also appears below as student_type; both are stored as received, with no
     * check that they agree.
     */
    @SerializedName("student_type_str")
    private String studentTypeStr;

    /**
     * Kept as a String while money is a float, so one order carries amounts in two
     * representations, and this class never compares them.
     */
    @SerializedName("pay_money")
    private String payMoney;

    @SerializedName("student_name")
    private String studentName;

    /**
     * Handled like can_refund: callers get 0 when the key is absent, which cannot be told apart
     * from a real 0 sent by the server.
     */
    @SerializedName("order_status")
    private int orderStatus;

    /**
     * org_id and is_free keep snake_case Java names, so their accessors are getOrg_id and
     * getIs_free rather than the camelCase form used elsewhere, and toString prints neither.
     */
    @SerializedName("org_id")
    private String org_id;

    /**
     * Another int flag, passed through unchecked, so any integer the server sends is stored as is.
     */
    @SerializedName("is_free")
    private int is_free;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    /**
     * Setters store values unchanged. Gson does not call them, so validation added here would not
     * run on decoded data.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getSeller() {
        return seller;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setRefundReasonIds(String refundReasonIds) {
        this.refundReasonIds = refundReasonIds;
    }

    public String getRefundReasonIds() {
        return refundReasonIds;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCanRefund(int canRefund) {
        this.canRefund = canRefund;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public void setIsAttentioned(int isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public int getIsAttentioned() {
        return isAttentioned;
    }

    public void setStudentTypeStr(String studentTypeStr) {
        this.studentTypeStr = studentTypeStr;
    }

    public String getStudentTypeStr() {
        return studentTypeStr;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }


    /**
     * From here on, fields are declared between accessor methods. Gson binds by annotation, not by
     * position, so moving them changes nothing in decoding.
     */
    @SerializedName("param_gangwei")
    private String paramGangwei;

    public void setParamGangwei(String paramGangwei) {
        this.paramGangwei = paramGangwei;
    }

    public String getParamGangwei() {
        return paramGangwei;
    }

    @SerializedName("class_type")
    private String classType;

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassType() {
        return classType;
    }

    @SerializedName("data_id")
    private String dataId;

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataId() {
        return dataId;
    }

    @SerializedName("pay_type")
    private String payType;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    @SerializedName("refund_reason")
    private String refundReason;

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundReason() {
        return refundReason;
    }

    /**
     * is_online is a String while is_free and can_refund are ints, so this flag is compared as
     * text, and a missing key gives null rather than 0.
     */
    @SerializedName("is_online")
    private String isOnline;

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getIsOnline() {
        return isOnline;
    }

    @SerializedName("lessionnum")
    private String lessionnum;

    public void setLessionnum(String lessionnum) {
        this.lessionnum = lessionnum;
    }

    public String getLessionnum() {
        return lessionnum;
    }

    @SerializedName("student_type")
    private String studentType;

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getStudentType() {
        return studentType;
    }

    /**
     * An int, unlike the string status and type fields near it. refundStatus, orderStatus and
     * canRefund default to 0 when absent, while string fields default to null.
     */
    @SerializedName("refund_status")
    private int refundStatus;

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    @SerializedName("refuse_refund_reason")
    private String refuseRefundReason;

    public void setRefuseRefundReason(String refuseRefundReason) {
        this.refuseRefundReason = refuseRefundReason;
    }

    public String getRefuseRefundReason() {
        return refuseRefundReason;
    }

    /**
     * A long, kept separately from the string createdate. Gson reads a JSON number into it, and a
     * number with a fractional part or one beyond the long range fails to decode.
     */
    @SerializedName("create_time")
    private long createTime;

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    @SerializedName("mobile")
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    @SerializedName("lessionname")
    private String lessionname;

    public void setLessionname(String lessionname) {
        this.lessionname = lessionname;
    }

    public String getLessionname() {
        return lessionname;
    }

    /**
     * Stores the raw value; getPicApp adds the base-URL prefix only when the value is read.
     */
    @SerializedName("pic_app")
    private String picApp;

    public void setPicApp(String picApp) {
        this.picApp = picApp;
    }

    /**
     * Plain concatenation with no null or separator handling. Base "X/" and pic_app "c/1.jpg" give
     * "X/c/1.jpg", a missing value gives the base followed by null, and passing the result back to
     * setPicApp would add the prefix twice.
     */
    public String getPicApp() {
        return RetrofitHelper.BASE_URL + picApp;
    }

    @SerializedName("refuse_refund_time")
    private String refuseRefundTime;

    public void setRefuseRefundTime(String refuseRefundTime) {
        this.refuseRefundTime = refuseRefundTime;
    }

    public String getRefuseRefundTime() {
        return refuseRefundTime;
    }

    @SerializedName("lesson_salesprice")
    private String lessonSalesprice;

    public void setLessonSalesprice(String lessonSalesprice) {
        this.lessonSalesprice = lessonSalesprice;
    }

    public String getLessonSalesprice() {
        return lessonSalesprice;
    }

    @SerializedName("fans_num")
    private String fansNum;

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    @SerializedName("buyer")
    private String buyer;

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getBuyer() {
        return buyer;
    }

    @SerializedName("pay_time")
    private String payTime;

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    @SerializedName("lessionid")
    private String lessionid;

    public void setLessionid(String lessionid) {
        this.lessionid = lessionid;
    }

    public String getLessionid() {
        return lessionid;
    }

    @SerializedName("out_trade_no")
    private String outTradeNo;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * A float has a 24-bit significand, so whole values above 16777216 cannot all be stored
     * exactly (16777217 is read as 16777216), and fractional amounts carry binary rounding. A
     * missing key leaves 0.0.
     */
    @SerializedName("money")
    private float money;

    public void setMoney(float money) {
        this.money = money;
    }

    public float getMoney() {
        return money;
    }

    /**
     * Ids are strings, so numeric ids in the JSON arrive in their literal string form and compare
     * as text.
     */
    @SerializedName("user_id")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @SerializedName("to_user_id")
    private String toUserId;

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    /**
     * Because the field is a String, the JSON value must be a string or a number. An object or
     * array here makes Gson throw during decoding.
     */
    @SerializedName("notice_data")
    private String noticeData;

    public void setNoticeData(String noticeData) {
        this.noticeData = noticeData;
    }

    public String getNoticeData() {
        return noticeData;
    }

    @SerializedName("data_type")
    private String dataType;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    @SerializedName("refund_apply_time")
    private String refundApplyTime;

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    @SerializedName("fit_str")
    private String fitStr;

    public void setFitStr(String fitStr) {
        this.fitStr = fitStr;
    }

    public String getFitStr() {
        return fitStr;
    }

    @SerializedName("class_type_str")
    private String classTypeStr;

    public void setClassTypeStr(String classTypeStr) {
        this.classTypeStr = classTypeStr;
    }

    public String getClassTypeStr() {
        return classTypeStr;
    }

    @SerializedName("saled_num")
    private String saledNum;

    public void setSaledNum(String saledNum) {
        this.saledNum = saledNum;
    }

    public String getSaledNum() {
        return saledNum;
    }

    /**
     * order_no, order_id and out_trade_no are held as three separate strings. Nothing here links
     * or checks them, so each is whatever the server sent.
     */
    @SerializedName("order_id")
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @SerializedName("exp_time")
    private String expTime;

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public String getExpTime() {
        return expTime;
    }

    /**
     * Like the other int fields, this defaults to 0 and rejects non-numeric text during decoding.
     */
    @SerializedName("lesson_to_type")
    private int lessonToType;

    public void setLessonToType(int lessonToType) {
        this.lessonToType = lessonToType;
    }

    public int getLessonToType() {
        return lessonToType;
    }

    /**
     * Lists fields in declaration order but skips org_id and is_free, and prints picApp raw
     * without the base prefix. Numeric fields are wrapped in quotes like the strings.
     */
    @Override
    public String toString() {
        return
                "OrderResponse{" +
                        "order_no = '" + orderNo + '\'' +
                        ",seller = '" + seller + '\'' +
                        ",teacher_name = '" + teacherName + '\'' +
                        ",subject = '" + subject + '\'' +
                        ",refund_reason_ids = '" + refundReasonIds + '\'' +
                        ",createdate = '" + createdate + '\'' +
                        ",can_refund = '" + canRefund + '\'' +
                        ",is_attentioned = '" + isAttentioned + '\'' +
                        ",student_type_str = '" + studentTypeStr + '\'' +
                        ",pay_money = '" + payMoney + '\'' +
                        ",student_name = '" + studentName + '\'' +
                        ",order_status = '" + orderStatus + '\'' +
                        ",param_gangwei = '" + paramGangwei + '\'' +
                        ",class_type = '" + classType + '\'' +
                        ",data_id = '" + dataId + '\'' +
                        ",pay_type = '" + payType + '\'' +
                        ",refund_reason = '" + refundReason + '\'' +
                        ",is_online = '" + isOnline + '\'' +
                        ",lessionnum = '" + lessionnum + '\'' +
                        ",student_type = '" + studentType + '\'' +
                        ",refund_status = '" + refundStatus + '\'' +
                        ",refuse_refund_reason = '" + refuseRefundReason + '\'' +
                        ",create_time = '" + createTime + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",lessionname = '" + lessionname + '\'' +
                        ",pic_app = '" + picApp + '\'' +
                        ",refuse_refund_time = '" + refuseRefundTime + '\'' +
                        ",lesson_salesprice = '" + lessonSalesprice + '\'' +
                        ",fans_num = '" + fansNum + '\'' +
                        ",buyer = '" + buyer + '\'' +
                        ",pay_time = '" + payTime + '\'' +
                        ",lessionid = '" + lessionid + '\'' +
                        ",out_trade_no = '" + outTradeNo + '\'' +
                        ",money = '" + money + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",to_user_id = '" + toUserId + '\'' +
                        ",notice_data = '" + noticeData + '\'' +
                        ",data_type = '" + dataType + '\'' +
                        ",refund_apply_time = '" + refundApplyTime + '\'' +
                        ",fit_str = '" + fitStr + '\'' +
                        ",class_type_str = '" + classTypeStr + '\'' +
                        ",saled_num = '" + saledNum + '\'' +
                        ",order_id = '" + orderId + '\'' +
                        ",exp_time = '" + expTime + '\'' +
                        ",lesson_to_type = '" + lessonToType + '\'' +
                        "}";
    }
}
