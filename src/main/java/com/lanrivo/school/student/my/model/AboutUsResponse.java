/*
 * Holds one response record that Gson decodes from JSON, filling each field from the key in its
 * @SerializedName annotation. Gson writes the fields directly, so the setters matter only to code
 * that builds or edits an instance by hand. Every getter returns the stored string unchanged
 * except getIcon, which prefixes the icon path with RetrofitHelper.BASE_URL each time it is read.
 */
package com.lanrivo.school.student.my.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, unlike several sibling models, so an instance cannot go through Java
 * serialization without changing this declaration.
 */
public class AboutUsResponse {

    /**
     * app下载地址
     */
    @SerializedName("DownLoadUrl")
    private String DownLoadUrl;

    /**
     * 文章id
     */
    @SerializedName("article_id")
    private String articleId;

    /**
     * 作者
     */
    @SerializedName("author")
    private String author;

    /**
     * 点击数
     */
    @SerializedName("hit")
    private String hit;


    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    private String publishTime;

    /**
     * 二维码
     */
    @SerializedName("qrcode")
    private String qrcode;

    /**
     * 图标地址
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 标签
     */
    @SerializedName("tag")
    private String tag;

    /**
     * Stored as the raw string from the JSON, with no processing on read.
     */
    @SerializedName("app_content")
    private String appContent;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    public String getDownLoadUrl() {
        return DownLoadUrl;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment targets the
     * field without needing this.
     */
    public void setDownLoadUrl(String downLoadUrl) {
        DownLoadUrl = downLoadUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getHit() {
        return hit;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Joins the strings with no separator and no null check. With BASE_URL "X/" and icon
     * "img/a.png" the result is "X/img/a.png", and a missing icon gives the base followed by the
     * text null, so this never returns null. Passing the result back into setIcon would add the
     * prefix twice.
     */
    public String getIcon() {
        return RetrofitHelper.BASE_URL + icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    public String getAppContent() {
        return appContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prints the raw icon path rather than the prefixed one, and leaves out DownLoadUrl.
     */
    @Override
    public String toString() {
        return
                "AboutUsResponse{" +
                        "article_id = '" + articleId + '\'' +
                        ",hit = '" + hit + '\'' +
                        ",author = '" + author + '\'' +
                        ",publish_time = '" + publishTime + '\'' +
                        ",qrcode = '" + qrcode + '\'' +
                        ",icon = '" + icon + '\'' +
                        ",tag = '" + tag + '\'' +
                        ",app_content = '" + appContent + '\'' +
                        ",title = '" + title + '\'' +
                        "}";
    }
}
