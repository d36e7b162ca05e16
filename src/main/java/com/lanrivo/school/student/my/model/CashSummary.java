/*
 * Holds the two totals that both BonusModel and CashModel expose as their summary, read by Gson
 * from all_bonus and all_bonus_cashed.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that BonusModel, which holds it as a field, can itself be serialized. Both
 * totals are strings, and no arithmetic is done here.
 */
public class CashSummary implements Serializable {
    @SerializedName("all_bonus")
    private String all_bonus;
    @SerializedName("all_bonus_cashed")
    private String all_bonus_cashed;

    public String getAll_bonus() {
        return all_bonus;
    }

    public void setAll_bonus(String all_bonus) {
        this.all_bonus = all_bonus;
    }

    public String getAll_bonus_cashed() {
        return all_bonus_cashed;
    }

    public void setAll_bonus_cashed(String all_bonus_cashed) {
        this.all_bonus_cashed = all_bonus_cashed;
    }

    @Override
    public String toString() {
        return "CashSummary{" +
                "all_bonus='" + all_bonus + '\'' +
                ", all_bonus_cashed='" + all_bonus_cashed + '\'' +
                '}';
    }
}
