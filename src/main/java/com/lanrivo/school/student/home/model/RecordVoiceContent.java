/*
 * Pairs a recorded voice file's path with its length, a long whose unit this code does not fix; it
 * has no JSON annotations, so both fields start as null and 0 until set.
 */
package com.lanrivo.school.student.home.model;

public class RecordVoiceContent {
    private String filePath;
    private long voiceTimeLength;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getVoiceTimeLength() {
        return voiceTimeLength;
    }

    public void setVoiceTimeLength(long voiceTimeLength) {
        this.voiceTimeLength = voiceTimeLength;
    }

}
