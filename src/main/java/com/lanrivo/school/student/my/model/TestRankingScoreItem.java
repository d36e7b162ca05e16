/*
 * Holds one entry of a test ranking list, which Gson parses field by field through
 * @SerializedName. The types are mixed: score, exascore and is_pass are Strings, rank, is_miss and
 * is_tested are ints, and red_bag_money is a float, so each needs its own kind of check.
 * Declaration order doesn't matter to Gson, which is why is_miss and the fields after it can sit
 * below their accessors.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

public class TestRankingScoreItem {

    /**
     * score is text, so a value sent as 95 arrives as "95", and ordering by score needs parsing.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("real_name")
    private String realName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_pass")
    private String isPass;

    @SerializedName("name")
    private String name;

    /**
     * A JSON value such as 12.5 is stored as 12.5f, and a missing key leaves 0.0f.
     */
    @SerializedName("red_bag_money")
    private float red_bag_money;

    /**
     * rank defaults to 0 when the key is absent, so a real rank of 0 and a missing one look the
     * same.
     */
    @SerializedName("rank")
    private int rank;

    @SerializedName("exascore")
    private String exascore;

    /**
     * is_miss and is_tested are ints, so a missing key reads as 0, while is_tested_str is a String
     * and stays null when absent.
     */
    public int getIs_miss() {
        return is_miss;
    }

    public void setIs_miss(int is_miss) {
        this.is_miss = is_miss;
    }

    public int getIs_tested() {
        return is_tested;
    }

    public void setIs_tested(int is_tested) {
        this.is_tested = is_tested;
    }

    public String getIs_tested_str() {
        return is_tested_str;
    }

    public void setIs_tested_str(String is_tested_str) {
        this.is_tested_str = is_tested_str;
    }

    //is_miss 是否缺考 is_tested是否答题 is_tested_str是否提交成功
    @SerializedName("is_miss")
    private int is_miss;

    @SerializedName("is_tested")
    private int is_tested;

    @SerializedName("is_tested_str")
    private String is_tested_str;



    public String getExascore() {
        return exascore;
    }

    public void setExascore(String exascore) {
        this.exascore = exascore;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public float getRed_bag_money() {
        return red_bag_money;
    }

    public void setRed_bag_money(float red_bag_money) {
        this.red_bag_money = red_bag_money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getIsPass() {
        return isPass;
    }

    @Override
    public String toString() {
        // Only the first six keys are printed; name, red_bag_money, rank, exascore, is_miss,
        // is_tested and is_tested_str are left out.
        return
                "TestRankingScoreItem{" +
                        "score = '" + score + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",real_name = '" + realName + '\'' +
                        ",avatar = '" + avatar + '\'' +
                        ",is_pass = '" + isPass + '\'' +
                        "}";
    }
}
