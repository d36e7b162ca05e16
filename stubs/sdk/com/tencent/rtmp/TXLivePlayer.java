/*
 * Stand-in for the live player of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR needs
 * native libraries and has no video engine on a JVM. It accepts the URLs the app plays (rtmp://,
 * or http(s):// flv), refuses others with -1, keeps the play state and reports the play-begin
 * event (2004) to the listener on the main thread after a start; no picture is decoded. An
 * http(s) file (a replay) is fetched from its server first, as the player would; when that fails
 * it reports the disconnect event (-2301) instead.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Handler mHandler;
    private ITXLivePlayListener mListener;
    private TXLivePlayConfig mConfig;
    private TXCloudVideoView mPlayerView;
    private int mRenderMode;
    private boolean mHardwareDecode;
    private String mUrl;
    private boolean mStarted;
    private boolean mPaused;

    public TXLivePlayer(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        mHardwareDecode = enable;
        return true;
    }

    public int startPlay(String url, int type) {
        if (!isLiveUrl(url)) {
            return -1;
        }
        mHandler.removeCallbacksAndMessages(null);
        mUrl = url;
        mStarted = true;
        mPaused = false;
        if (url.startsWith("rtmp://")) {
            postEvent(PLAY_EVT_PLAY_BEGIN);
        } else {
            fetch(url);
        }
        return 0;
    }

    public int switchStream(String url) {
        if (!mStarted || !isLiveUrl(url)) {
            return -1;
        }
        mUrl = url;
        return 0;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mStarted = false;
        mPaused = false;
        mUrl = null;
        return 0;
    }

    /** True from an accepted start until stopPlay, paused or not. */
    public boolean isPlaying() {
        return mStarted;
    }

    private static boolean isLiveUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("rtmp://")) {
            return true;
        }
        return (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv");
    }

    private void fetch(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int event = PLAY_ERR_NET_DISCONNECT;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() == 200) {
                        connection.getInputStream().close();
                        event = PLAY_EVT_PLAY_BEGIN;
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    // reported as the disconnect event
                }
                postEvent(event);
            }
        }).start();
    }

    private void postEvent(final int event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the event is delivered, so a stop or a cleared
                // listener in between drops it.
                if (mStarted && mListener != null) {
                    mListener.onPlayEvent(event, new Bundle());
                }
            }
        });
    }
}
