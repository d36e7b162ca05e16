/*
 * Records microphone audio as AAC in an MPEG-4 file under the app cache, with one recorder per
 * instance. startRecording names the file by the current millisecond and starts recording.
 * stopRecording releases the recorder and stores the whole-second duration that getTimeInterval
 * returns. Call them in that order; the file path stays readable after stopping.
 */
package com.tencent.qcloud.xiaozhibo.im.util;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * 录音，存为缓存目录下的 m4a 文件
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        mFilePath = FileUtil.getCacheFilePath("voice_" + System.currentTimeMillis() + ".m4a");
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecording failed", e);
            // On failure the recorder is dropped, so a later stopRecording returns at once and the
            // duration stays 0.
            mRecorder.release();
            mRecorder = null;
            timeInterval = 0;
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            //录音过短或没有开始时 stop 会失败
            Log.e(TAG, "stopRecording failed", e);
        }
        mRecorder.release();
        mRecorder = null;
        // Integer division truncates, so 2,900 ms gives 2 seconds; the duration is still measured
        // when stop threw.
        timeInterval = (System.currentTimeMillis() - startTime) / 1000;
    }

    /**
     * 录音时长，秒
     */
    public long getTimeInterval() {
        return timeInterval;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
