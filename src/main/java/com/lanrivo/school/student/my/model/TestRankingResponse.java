/*
 * Top-level test ranking result: Gson reads the summary key into a TestRankingDesc and the list
 * key into TestRankingScoreItem entries, one per list element.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestRankingResponse {

    @SerializedName("summary")
    private TestRankingDesc testRankingDesc;
    /**
     * Null when the key is missing and empty for an empty JSON array, so callers handle both
     * cases.
     */
    @SerializedName("list")
    private List<TestRankingScoreItem> testRankingScore;

    public void setTestRankingDesc(TestRankingDesc testRankingDesc) {
        this.testRankingDesc = testRankingDesc;
    }

    public TestRankingDesc getTestRankingDesc() {
        return testRankingDesc;
    }

    public void setTestRankingScore(List<TestRankingScoreItem> testRankingScore) {
        this.testRankingScore = testRankingScore;
    }

    public List<TestRankingScoreItem> getTestRankingScore() {
        return testRankingScore;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so list items show only the keys that
        // TestRankingScoreItem prints.
        return
                "TestRankingResponse{" +
                        "test_ranking_desc = '" + testRankingDesc + '\'' +
                        ",test_ranking_score = '" + testRankingScore + '\'' +
                        "}";
    }
}
