/*
 * Dialog that shows a student's study summary for one to-do item: time spent, lesson start and end
 * times, exam scores, a correct-answer ring and a segmented timeline bar. Construction inflates
 * the layout, picks the button row from the confirm flag, and immediately requests the study
 * content with the item's data id and the stored token. When the request succeeds, onSuccess fills
 * the text views and then builds the timeline from the response's list. The confirm button
 * dismisses and passes the same to-do item back through the callback; cancel and OK only dismiss.
 */
package com.lanrivo.school.student.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.library.http.rxjava.observable.DialogTransformer;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.model.HomeTodoResponse;
import com.lanrivo.school.student.home.model.StudyContentResponse;
import com.lanrivo.school.student.home.view.OnDialogCallBack;
import com.tencent.qcloud.xiaozhibo.common.widget.beautysetting.RoundProgressBar;

import java.net.URLEncoder;
import java.util.List;

public class StuLiveContentDIalog extends Dialog {

    private OnDialogCallBack callBack;
    private TextView tv_cancel;
    private TextView tv_confirm_msg;
    /**
     * Read by initView(), so each constructor assigns it before calling initView().
     */
    private boolean needConfrim = true;

    private HomeTodoResponse homeTodoResponse;

    private LinearLayout ll_time_lines;
    private TextView tv_study_time;
    private TextView tv_live_start_time;
    private TextView tv_live_end_time;
    private TextView tv_average_score;
    private TextView tv_stu_number;
    private TextView tv_percent;
    private TextView tv_stu_score;
    private RoundProgressBar progress_round;

    /**
     * This constructor always uses the two-button confirm layout.
     */
    public StuLiveContentDIalog(@NonNull Context context, HomeTodoResponse homeTodoResponse, OnDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.homeTodoResponse = homeTodoResponse;
        needConfrim = true;
        initView();
    }


    public StuLiveContentDIalog(@NonNull Context context, HomeTodoResponse homeTodoResponse, boolean needConfrim, OnDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.homeTodoResponse = homeTodoResponse;
        this.needConfrim = needConfrim;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stu_live_content, null);

        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm_msg = rootView.findViewById(R.id.tv_confirm_msg);

        tv_study_time = rootView.findViewById(R.id.tv_study_time);
        ll_time_lines = rootView.findViewById(R.id.ll_time_lines);
        tv_live_start_time = rootView.findViewById(R.id.tv_live_start_time);
        tv_live_end_time = rootView.findViewById(R.id.tv_live_end_time);

        tv_average_score = rootView.findViewById(R.id.tv_average_score);
        tv_stu_number = rootView.findViewById(R.id.tv_stu_number);
        tv_percent = rootView.findViewById(R.id.tv_percent);
        tv_stu_score = rootView.findViewById(R.id.tv_stu_score);
        progress_round = rootView.findViewById(R.id.progress_round);


        // True shows the ll_btn row (cancel and confirm) and hides tv_ok; false does the reverse.
        if (needConfrim) {
            rootView.findViewById(R.id.tv_ok).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_btn).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_btn).setVisibility(View.GONE);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; the callback is skipped when null and otherwise
                // gets the item given to the constructor.
                dismiss();
                if (callBack != null)
                    callBack.onConfirmNotice(homeTodoResponse);
            }
        });

        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);

        // The request starts from the constructor, whether or not show() is ever called.
        getStudyContent();
    }

    private void getStudyContent() {
        // The token stored under "token" in Prefs is URL-encoded before it is sent with the item's
        // data id and Config.httpRequestBaseData.
        ServiceManager.getApiService()
                .getStuStudyContent(homeTodoResponse.getData_id(),
                        Config.httpRequestBaseData,
                        URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(ResultTransformer.transformer())
                .compose(new DialogTransformer(getContext()).transformer())
                .safeSubscribe(new BaseObserver<StudyContentResponse>() {
                    @Override
                    protected void onSuccess(StudyContentResponse response) {
                        // Times arrive in seconds; multiplying by the long 1000L keeps the product
                        // in long range, since a value such as 1,700,000,000 s times 1000 exceeds
                        // int.
                        String stime = TimeUtil.getTime2String(response.getStime() * 1000L, "HH:mm");
                        String etime = TimeUtil.getTime2String(response.getEtime() * 1000L, "HH:mm");
                        // The fraction is scaled to a percentage with two decimals: 0.8567 becomes
                        // "85.67". No locale is passed, so the decimal separator follows the
                        // device default.
                        String percentFloat = String.format("%.2f", response.getCorrect_percent() * 100);
                        tv_study_time.setText(response.getOn_line_time() + "分钟/共 " + response.getLive_time() + "分钟");
                        tv_live_start_time.setText(stime);
                        tv_live_end_time.setText(etime);
                        tv_average_score.setText(response.getAv_exascore() + "分");
                        tv_stu_number.setText("参与人数：" + response.getExam_people() + "人");
                        tv_percent.setText(percentFloat + "%");
                        tv_stu_score.setText(response.getUser_name() + "     " + response.getMy_exascore() + "分");
                        // The cast truncates, so 0.8567 sets the ring to 85 while the label reads
                        // 85.67.
                        progress_round.setProgress((int) (response.getCorrect_percent() * 100));

                        initTimeLine(response.getList());
                    }
                });
    }

    private void initTimeLine(List<StudyContentResponse.OnLineStatus> list) {
        // The bar is 370 dp wide in pixels; at density 2.0 that is 370 × 2 + 0.5 = 740.5, cast to
        // 740.
        int total_W = (int) dp2px(370f);
        // Each drawable is loaded once, before the loop, and reused for every segment of its kind.
        Drawable onLineLeftRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_online_left_radiu);
        Drawable onLineRightRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_online_right_radiu);
        Drawable onLineNoRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_online_no_radiu);

        Drawable offLineLeftRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_offline_left_radiu);
        Drawable offLineRightRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_offline_right_radiu);
        Drawable offLineNoRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_offline_no_radiu);

        Drawable backLineLeftRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_backline_left_radiu);
        Drawable backLineRightRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_backline_right_radiu);
        Drawable backLineNoRadius = ContextCompat.getDrawable(getContext(), R.drawable.shape_live_backline_no_radiu);

        for (int i = 0; i < list.size(); i++) {
            View view = new View(getContext());

            // Each segment's width is its share of the bar: percent 25 of 740 px gives 185 px,
            // truncated to int.
            float view_w = list.get(i).getPercent() * total_W / 100f;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) view_w, ViewGroup.LayoutParams.MATCH_PARENT);
            // 1线上、0线下、2回放
            if (list.get(i).getType() == 0) {
                // The first segment gets the left-rounded shape and the last the right-rounded
                // one; because i == 0 is tested first, a one-element list gets only the
                // left-rounded shape.
                if (i == 0) {
                    view.setBackground(offLineLeftRadius);
                } else if (i == list.size() - 1) {
                    view.setBackground(offLineRightRadius);
                } else {
                    view.setBackground(offLineNoRadius);
                }
            } else if (list.get(i).getType() == 1) {
                if (i == 0) {
                    view.setBackground(onLineLeftRadius);
                } else if (i == list.size() - 1) {
                    view.setBackground(onLineRightRadius);
                } else {
                    view.setBackground(onLineNoRadius);
                }
            } else if (list.get(i).getType() == 2) {
                if (i == 0) {
                    view.setBackground(backLineLeftRadius);
                } else if (i == list.size() - 1) {
                    view.setBackground(backLineRightRadius);
                } else {
                    view.setBackground(backLineNoRadius);
                }
            }

            // Segments are appended in list order; an item whose type is not 0, 1 or 2 still takes
            // up its width but gets no background.
            ll_time_lines.addView(view, params);
        }
    }

    /**
     * Adding 0.5 before callers cast to int rounds to the nearest pixel: 370 dp at density 1.5
     * gives 555.5, cast to 555.
     */
    public float dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (float) (dp * scale + 0.5f);
    }
}
