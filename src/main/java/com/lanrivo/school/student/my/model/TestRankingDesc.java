/*
 * Holds the summary block of a test ranking, which Gson reads from the summary key of
 * TestRankingResponse. Compared with PaperAnalysisDesc it adds classid and rank_user; the other
 * keys and their types match, so values such as high_score parse the same way in both.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

/**
 * Shares most keys with PaperAnalysisDesc.
 */
public class TestRankingDesc {

    @SerializedName("start_time")
    private long startTime;
    @SerializedName("paper_name")
    private String paperName;
    @SerializedName("total")
    private int total;
    @SerializedName("average_score")
    private String averageScore;
    @SerializedName("classid")
    private String classid;
    /**
     * pass_percent is text here as well, so any percentage arithmetic needs parsing first.
     */
    @SerializedName("pass_percent")
    private String passPercent;
    @SerializedName("high_score")
    private float highScore;
    /**
     * An int, so a missing rank_user and a rank of 0 both read as 0, and a fractional value makes
     * Gson throw.
     */
    @SerializedName("rank_user")
    private int rank_user;

    /**
     * These accessors keep the underscore from the field name, unlike the camelCase ones below, so
     * callers use getRank_user and setRank_user.
     */
    public int getRank_user() {
        return rank_user;
    }

    public void setRank_user(int rank_user) {
        this.rank_user = rank_user;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid() {
        return classid;
    }

    public void setPassPercent(String passPercent) {
        this.passPercent = passPercent;
    }

    public String getPassPercent() {
        return passPercent;
    }

    public void setHighScore(float highScore) {
        this.highScore = highScore;
    }

    public float getHighScore() {
        return highScore;
    }

    @Override
    public String toString() {
        return
                "TestRankingDesc{" +
                        "start_time = '" + startTime + '\'' +
                        ",paper_name = '" + paperName + '\'' +
                        ",total = '" + total + '\'' +
                        ",average_score = '" + averageScore + '\'' +
                        ",classid = '" + classid + '\'' +
                        ",pass_percent = '" + passPercent + '\'' +
                        ",high_score = '" + highScore + '\'' +
                        "}";
    }
}
