/*
 * Carries seven string fields that Gson fills from a JSON object, mapping snake_case keys such as
 * policy_id and create_datetime onto camelCase fields through @SerializedName. Nothing is
 * converted on read or write. Timestamps and status stay as the strings the server sent, so any
 * parsing or comparison happens in the caller.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, so unlike the avatar and order models it cannot be stored with Java
 * serialization unless this declaration changes.
 */
public class BaodanResponse {

    @SerializedName("policy_id")
    private String policyId;

    @SerializedName("create_datetime")
    private String createDatetime;

    /**
     * Kept as a String, so callers must compare it as text. A numeric JSON value is still
     * accepted, because Gson turns a number into its literal string form for a String field.
     */
    @SerializedName("parse_status")
    private String parseStatus;

    @SerializedName("apply_id")
    private String applyId;

    @SerializedName("complete_datetime")
    private String completeDatetime;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("url")
    private String url;

    public void setPolicyId(String policyId){
        this.policyId = policyId;
    }

    public String getPolicyId(){
        return policyId;
    }

    public void setCreateDatetime(String createDatetime){
        this.createDatetime = createDatetime;
    }

    public String getCreateDatetime(){
        return createDatetime;
    }

    public void setParseStatus(String parseStatus){
        this.parseStatus = parseStatus;
    }

    public String getParseStatus(){
        return parseStatus;
    }

    public void setApplyId(String applyId){
        this.applyId = applyId;
    }

    public String getApplyId(){
        return applyId;
    }

    public void setCompleteDatetime(String completeDatetime){
        this.completeDatetime = completeDatetime;
    }

    public String getCompleteDatetime(){
        return completeDatetime;
    }

    public void setRequestId(String requestId){
        this.requestId = requestId;
    }

    public String getRequestId(){
        return requestId;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public String getUrl(){
        return url;
    }

    @Override
    public String toString(){
        return
                "BaodanResponse{" +
                        "policy_id = '" + policyId + '\'' +
                        ",create_datetime = '" + createDatetime + '\'' +
                        ",parse_status = '" + parseStatus + '\'' +
                        ",apply_id = '" + applyId + '\'' +
                        ",complete_datetime = '" + completeDatetime + '\'' +
                        ",request_id = '" + requestId + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }
}
