/*
 * Shows one user's live exam result, their correct rate and score, picked out of an
 * ExamResultResponse by matching user_id against the given userId. If no entry matches, both
 * values show as zero. The OK button only dismisses. show keeps the dialog in immersive full
 * screen by applying the system UI flags while the window cannot take focus, then makes it
 * focusable again.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.ExamResultResponse;
import com.lanrivo.school.student.home.model.LiveExamResult;

public class LiveExamResultDialog extends Dialog {
    private TextView tv_true_rate;
    private TextView tv_score;
    private TextView tv_ok;

    private ExamResultResponse examResult;
    private String userId;

    public LiveExamResultDialog(@NonNull Context context, ExamResultResponse examResult, String userId) {
        super(context);
        this.examResult=examResult;
        this.userId=userId;

        initView();
    }

    private void initView(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_exam_result,null);

        tv_true_rate=view.findViewById(R.id.tv_true_rate);
        tv_score= view.findViewById(R.id.tv_score);
        tv_ok=view.findViewById(R.id.tv_ok);

        LiveExamResult myResult = null;
        // Scans the whole list without stopping, so if several entries share the user id, the last
        // one wins.
        for (int i = 0; i < examResult.getList().size(); i++) {
            if (examResult.getList().get(i).getUser_id().equals(userId)) {
                myResult = examResult.getList().get(i);
            }
        }

        if(myResult==null){
            tv_true_rate.setText("正确率：0%");
            tv_score.setText("得分：0分");
        }else{
            // correct_percent is a fraction, and the int cast truncates it: 0.857 becomes 85,
            // shown as 85%.
            tv_true_rate.setText("正确率："+(int)(myResult.getCorrect_percent()*100)+"%");
            tv_score.setText("得分："+myResult.getExascore()+"分");
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * The immersive and hide-navigation flags are applied only on KitKat and later; older versions
     * leave the system bars alone.
     */
    private void fullScreenImmersive(View view) {
        // 当系统版本为4.4或者4.4以上时可以使用全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置隐藏底部导航栏
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * The window is non-focusable while it is being shown and while the immersive flags are set on
     * the decor view, so gaining focus does not bring the system bars back. Clearing the flag
     * afterwards lets the OK button receive input.
     */
    @Override
    public void show() {
        //设置 view 不可获得焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());

        //设置 view 可以获得焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
