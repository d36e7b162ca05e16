/*
 * Top-level result of a paper analysis: Gson reads the list key into per-question
 * PaperAnalysisAnswerItem entries and the summary key into one PaperAnalysisDesc.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaperAnalysisResponse {

    /**
     * Either part is null when its key is missing, so readers check both before iterating the list
     * or reading the summary.
     */
    @SerializedName("list")
    private List<PaperAnalysisAnswerItem> paperAnalysisAnswer;
    @SerializedName("summary")
    private PaperAnalysisDesc paperAnalysisDesc;

    public void setPaperAnalysisAnswer(List<PaperAnalysisAnswerItem> paperAnalysisAnswer) {
        this.paperAnalysisAnswer = paperAnalysisAnswer;
    }

    public List<PaperAnalysisAnswerItem> getPaperAnalysisAnswer() {
        return paperAnalysisAnswer;
    }

    public void setPaperAnalysisDesc(PaperAnalysisDesc paperAnalysisDesc) {
        this.paperAnalysisDesc = paperAnalysisDesc;
    }

    public PaperAnalysisDesc getPaperAnalysisDesc() {
        return paperAnalysisDesc;
    }

    @Override
    public String toString() {
        // The labels here are the field names, not the JSON keys, and nested values print through
        // their own toString.
        return
                "PaperAnalysisResponse{" +
                        "paper_analysis_answer = '" + paperAnalysisAnswer + '\'' +
                        ",paper_analysis_desc = '" + paperAnalysisDesc + '\'' +
                        "}";
    }
}
