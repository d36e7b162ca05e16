/*
 * Stand-in for the live-room (co-host) service client's MLVBLiveRoomImpl (its room service, which
 * hands out the video stream addresses, cannot be had). The app uses only its callback type.
 */
package com.tencent.qcloud.xiaozhibo.mlvb;

public class MLVBLiveRoomImpl {

    public interface StandardCallback {

        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
