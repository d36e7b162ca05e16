/*
 * Holds the seven fields of a WeChat order as Gson reads them; there are no setters, so
 * deserialization is the only source of values, and the getters return the strings unchanged.
 */
package com.lanrivo.school.student.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat order data under "weixinData", copied one to one into a PayReq. "package" is a Java
 * keyword, hence getJsonMemberPackage().
 */
public class WeixinPayData {

    @SerializedName("appid")
    private String appid;

    @SerializedName("partnerid")
    private String partnerid;

    @SerializedName("prepayid")
    private String prepayid;

    @SerializedName("package")
    private String jsonMemberPackage;

    @SerializedName("noncestr")
    private String noncestr;

    /**
     * Kept as text as it arrives; nothing here parses it to a number.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Read as is; nothing in this class checks it.
     */
    @SerializedName("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getJsonMemberPackage() {
        return jsonMemberPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
