/*
 * Represents one entry of the list inside BonusModel: four strings that Gson reads from paper_id,
 * bonus_money, submit_time and paper_name.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because BonusModel, itself Serializable, holds a List of these. A non-serializable
 * element would make writing the parent fail with NotSerializableException.
 */
public class BonusList implements Serializable {
    @SerializedName("paper_id")
    private String paper_id;
    /**
     * The amount stays a String, so summing or comparing bonuses needs an explicit numeric parse
     * by the caller.
     */
    @SerializedName("bonus_money")
    private String bonus_money;
    @SerializedName("submit_time")
    private String submit_time;
    @SerializedName("paper_name")
    private String paper_name;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getBonus_money() {
        return bonus_money;
    }

    public void setBonus_money(String bonus_money) {
        this.bonus_money = bonus_money;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    @Override
    public String toString() {
        return "BonusList{" +
                "paper_id='" + paper_id + '\'' +
                ", bonus_money='" + bonus_money + '\'' +
                ", submit_time='" + submit_time + '\'' +
                ", paper_name='" + paper_name + '\'' +
                '}';
    }
}
