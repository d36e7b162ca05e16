/*
 * Holds one lesson entry of an organization as parsed from JSON by Gson, which fills each private
 * field from the key named in its @SerializedName annotation, so the Java field and accessor names
 * can differ from the keys without affecting parsing. Every field is a String, the accessors only
 * store and return values, and toString joins all twelve fields into one line for logging.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class OrganizationClassResponse {

    /**
     * The annotation, not the capitalised field name, is what ties this field to the JSON key;
     * renaming the field is harmless, but changing the annotation value stops the key from being
     * read.
     */
    @SerializedName("Industry")
    private String Industry;

    @SerializedName("org_id")
    private String org_id;

    /**
     * Kept as text exactly as received, so any arithmetic or sorting by price needs the caller to
     * parse it first.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("org_lesson_id")
    private String org_lesson_id;

    @SerializedName("lessonname")
    private String lessonname;

    @SerializedName("logo")
    private String logo;

    @SerializedName("goodfor")
    private String goodfor;

    /**
     * The key must match the server's JSON exactly, so keep the annotation value as written even
     * if the field or its accessors are renamed.
     */
    @SerializedName("lessionget")
    private String lessionget;

    @SerializedName("body")
    private String body;

    @SerializedName("master_name")
    private String master_name;

    @SerializedName("lessonmark")
    private String lessonmark;

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setOrgId(String org_id) {
        this.org_id = org_id;
    }

    public String getOrgId() {
        return org_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setOrgLessonId(String org_lesson_id) {
        this.org_lesson_id = org_lesson_id;
    }

    public String getOrgLessonId() {
        return org_lesson_id;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
    }

    public String getLessonname() {
        return lessonname;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setGoodfor(String goodfor) {
        this.goodfor = goodfor;
    }

    public String getGoodfor() {
        return goodfor;
    }

    public void setLessionget(String lessionget) {
        this.lessionget = lessionget;
    }

    public String getLessionget() {
        return lessionget;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setMasterName(String master_name) {
        this.master_name = master_name;
    }

    public String getMasterName() {
        return master_name;
    }

    public void setLessonmark(String lessonmark) {
        this.lessonmark = lessonmark;
    }

    public String getLessonmark() {
        return lessonmark;
    }

    /**
     * Declared after the accessors; Gson binds by annotation wherever the field sits, so it parses
     * like the others.
     */
    @SerializedName("org_name")
    private String org_name;

    public String getOrgName() {
        return org_name;
    }

    public void setOrgName(String org_name) {
        this.org_name = org_name;
    }

    @Override
    public String toString() {
        // Labels here are camelCase rather than the JSON keys, and a field left unset prints as
        // the word null, e.g. orgName='null'.
        return
                "OrganizationClassResponse{" +
                        "industry='" + Industry + '\'' +
                        ", orgId='" + org_id + '\'' +
                        ", price='" + price + '\'' +
                        ", orgLessonId='" + org_lesson_id + '\'' +
                        ", lessonname='" + lessonname + '\'' +
                        ", logo='" + logo + '\'' +
                        ", goodfor='" + goodfor + '\'' +
                        ", lessionget='" + lessionget + '\'' +
                        ", body='" + body + '\'' +
                        ", masterName='" + master_name + '\'' +
                        ", lessonmark='" + lessonmark + '\'' +
                        ", orgName='" + org_name + '\'' +
                        '}';
    }
}
