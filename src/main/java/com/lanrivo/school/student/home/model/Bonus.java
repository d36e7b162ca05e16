/*
 * Holds a bonus summary decoded by Gson: the money amounts arrive as strings and the rank as an
 * int, and the class only stores and returns them.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bonus implements Serializable {

    /**
     * Amounts are kept as text exactly as sent, so any sum or comparison needs parsing first, and
     * a missing key leaves null.
     */
    @SerializedName("all_bonus_money")
    private String all_bonus_money;

    @SerializedName("bonus_total")
    private String bonus_total;

    @SerializedName("get_money")
    private String get_money;

    /**
     * rank is 0 when the key is absent.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("uncash_money")
    private String uncash_money;

    public String getAll_bonus_money() {
        return all_bonus_money;
    }

    public void setAll_bonus_money(String all_bonus_money) {
        this.all_bonus_money = all_bonus_money;
    }

    public String getBonus_total() {
        return bonus_total;
    }

    public void setBonus_total(String bonus_total) {
        this.bonus_total = bonus_total;
    }

    public String getGet_money() {
        return get_money;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUncash_money() {
        return uncash_money;
    }

    public void setUncash_money(String uncash_money) {
        this.uncash_money = uncash_money;
    }

    @Override
    public String toString() {
        return "Bonus{" +
                "all_bonus_money='" + all_bonus_money + '\'' +
                ", bonus_total='" + bonus_total + '\'' +
                ", get_money='" + get_money + '\'' +
                ", rank=" + rank +
                ", uncash_money='" + uncash_money + '\'' +
                '}';
    }
    /**
     * Delegates to Object.hashCode and equals is not overridden, so two Bonus objects with the
     * same values are not equal and hash sets or maps match them by instance only.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

}
