/*
 * Holds one ranking response decoded by Gson: each field takes the JSON key named in its
 * @SerializedName, and the rest of the class is plain getters and setters with no checks. Keys
 * missing from the JSON leave numbers at 0 and references at null. A zero here can therefore mean
 * either a real value or an absent key.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;
import com.lanrivo.school.student.my.model.TestRankingScoreItem;

import java.util.List;

public class LiveTestRankingResponse {

    /**
     * Gson fills this with an ArrayList when "list" is present; when the key is absent or JSON
     * null the field stays null, so callers must check before iterating.
     */
    @SerializedName("list")
    private List<TestRankingScoreItem> testRankingScore;

    @SerializedName("max_exascore")
    private float max_exascore;

    @SerializedName("rank_user")
    private int rank_user;

    /**
     * Kept as text, unlike the numeric fields around it, so no parsing or rounding happens here;
     * any arithmetic on it needs an explicit parse first.
     */
    @SerializedName("average")
    private String average;

    @SerializedName("total_student")
    private int total_student;

    @SerializedName("red_bag")
    private int red_bag;

    @SerializedName("red_bag_money")
    private float red_bag_money;

    @SerializedName("give_total")
    private float give_total;

    @SerializedName("red_bag_do")
    private int red_bag_do;

    @SerializedName("info")
    private String info;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * reader of this response.
     */
    public List<TestRankingScoreItem> getTestRankingScore() {
        return testRankingScore;
    }

    public float getMax_exascore() {
        return max_exascore;
    }

    public void setMax_exascore(float max_exascore) {
        this.max_exascore = max_exascore;
    }

    public int getRank_user() {
        return rank_user;
    }

    public void setRank_user(int rank_user) {
        this.rank_user = rank_user;
    }

    public void setTestRankingScore(List<TestRankingScoreItem> testRankingScore) {
        this.testRankingScore = testRankingScore;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public int getTotal_student() {
        return total_student;
    }

    public void setTotal_student(int total_student) {
        this.total_student = total_student;
    }

    public int getRed_bag() {
        return red_bag;
    }

    public void setRed_bag(int red_bag) {
        this.red_bag = red_bag;
    }

    public float getRed_bag_money() {
        return red_bag_money;
    }

    public void setRed_bag_money(float red_bag_money) {
        this.red_bag_money = red_bag_money;
    }

    public float getGive_total() {
        return give_total;
    }

    public void setGive_total(float give_total) {
        this.give_total = give_total;
    }

    public int getRed_bag_do() {
        return red_bag_do;
    }

    public void setRed_bag_do(int red_bag_do) {
        this.red_bag_do = red_bag_do;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
