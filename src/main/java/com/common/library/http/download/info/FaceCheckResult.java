package com.common.library.http.download.info;

import com.google.gson.annotations.SerializedName;

/**
 * <p>【功能】人脸检测结果（一张照片中检测到的一张人脸）
 */

public class FaceCheckResult {

    /**
     * A face counts as verified from this detection confidence on.
     */
    private static final double MIN_FACE_PROBABILITY = 0.8;

    /**
     * 是人脸的可信度，0~1
     */
    @SerializedName("face_probability")
    private double faceProbability;

    /**
     * 【功能】人脸是否通过验证
     */
    public boolean check() {
        return faceProbability >= MIN_FACE_PROBABILITY;
    }
}
