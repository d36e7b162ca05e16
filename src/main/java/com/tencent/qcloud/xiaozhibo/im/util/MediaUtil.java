/*
 * Plays one voice clip at a time through a single MediaPlayer held by the eager singleton. play
 * first releases any current player, then prepares the new source asynchronously and starts it
 * once it is prepared. Completion, or a setDataSource failure, reports onStop to the one
 * registered listener, while an explicit stop reports nothing.
 */
package com.tencent.qcloud.xiaozhibo.im.util;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * 语音播放，同一时间只播放一段
 */
public class MediaUtil {

    private static final String TAG = "MediaUtil";

    private static MediaUtil instance = new MediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 停止正在播放的语音，再准备好后播放 url（文件路径或网址）；播放完时通知 EventListener.onStop
     */
    public void play(String url) {
        // Releasing first keeps at most one clip playing; a new play cuts off the old clip without
        // an onStop for it.
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (eventListener != null) {
                        eventListener.onStop();
                    }
                }
            });
            // prepareAsync returns at once; playback begins in the onPrepared callback above.
            player.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "play failed: " + url, e);
            // A bad path or url still ends in onStop, so the listener hears the same end as after
            // a finished clip.
            if (eventListener != null) {
                eventListener.onStop();
            }
        }
    }

    /**
     * 停止播放，不通知 EventListener
     */
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 播放状态回调
     */
    public interface EventListener {
        void onStop();
    }
}
