/*
 * Shows a full-screen, non-cancelable prompt where the student answers a roll call through the
 * chat room manager. show() makes the window immersive and starts a 30-second countdown that
 * updates a label each second and dismisses when it ends. Tapping the response view sends the
 * reply and then dismisses. dismiss() cancels and clears the timer, so each closing path also
 * stops the countdown.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.tencent.qcloud.xiaozhibo.im.TCChatRoomMgr;

public class ResponseRollCallDialog extends Dialog {

    private TCChatRoomMgr chatRoomMgr;
    private TextView mTvCountDownTime;
    private CountDownTimer mTimer;

    public ResponseRollCallDialog(@NonNull Context context,TCChatRoomMgr chatRoomMgr) {
        super(context);
        this.chatRoomMgr = chatRoomMgr;

        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_response_roll_call, null);

        mTvCountDownTime = rootView.findViewById(R.id.tv_countdown_time);

        rootView.findViewById(R.id.tv_response_roll_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply is sent before dismiss() tears down the dialog and its timer.
                chatRoomMgr.sendResponseRollCall();
                dismiss();
            }
        });

        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, so the dialog closes only on the response
        // tap, when the countdown finishes, or through an outside dismiss() call.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // This check covers a dismiss before show() has created a timer, and a second dismiss
        // after the timer was cleared.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }
    //全屏沉浸式设置
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    public void show() {
//        设置弹出的Dialog全屏沉浸式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The window is added while not focusable, the immersive flags are set on its decor view,
        // and only then is focus allowed again, so the bars are already hidden when the dialog
        // takes focus.
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        mTimer = new CountDownTimer(30000,1000) {

            @Override
            public void onTick(long l) {
                // Remaining time is shown in whole seconds, truncated: 12,800 ms left shows 00:12,
                // and 5,400 ms shows 00:5.
                mTvCountDownTime.setText("倒计时  00:"+l/1000);
            }

            @Override
            public void onFinish() {


                dismiss();
            }
        };
        mTimer.start();
    }
}
