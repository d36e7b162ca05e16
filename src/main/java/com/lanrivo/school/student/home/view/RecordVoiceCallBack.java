/*
 * Reports a recording outcome as a success flag plus content.
 */
package com.lanrivo.school.student.home.view;

import com.lanrivo.school.student.home.model.RecordVoiceContent;

public interface RecordVoiceCallBack {
    void onRecordResult(boolean isSuccess, RecordVoiceContent recordVoiceContent);
}
