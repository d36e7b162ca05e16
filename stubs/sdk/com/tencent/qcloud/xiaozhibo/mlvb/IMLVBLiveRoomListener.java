/*
 * Stand-in for the live-room (co-host) service client's IMLVBLiveRoomListener (its room service
 * cannot be had). The app uses only the callback types; MLVBManager calls their methods by name.
 */
package com.tencent.qcloud.xiaozhibo.mlvb;

public interface IMLVBLiveRoomListener {

    interface LoginCallback {

        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface QuitAnchorCallback {

        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
