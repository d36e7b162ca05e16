/*
 * Holds one order as decoded by Gson: every field takes the JSON key in its @SerializedName, and
 * each getter and setter stores or returns the value with no checks or conversion. The fields mix
 * types by key: amounts are double, most times are long, some dates are preformatted strings, and
 * status codes are int or String. Missing keys leave numbers at 0 and strings at null, so 0 cannot
 * be told apart from an absent value. No toString is declared, so logging an instance prints only
 * the class name and hash.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class OrderDetailResponse {

    @SerializedName("order_id")
    private String order_id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("data_id")
    private String data_id;
    @SerializedName("data_type")
    private int data_type;
    /**
     * money and pay_money are binary doubles, so sums can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004; round or format before showing or comparing amounts.
     */
    @SerializedName("money")
    private double money;
    @SerializedName("pay_money")
    private double pay_money;
    /**
     * create_time is a long read from a JSON number or numeric string; a fractional value makes
     * Gson fail the whole parse, and nothing here fixes its unit.
     */
    @SerializedName("create_time")
    private long create_time;
    @SerializedName("org_id")
    private String org_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("order_no")
    private String order_no;
    @SerializedName("exp_time")
    private long exp_time;
    /**
     * is_formal stays a String while order_status and refund_status are ints, so the two kinds of
     * code are compared differently: equals for this one, == for the ints.
     */
    @SerializedName("is_formal")
    private String is_formal;
    @SerializedName("student_name")
    private String student_name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("out_trade_no")
    private String out_trade_no;
    @SerializedName("notice_data")
    private String notice_data;
    @SerializedName("order_status")
    private int order_status;
    @SerializedName("to_user_id")
    private String to_user_id;
    @SerializedName("refund_status")
    private int refund_status;
    /**
     * refund_reason_ids is one string, not a list; nothing here splits it into separate ids.
     */
    @SerializedName("refund_reason_ids")
    private String refund_reason_ids;
    @SerializedName("refund_reason")
    private String refund_reason;
    /**
     * refuse_refund_time and refund_apply_time are long timestamps left at 0 when the key is
     * absent, so checking for 0 is the only way to see that no such time was sent.
     */
    @SerializedName("refuse_refund_time")
    private long refuse_refund_time;
    @SerializedName("refuse_refund_reason")
    private String refuse_refund_reason;
    /**
     * createdate and pay_time are strings, separate from the long create_time, and nothing here
     * keeps them consistent.
     */
    @SerializedName("createdate")
    private String createdate;

    @SerializedName("is_free")
    private int is_free;

    @SerializedName("pay_type")
    private int pay_type;

    @SerializedName("pay_time")
    private String pay_time;

    /**
     * can_refund is an int flag; a missing key gives 0, the same as an explicit 0.
     */
    @SerializedName("can_refund")
    private int can_refund;

    @SerializedName("refund_apply_time")
    private long refund_apply_time;

    /**
     * The class start and end dates are longs, unlike the string dates in MyClassResponse; nothing
     * here checks that the end is not before the start.
     */
    @SerializedName("class_end_date")
    private long  class_end_date;

    @SerializedName("class_start_date")
    private long class_start_date;

    public long getClass_end_date() {
        return class_end_date;
    }

    public void setClass_end_date(long class_end_date) {
        this.class_end_date = class_end_date;
    }

    public long getClass_start_date() {
        return class_start_date;
    }

    public void setClass_start_date(long class_start_date) {
        this.class_start_date = class_start_date;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    /**
     * Returns the stored money value; pay_money is a separate field, and nothing here derives one
     * from the other or checks that pay_money does not exceed it.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public long getExp_time() {
        return exp_time;
    }

    public void setExp_time(long exp_time) {
        this.exp_time = exp_time;
    }

    public String getIs_formal() {
        return is_formal;
    }

    public void setIs_formal(String is_formal) {
        this.is_formal = is_formal;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getNotice_data() {
        return notice_data;
    }

    public void setNotice_data(String notice_data) {
        this.notice_data = notice_data;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_reason_ids() {
        return refund_reason_ids;
    }

    public void setRefund_reason_ids(String refund_reason_ids) {
        this.refund_reason_ids = refund_reason_ids;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public long getRefuse_refund_time() {
        return refuse_refund_time;
    }

    public void setRefuse_refund_time(long refuse_refund_time) {
        this.refuse_refund_time = refuse_refund_time;
    }

    public String getRefuse_refund_reason() {
        return refuse_refund_reason;
    }

    public void setRefuse_refund_reason(String refuse_refund_reason) {
        this.refuse_refund_reason = refuse_refund_reason;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public int getCan_refund() {
        return can_refund;
    }

    public void setCan_refund(int can_refund) {
        this.can_refund = can_refund;
    }

    public long getRefund_apply_time() {
        return refund_apply_time;
    }

    public void setRefund_apply_time(long refund_apply_time) {
        this.refund_apply_time = refund_apply_time;
    }
}
