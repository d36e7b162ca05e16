/*
 * Holds one record of ten string fields that Gson reads from JSON, each field bound to its key
 * through @SerializedName. There is no logic beyond plain getters and setters and a toString that
 * prints every field under its JSON key name.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class
 * structure, and any field change makes data serialized earlier unreadable.
 */
public class City implements Serializable {

    @SerializedName("engineno")
    private String engineno;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("engine")
    private String engine;

    @SerializedName("classa")
    private String classa;

    @SerializedName("classno")
    private String classno;

    @SerializedName("city_code")
    private String cityCode;

    @SerializedName("registno")
    private String registno;

    @SerializedName("abbr")
    private String abbr;

    /**
     * The JSON key class is a reserved word in Java and cannot name a field, so it is bound to
     * jsonMemberClass instead. Renaming the field is harmless, but the annotation value must stay
     * class.
     */
    @SerializedName("class")
    private String jsonMemberClass;

    @SerializedName("regist")
    private String regist;

    public void setEngineno(String engineno){
        this.engineno = engineno;
    }

    public String getEngineno(){
        return engineno;
    }

    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    public String getCityName(){
        return cityName;
    }

    public void setEngine(String engine){
        this.engine = engine;
    }

    public String getEngine(){
        return engine;
    }

    public void setClassa(String classa){
        this.classa = classa;
    }

    public String getClassa(){
        return classa;
    }

    public void setClassno(String classno){
        this.classno = classno;
    }

    public String getClassno(){
        return classno;
    }

    public void setCityCode(String cityCode){
        this.cityCode = cityCode;
    }

    public String getCityCode(){
        return cityCode;
    }

    public void setRegistno(String registno){
        this.registno = registno;
    }

    public String getRegistno(){
        return registno;
    }

    public void setAbbr(String abbr){
        this.abbr = abbr;
    }

    public String getAbbr(){
        return abbr;
    }

    public void setJsonMemberClass(String jsonMemberClass){
        this.jsonMemberClass = jsonMemberClass;
    }

    public String getJsonMemberClass(){
        return jsonMemberClass;
    }

    public void setRegist(String regist){
        this.regist = regist;
    }

    public String getRegist(){
        return regist;
    }

    /**
     * Prints jsonMemberClass under the label class, so the log matches the JSON key rather than
     * the Java name.
     */
    @Override
    public String toString(){
        return
                "City{" +
                        "engineno = '" + engineno + '\'' +
                        ",city_name = '" + cityName + '\'' +
                        ",engine = '" + engine + '\'' +
                        ",classa = '" + classa + '\'' +
                        ",classno = '" + classno + '\'' +
                        ",city_code = '" + cityCode + '\'' +
                        ",registno = '" + registno + '\'' +
                        ",abbr = '" + abbr + '\'' +
                        ",class = '" + jsonMemberClass + '\'' +
                        ",regist = '" + regist + '\'' +
                        "}";
    }
}
