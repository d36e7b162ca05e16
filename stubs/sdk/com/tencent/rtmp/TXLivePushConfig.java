/*
 * Stand-in for the pusher settings of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR
 * needs native libraries. Holds the settings; the stand-in pusher has no camera to apply them to.
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera;
    boolean screenCaptureAutoRotate;
    int pauseFlag;
    int homeOrientation;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void enableScreenCaptureAutoRotate(boolean enable) {
        screenCaptureAutoRotate = enable;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }
}
