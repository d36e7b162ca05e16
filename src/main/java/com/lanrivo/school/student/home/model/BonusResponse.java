/*
 * Groups three nested objects from one JSON response, under the keys bonus, class and live, so a
 * single Gson decode fills all three.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class BonusResponse {
    /**
     * Any part missing from the JSON stays null, so callers check each getter's result before use.
     */
    @SerializedName("bonus")
    private Bonus bonus;
    /**
     * class is a Java keyword, so the field takes another name and the annotation alone ties it to
     * the JSON key.
     */
    @SerializedName("class")
    private ClassDetailResponse classDetailResponse;
    @SerializedName("live")
    private LiveListenResponse liveLiveListenResponse;

    public Bonus getBonus() {
        return bonus;
    }

    public void setBonus(Bonus bonus) {
        this.bonus = bonus;
    }

    public ClassDetailResponse getClassDetailResponse() {
        return classDetailResponse;
    }

    public void setClassDetailResponse(ClassDetailResponse classDetailResponse) {
        this.classDetailResponse = classDetailResponse;
    }

    public LiveListenResponse getLiveLiveListenResponse() {
        return liveLiveListenResponse;
    }

    public void setLiveLiveListenResponse(LiveListenResponse liveLiveListenResponse) {
        this.liveLiveListenResponse = liveLiveListenResponse;
    }

    @Override
    public String toString() {
        return "BonusResponse{" +
                "bonus=" + bonus +
                ", classDetailResponse=" + classDetailResponse +
                ", liveLiveListenResponse=" + liveLiveListenResponse +
                '}';
    }
}
