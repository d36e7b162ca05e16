/*
 * Holds the server's reply to an Alipay order request, filled from JSON by Gson through the
 * @SerializedName keys. PayActivity checks code against 0, saves classPaperId to preferences and
 * passes alipayData unchanged to the Alipay SDK as the order string.
 */
package com.lanrivo.school.student.pay;

import com.google.gson.annotations.SerializedName;

public class AlipayDataResponse {

    @SerializedName("info")
    private String info;
    /**
     * Zero means the order was created; any other value makes PayActivity show info instead.
     */
    @SerializedName("code")
    private int code;
    /**
     * Order string from the server, handed whole to PayTask.payV2.
     */
    @SerializedName("alipayData")
    private String alipayData;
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

    public void setAlipayData(String alipayData) {
        this.alipayData = alipayData;
    }

    public String getAlipayData() {
        return alipayData;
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
     * Lists code, alipayData, orderId and classPaperId but not info, so a logged reply does not
     * carry the server's message.
     */
    @Override
    public String toString() {
        return "AlipayDataResponse{" +
                "code=" + code +
                ", alipayData='" + alipayData + '\'' +
                ", orderId='" + orderId + '\'' +
                ", classPaperId='" + classPaperId + '\'' +
                '}';
    }
}
