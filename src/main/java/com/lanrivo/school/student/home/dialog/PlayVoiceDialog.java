/*
 * Plays one voice message from a URL through the shared MediaUtil player while an icon animates
 * and, when a length is known, a countdown shows the time left. show registers a stop listener and
 * then starts playback and the timer. The stop button, or the player reporting a stop, leads to
 * dismiss, which unhooks the listener, stops playback and cancels the timer.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.tencent.qcloud.xiaozhibo.im.util.MediaUtil;

/**
 * 讲课 播放推流端发送的语音消息
 */
public class PlayVoiceDialog extends Dialog {

    private String Url;
    /**
     * Length in seconds. -1 hides the countdown and starts no timer.
     */
    private int len;
    private TextView tv_stop;
    private ImageView img_icon;
    private TextView tv_time_length;
    private CountDownTimer mTimer;

    public PlayVoiceDialog(@NonNull Context context, String Url, int len) {
        super(context, R.style.Theme_Transparent);
        this.Url = Url;
        this.len = len;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_play_voice, null);
        img_icon = view.findViewById(R.id.img_icon);
        tv_time_length = view.findViewById(R.id.tv_time_length);
        tv_stop = view.findViewById(R.id.tv_stop);
        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // The listener is set before play so that the end of playback closes the dialog. It is set
        // on a shared instance, so it replaces any listener registered before it.
        MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
            @Override
            public void onStop() {
                dismiss();
            }
        });
        MediaUtil.getInstance().play(Url);
        // The icon's background must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable drawable = (AnimationDrawable) img_icon.getBackground();

        drawable.start();
        if (len != -1) {
            mTimer = new CountDownTimer(len * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("CountDownTimer", "CountDownTimer:" + millisUntilFinished / 1000);
                    // The remaining milliseconds are shown as minutes:seconds, so 75000 ms left
                    // reads "01:15".
                    tv_time_length.setText(String.format("%02d:%02d", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60));
                }
                @Override
                public void onFinish() {
                }
            };
            mTimer.start();
        } else {
            tv_time_length.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is removed before stop(), so a stop event raised by that call cannot reach
        // dismiss again.
        MediaUtil.getInstance().setEventListener(null);
        MediaUtil.getInstance().stop();
        // mTimer is null when len was -1 or when dismiss has already run.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Dialog.cancel ends in dismiss, so a cancel also stops playback and the timer.
     */
    @Override
    public void cancel() {
        super.cancel();
    }
}
