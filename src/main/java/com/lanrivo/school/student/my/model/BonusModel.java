/*
 * Pairs a CashSummary with a list of BonusList entries, both filled by Gson from the summary and
 * list keys.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BonusModel implements Serializable {

    @SerializedName("summary")
    private CashSummary summary;

    @SerializedName("list")
    private List<BonusList> list;

    public CashSummary getSummary() {
        return summary;
    }

    public void setSummary(CashSummary summary) {
        this.summary = summary;
    }

    public List<BonusList> getList() {
        return list;
    }

    public void setList(List<BonusList> list) {
        this.list = list;
    }

    /**
     * The printed label reads CashModel, the same as CashModel's own toString, so log output alone
     * does not tell the two apart.
     */
    @Override
    public String toString() {
        return "CashModel{" +
                "summary=" + summary +
                ", list=" + list +
                '}';
    }
}
