/*
 * Wraps a response with a reason string, a resultcode string and a result map, all read by Gson.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CityResponseModel {

    @SerializedName("reason")
    private String reason;

    @SerializedName("resultcode")
    private String resultcode;

    /**
     * Gson turns the JSON object under result into a map from each of its keys to a CityModel
     * built from that key's value. A missing result leaves the map null, and an empty object gives
     * an empty map.
     */
    @SerializedName("result")
    private Map<String,CityModel> result;

    public void setResult(Map<String,CityModel> result){
        this.result = result;
    }

    public Map<String,CityModel> getResult(){
        return result;
    }

    public void setReason(String reason){
        this.reason = reason;
    }

    public String getReason(){
        return reason;
    }

    public void setResultcode(String resultcode){
        this.resultcode = resultcode;
    }

    public String getResultcode(){
        return resultcode;
    }

    @Override
    public String toString(){
        return
                "CityResponseModel{" +
                        "result = '" + result + '\'' +
                        ",reason = '" + reason + '\'' +
                        ",resultcode = '" + resultcode + '\'' +
                        "}";
    }
}
