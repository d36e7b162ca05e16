/*
 * Plays a lesson replay with the Tencent TXLivePlayer and shows its progress. Two flags drive the
 * play button: isPlayEnd means start from the beginning, otherwise isPlaying chooses between pause
 * and resume. startPlay and stopPlay set the listener and both flags together, and onPlayEvent
 * feeds progress into the seek bar and calls stopPlay on the end or on an error.
 */
package com.lanrivo.school.student.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.ClassAfterLiveDetailResponse;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播回放
 * Plays the replay_url of the ClassAfterLiveDetailResponse passed under "classAfterLiveDetailResponse".
 * The caller has already checked replay_num and replay_ok. Views and clicks are bound by the committed
 * LiveRePlayActivity_ViewBinding (through BaseActivity.setContentView).
 */
public class LiveRePlayActivity extends BaseActivity implements ITXLivePlayListener {

    @BindView(R.id.rl_play_root)
    RelativeLayout mRootView;
    @BindView(R.id.video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.play_btn)
    ImageView mPlayIcon;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.progress_time)
    TextView mTextProgress;

    private ClassAfterLiveDetailResponse classAfterLiveDetailResponse;
    private TXLivePlayer mTXLivePlayer;             //回放播放器
    private boolean isPlaying;                      //正在播放(未暂停)
    /**
     * Starts true, so a failed first startPlay leaves the button ready to try again.
     */
    private boolean isPlayEnd = true;               //未开始或已结束, 点播放键重新开始

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_live_replay);
    }

    @Override
    protected void initView() {
        setTitleVisiable(View.GONE);
        classAfterLiveDetailResponse = (ClassAfterLiveDetailResponse) getIntent().getSerializableExtra("classAfterLiveDetailResponse");
        mTXLivePlayer = new TXLivePlayer(this);
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        // 播放器没有跳转, 进度条只显示进度
        mSeekBar.setEnabled(false);
        startPlay();
    }

    /**
     * 开始播放回放
     */
    private void startPlay() {
        String url = classAfterLiveDetailResponse.getReplay_url();
        // Set on each start because stopPlay removes the listener.
        mTXLivePlayer.setPlayListener(this);
        int result = mTXLivePlayer.startPlay(url, getPlayType(url));
        // On a non-zero result the flags are left unchanged, so isPlayEnd stays true and the next
        // tap calls startPlay again.
        if (result != 0) {
            ToastUtils.show("回放播放失败，Error:" + result);
            return;
        }
        isPlayEnd = false;
        isPlaying = true;
        mPlayIcon.setImageResource(R.drawable.screen_ic_pause);
    }

    /**
     * 停止播放, 进度留在原处
     */
    private void stopPlay() {
        // The listener is removed first so the stop itself sends no further events into
        // onPlayEvent.
        mTXLivePlayer.setPlayListener(null);
        mTXLivePlayer.stopPlay(false);
        isPlayEnd = true;
        isPlaying = false;
        mPlayIcon.setImageResource(R.drawable.screen_ic_play);
    }

    /**
     * 播放方式: rtmp 地址用 RTMP, 其余(http 录制文件)按点播 HLS/MP4/FLV 播放
     */
    private int getPlayType(String url) {
        if (url != null && url.startsWith("rtmp://")) {
            return TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        }
        String lower = url == null ? "" : url.toLowerCase();
        if (lower.contains(".m3u8")) {
            return TXLivePlayer.PLAY_TYPE_VOD_HLS;
        }
        if (lower.contains(".mp4")) {
            return TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        return TXLivePlayer.PLAY_TYPE_VOD_FLV;
    }

    @OnClick({R.id.play_btn, R.id.img_back})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_btn:
                // Finished or never started: play from the start rather than resume.
                if (isPlayEnd) {
                    startPlay();
                } else if (isPlaying) {
                    mTXLivePlayer.pause();
                    isPlaying = false;
                    mPlayIcon.setImageResource(R.drawable.screen_ic_play);
                } else {
                    mTXLivePlayer.resume();
                    isPlaying = true;
                    mPlayIcon.setImageResource(R.drawable.screen_ic_pause);
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开界面时暂停, 回来后点播放键继续
        if (isPlaying) {
            mTXLivePlayer.pause();
            isPlaying = false;
            mPlayIcon.setImageResource(R.drawable.screen_ic_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTXLivePlayer != null) {
            // Listener cleared before the player is stopped, so no callback reaches views that are
            // being torn down.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(true);
        }
        if (mTXCloudVideoView != null) {
            // Lets the video view release what it holds once the player is stopped.
            mTXCloudVideoView.onDestroy();
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (event == 2005) {            // 播放进度(秒)
            int progress = bundle.getInt("EVT_PLAY_PROGRESS");
            int duration = bundle.getInt("EVT_PLAY_DURATION");
            // The max is set before the progress so the new position is not clamped to an older,
            // smaller max.
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(progress);
            mTextProgress.setText(formatTime(progress) + "/" + formatTime(duration));
        } else if (event == 2006) {     // 播放结束
            stopPlay();
        } else if (event < 0) {         // 播放失败
            ToastUtils.show("回放播放失败");
            stopPlay();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /**
     * 秒 -> mm:ss
     */
    private String formatTime(int seconds) {
        // Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
