/*
 * Has the same shape as BonusModel, a CashSummary plus a list, but decodes the list elements as
 * CashList.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CashModel implements Serializable {

    @SerializedName("summary")
    private CashSummary summary;

    /**
     * If the JSON has no list key, Gson leaves this null rather than empty, so callers should
     * check before iterating.
     */
    @SerializedName("list")
    private List<CashList> list;

    public CashSummary getSummary() {
        return summary;
    }

    public void setSummary(CashSummary summary) {
        this.summary = summary;
    }

    public List<CashList> getList() {
        return list;
    }

    public void setList(List<CashList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "CashModel{" +
                "summary=" + summary +
                ", list=" + list +
                '}';
    }
}
