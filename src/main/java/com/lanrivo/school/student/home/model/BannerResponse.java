/*
 * Holds one banner entry decoded by Gson from the icon_app, ad_url and ad_title keys, and turns
 * the stored icon path into a full address when it is read.
 */
package com.lanrivo.school.student.home.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

public class BannerResponse {
    @SerializedName("icon_app")
    private String iconApp;

    @SerializedName("ad_url")
    private String adUrl;

    @SerializedName("ad_title")
    private String adTitle;

    public void setIconApp(String iconApp) {
        this.iconApp = iconApp;
    }

    /**
     * Prepends RetrofitHelper.BASE_URL to the stored value on every call, so
     * setIconApp(getIconApp()) would add the prefix twice; a null icon gives BASE_URL followed by
     * the text null.
     */
    public String getIconApp() {
        return RetrofitHelper.BASE_URL + iconApp;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    /**
     * Prints the raw stored icon path, not the prefixed one.
     */
    @Override
    public String toString() {
        return
                "BannerResponse{" +
                        "icon_app = '" + iconApp + '\'' +
                        ",ad_url = '" + adUrl + '\'' +
                        ",ad_title = '" + adTitle + '\'' +
                        "}";
    }
}
