/*
 * Records a voice clip of at most 3 minutes, showing the seconds left while recording. Only the
 * constructor that takes a callback runs initView, which binds the views and starts the animation,
 * the recorder and the countdown together. The stop button or the end of the countdown goes
 * through onClick. onClick stops recording and dismisses the dialog, then rejects clips under 3 or
 * passes the file path and length to the callback. The dialog cannot be cancelled, so those are
 * the only ways out.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.RecordVoiceContent;
import com.lanrivo.school.student.home.view.RecordVoiceCallBack;
import com.tencent.qcloud.xiaozhibo.im.util.RecorderUtil;

public class RecorderVoiceDialog extends Dialog {
    private static final String TAG = "RecorderVoiceDialog";
    protected View view;
    @BindView(R.id.tv_time_length)
    TextView mTvTimeLength;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.img_anim)
    ImageView img_anim;

    private Unbinder unbinder;
    private RecorderUtil mRecorderUtil;

    private RecordVoiceCallBack callBack;

    private int timeLength = 0;

    /**
     * Runs 180000 ms with 1000 ms ticks. The label shows whole seconds left followed by a quote
     * mark, so 179999 ms reads 179".
     */
    private CountDownTimer mTimer = new CountDownTimer(3 * 60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String timeStr = millisUntilFinished / 1000 + "\"";
            mTvTimeLength.setText(timeStr);
            timeLength++;
        }

        @Override
        public void onFinish() {
            // Reaching the limit reuses the stop button's path, so a full-length recording is
            // saved and reported the same way as a manual stop.
            onClick(mTvStop);
        }
    };

    /**
     * Unlike the callback constructor, this one and the protected one below skip initView, so no
     * views are bound and no recording starts.
     */
    public RecorderVoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RecorderVoiceDialog(@NonNull Context context, RecordVoiceCallBack callBack) {
        super(context, R.style.Theme_Transparent);
        initView();
        // callBack is assigned after recording starts. That is enough because it is read only when
        // recording stops.
        this.callBack = callBack;
    }


    protected RecorderVoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    protected void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recorder_voice, null);
        // The returned Unbinder is kept so dismiss can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        AnimationDrawable drawable = (AnimationDrawable) img_anim.getBackground();
        drawable.start();
        // Back presses and outside taps are blocked, so the recorder and timer are always stopped
        // through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mRecorderUtil = new RecorderUtil();
        mRecorderUtil.startRecording();
        mTimer.start();
    }


    @OnClick(R.id.tv_stop)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stop:
                // The timer is cancelled first so onFinish cannot fire again. Recording is stopped
                // before the recorder's length and file path are read.
                mTimer.cancel();
                mRecorderUtil.stopRecording();
                dismiss();
                // A length below 3 dismisses the dialog with a toast and never calls the callback.
                if (mRecorderUtil.getTimeInterval() < 3) {
                    ToastUtils.show("录制时长最低3秒");
                    return;
                }
                final RecordVoiceContent recordVoiceContent = new RecordVoiceContent();
                recordVoiceContent.setFilePath(mRecorderUtil.getFilePath());
                recordVoiceContent.setVoiceTimeLength(mRecorderUtil.getTimeInterval());
                if (callBack != null) {
                    callBack.onRecordResult(true, recordVoiceContent);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Log.i(TAG, "dialog.show");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The binding's unbind throws if it runs twice, so this dialog must be dismissed only
        // once.
        unbinder.unbind();
    }
}
