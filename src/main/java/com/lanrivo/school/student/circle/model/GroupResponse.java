/*
 * Holds one group record that Gson fills from JSON, with each field bound to the key in its
 * @SerializedName annotation. Every getter returns its field unchanged except getLogo, which
 * builds a full URL from the stored logo path. The class is Serializable, so records can be
 * written through Java serialization.
 */
package com.lanrivo.school.student.circle.model;

import com.common.library.http.retrofit.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupResponse implements Serializable {

    @SerializedName("members")
    private int members;
    @SerializedName("groupid")
    private String groupid;
    @SerializedName("logo")
    private String logo;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("groupname")
    private String groupname;

    public void setMembers(int members) {
        this.members = members;
    }

    public int getMembers() {
        return members;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The base URL is added on every call, so setLogo must be given the relative path only. A
     * stored "a.png" comes back as RetrofitHelper.BASE_URL followed by "a.png". A null logo comes
     * back as the base URL followed by the text "null".
     */
    public String getLogo() {
        return RetrofitHelper.BASE_URL + logo;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGroupname() {
        return groupname;
    }

    @Override
    public String toString() {
        // Prints the raw logo path, not the URL that getLogo builds.
        return
                "GroupResponse{" +
                        "members = '" + members + '\'' +
                        ",groupid = '" + groupid + '\'' +
                        ",logo = '" + logo + '\'' +
                        ",endtime = '" + endtime + '\'' +
                        ",groupname = '" + groupname + '\'' +
                        "}";
    }
}
