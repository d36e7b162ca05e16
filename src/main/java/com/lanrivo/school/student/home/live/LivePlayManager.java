/*
 * Plays a live stream through a TXLivePlayer and reports its progress to a PlayCallBack. The
 * constructor builds the player and its config and registers this object as the listener;
 * startPlay validates the URL through checkPlayUrl, which also picks the play type, then starts
 * playback and updates playStatus. pausePlay and resumePlay act only from the matching status.
 * stopPlay detaches the listener, so startPlay must attach it again. SDK events reach onPlayEvent
 * and are turned into callback calls, and changeVideoView moves rendering between two views, which
 * needs setTeacherNameView to have been called first.
 */
package com.lanrivo.school.student.home.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播播放管理器
 */
public class LivePlayManager implements ITXLivePlayListener {

    private static final String TAG = "LivePlayManager";

    private TXCloudVideoView mTXCloudVideoView;     //播放器view
    private TXLivePlayer mTXLivePlayer;             //直播播放器
    private TXLivePlayConfig mTXPlayConfig;         //直播播放配置
    private String mPlayUrl;                        //播放地址
    /**
     * The default is never used for playback, because startPlay only reaches the player's
     * startPlay after checkPlayUrl returned true, and that path always overwrites this field with
     * the rtmp or flv type.
     */
    private int mUrlPlayType = 2;                   //播放方式 0 rtmp, 1 flv
    private PlayCallBack playCallBack;              //播放回调
    private Context mContext;
    /**
     * Moves from WAIT_PLAY to ON_PLAY when a start is accepted, between ON_PLAY and PAUSE_PLAY on
     * pause and resume, and back to WAIT_PLAY whenever stopPlay runs.
     */
    private PlayStatus playStatus = PlayStatus.WAIT_PLAY;   //播放状态
    private TextView mTvTeacherName;
    private TextView mTvTeacherName1;

    public LivePlayManager(Context mContext) {
        this.mContext = mContext;
        initPlayer();
    }

    private void initPlayer() {
        mTXPlayConfig = new TXLivePlayConfig();
        //缓存策略
        mTXPlayConfig.setAutoAdjustCacheTime(true);
        // Minimum and maximum are equal, so the auto-adjusted cache is held at a single value
        // instead of a range.
        mTXPlayConfig.setMinAutoAdjustCacheTime(1f);
        mTXPlayConfig.setMaxAutoAdjustCacheTime(1f);

        if (mTXLivePlayer == null) {
            mTXLivePlayer = new TXLivePlayer(mContext);
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.clearLog();
        }
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.setConfig(mTXPlayConfig);
    }

    public void setTeacherNameView(TextView v1, TextView v2) {
        this.mTvTeacherName = v1;
        this.mTvTeacherName1 = v2;
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    /**
     * 开启播放
     */
    public void startPlay(String playUrl, TXCloudVideoView videoView) {
        this.mPlayUrl = playUrl;
        this.mTXCloudVideoView = videoView;
        // Needed on every start because stopPlay sets the listener to null; without this line a
        // restarted stream would deliver no events or network status.
        mTXLivePlayer.setPlayListener(this);
        Log.i(TAG, "===================startPlay===============");
        if (checkPlayUrl()) {
            mTXLivePlayer.setPlayerView(videoView);
            mTXLivePlayer.setRenderMode(1);
            // A result of 0 means the start was accepted; -1 is reported as a link the SDK
            // rejects, and any other non-zero code is shown in the toast.
            int result = mTXLivePlayer.startPlay(mPlayUrl, mUrlPlayType);
            if (result != 0) {
                if (-1 == result) {
                    Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                    ToastUtils.show("非法链接，播放失败");
                } else {
                    Log.d(TAG, "视频流播放失败，Error:");
                    ToastUtils.show("视频流播放失败，Error:" + result);
                }
                // On failure the view is paused, and stopPlay(true) clears the last frame and
                // still fires onStopPlay.
                videoView.onPause();
                playStatus = PlayStatus.WAIT_PLAY;
                stopPlay(true);
            } else {
                // onStartPlay only means the start call was accepted; onBeginPlay comes later,
                // when the SDK reports event 2004.
                playStatus = PlayStatus.ON_PLAY;
                if (playCallBack != null)
                    playCallBack.onStartPlay();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (mTXLivePlayer != null) {
            // Pausing only from ON_PLAY makes repeated calls, and calls before any start, do
            // nothing.
            if (playStatus == PlayStatus.ON_PLAY) {
                mTXLivePlayer.pause();// 暂停
                playStatus = PlayStatus.PAUSE_PLAY;
            }
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlay() {
        if (mTXLivePlayer != null) {

            // Resuming only from PAUSE_PLAY keeps a stopped or never-started player from being
            // resumed.
            if (playStatus == PlayStatus.PAUSE_PLAY) {
                mTXLivePlayer.resume();
                playStatus = PlayStatus.ON_PLAY;
            }
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is removed before stopping so that no further events reach this object;
            // this includes the stop triggered by event 2006.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            playStatus = PlayStatus.WAIT_PLAY;
            if (playCallBack != null)
                playCallBack.onStopPlay();
        }
    }


    /**
     * 监测播放地址是否合法
     */
    private boolean checkPlayUrl() {
        if (TextUtils.isEmpty(mPlayUrl) || (!mPlayUrl.startsWith("http://") && !mPlayUrl.startsWith("https://") && !mPlayUrl.startsWith("rtmp://"))) {
            Toast.makeText(App.getInstance(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mPlayUrl.startsWith("rtmp://")) {
            mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if ((mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://")) && mPlayUrl.contains(".flv")) {
            mUrlPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else {
            Toast.makeText(App.getInstance(), "播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 切换播放线路
     */
    public void changeUrl(String playUrl) {
        if (playUrl.contains("liveplay.myqcloud.com")) {
            String[] urlSplit = playUrl.split("liveplay.myqcloud.com");
            String bsUrl = "rtmp://liveplay.school.example";
            playUrl = bsUrl + urlSplit[1];
        }
        mPlayUrl = playUrl;
        mTXLivePlayer.switchStream(mPlayUrl);
    }

    /**
     * 切换大小画面
     */
    public void changeVideoView(TXCloudVideoView videoView) {
        // Does nothing before the first startPlay, when no view is set, or when the given view has
        // the same id as the current one.
        if (mTXCloudVideoView != null && mTXCloudVideoView.getId() != videoView.getId()) {
            mTXCloudVideoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            mTXCloudVideoView = videoView;
            mTXLivePlayer.setPlayerView(mTXCloudVideoView);
            // The big view shows the first teacher-name label and hides the second; any other view
            // does the reverse.
            if (videoView.getId() == R.id.video_view_big) {
                mTvTeacherName.setVisibility(View.VISIBLE);
                mTvTeacherName1.setVisibility(View.GONE);
            } else {
                mTvTeacherName.setVisibility(View.GONE);
                mTvTeacherName1.setVisibility(View.VISIBLE);
            }
        }
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    public TXCloudVideoView getmTXCloudVideoView() {
        return mTXCloudVideoView;
    }

    public enum PlayStatus {
        WAIT_PLAY,
        ON_PLAY,
        PAUSE_PLAY,
        PLAY_ERROR
    }

    /**
     * Calls arrive in this order: onStartPlay when startPlay is accepted, onBeginPlay on event
     * 2004, onPlayLoading on event 2007, and onStopPlay on every stopPlay, including the end of a
     * stream.
     */
    public interface PlayCallBack {

        void onBeginPlay();

        void onPlayLoading();

        void onStartPlay();

        void onStopPlay();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        Log.i(TAG, "event:" + event);
        if (event == 2004) {            // 开始播放
            if (playCallBack != null) playCallBack.onBeginPlay();
        } else if (event == -2301) {    // 网络断连
            // Only shows a toast; playStatus and the player are left as they are.
            ToastUtils.show("网络连接不稳定");
        } else if (event == 2006) {     // 播放结束
            // false keeps the last frame on screen after the stream ends.
            stopPlay(false);
        } else if (event == 2007) {     // 加载中
            if (playCallBack != null) {
                playCallBack.onPlayLoading();
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
        Log.d(TAG, "Current status: " + bundle.toString());
        if (mTXCloudVideoView != null) {
            // Shows the SDK's network statistics as log text on the view that is currently
            // rendering.
            mTXCloudVideoView.setLogText(bundle, null, 0);
        }
    }
}
