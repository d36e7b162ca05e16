/*
 * Holds one per-question entry of a paper analysis, which Gson reads from an element of the list
 * array in PaperAnalysisResponse.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaperAnalysisAnswerItem {

    /**
     * A JSON number such as 0.75 or 75 is stored as it arrives, because nothing here scales it,
     * and a missing key leaves 0.0.
     */
    @SerializedName("pass_percent")
    private double passPercent;
    @SerializedName("subcontent")
    private String subcontent;
    /**
     * Both key lists must be JSON arrays, so ["A","C"] becomes a two-element list. A bare string
     * in their place makes Gson throw, and a missing key leaves null.
     */
    @SerializedName("correct_key")
    private List<String> correctKey;
    @SerializedName("select_key")
    private List<String> selectKey;

    public void setPassPercent(double passPercent) {
        this.passPercent = passPercent;
    }

    public double getPassPercent() {
        return passPercent;
    }

    public void setSubcontent(String subcontent) {
        this.subcontent = subcontent;
    }

    public String getSubcontent() {
        return subcontent;
    }

    public void setCorrectKey(List<String> correctKey) {
        this.correctKey = correctKey;
    }

    public List<String> getCorrectKey() {
        return correctKey;
    }

    public void setSelectKey(List<String> selectKey) {
        this.selectKey = selectKey;
    }

    public List<String> getSelectKey() {
        return selectKey;
    }

    @Override
    public String toString() {
        return
                "PaperAnalysisAnswerItem{" +
                        "pass_percent = '" + passPercent + '\'' +
                        ",subcontent = '" + subcontent + '\'' +
                        ",correct_key = '" + correctKey + '\'' +
                        ",select_key = '" + selectKey + '\'' +
                        "}";
    }
}
