/*
 * Holds the server's reply to a WeChat Pay order request, filled from JSON by Gson. The nested
 * weixinData object carries the fields PayActivity copies into a PayReq, and classPaperId is saved
 * to preferences once code is 0.
 */
package com.lanrivo.school.student.pay;

import com.google.gson.annotations.SerializedName;

public class WexinPayDataResponse {

    /**
     * Zero means the order was created; otherwise PayActivity shows info.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("info")
    private String info;
    /**
     * Read from the JSON key weixinData; PayActivity.weixinPay calls its getters once for each
     * field of the PayReq.
     */
    @SerializedName("weixinData")
    private WeixinPayData weixinPayData;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("class_paper_id")
    private String classPaperId;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setWeixinPayData(WeixinPayData weixinPayData) {
        this.weixinPayData = weixinPayData;
    }

    public WeixinPayData getWeixinPayData() {
        return weixinPayData;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getClassPaperId() {
        return classPaperId;
    }

    public void setClassPaperId(String classPaperId) {
        this.classPaperId = classPaperId;
    }

    /**
     * Leaves out info, so logged replies show no server message; weixinPayData appears through its
     * own toString.
     */
    @Override
    public String toString() {
        return "WexinPayDataResponse{" +
                "code=" + code +
                ", weixinPayData=" + weixinPayData +
                ", orderId='" + orderId + '\'' +
                ", classPaperId='" + classPaperId + '\'' +
                '}';
    }
}
