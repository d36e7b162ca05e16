/*
 * Holds the summary block of a paper analysis, which Gson parses from the summary key of
 * PaperAnalysisResponse; the class only stores the values and formats them in toString.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

public class PaperAnalysisDesc {

    /**
     * Read as a JSON integer: a missing key leaves 0, and a fractional number makes Gson throw
     * during parsing.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("paper_name")
    private String paperName;
    @SerializedName("total")
    private int total;
    /**
     * average_score and pass_percent are text here, while PaperAnalysisAnswerItem reads its own
     * pass_percent as a double, so the two can't be compared without parsing.
     */
    @SerializedName("average_score")
    private String averageScore;
    @SerializedName("pass_percent")
    private String passPercent;
    /**
     * A float, as in TestRankingDesc, so a fractional value such as 92.5 parses.
     */
    @SerializedName("high_score")
    private float highScore;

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
        // Floats print with a decimal point, so a high score of 90 shows as high_score = '90.0'
        // and 92.5 shows as '92.5'.
        return
                "PaperAnalysisDesc{" +
                        "start_time = '" + startTime + '\'' +
                        ",paper_name = '" + paperName + '\'' +
                        ",total = '" + total + '\'' +
                        ",average_score = '" + averageScore + '\'' +
                        ",pass_percent = '" + passPercent + '\'' +
                        ",high_score = '" + highScore + '\'' +
                        "}";
    }
}
