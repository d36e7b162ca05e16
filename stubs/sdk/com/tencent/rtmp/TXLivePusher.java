/*
 * Stand-in for the live pusher of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR needs
 * native libraries (camera, encoder). Pushing needs an SDK licence, which the app never sets, so
 * the licence check refuses every push: startPusher always answers -5 and nothing is pushed.
 * The preview and settings calls are kept as state only.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private static final int ERR_LICENCE = -5;

    private TXLivePushConfig mConfig;
    private ITXLivePushListener mListener;
    private TXCloudVideoView mPreviewView;
    private int mVideoQuality;
    private boolean mPushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        return true;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mPreviewView = null;
    }

    public void stopScreenCapture() {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        mVideoQuality = quality;
    }

    public int startPusher(String url) {
        return ERR_LICENCE;
    }

    public void stopPusher() {
        mPushing = false;
    }

    public boolean isPushing() {
        return mPushing;
    }
}
