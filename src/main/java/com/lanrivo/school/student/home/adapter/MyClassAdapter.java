/*
 * Binds each class entry to a list row showing the class name, a date range with the weekday and
 * time of the next lesson, the teacher's avatar and a homework count. Picasso loads the avatar,
 * and a default head image is used both while it loads and if it fails. Tapping the row sends the
 * entry to HomeActivity's fragment-switch callback to open the class detail. Tapping the homework
 * label sends the entry to the same callback to open the class's task list.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.util.DateUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.MyClassResponse;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyClassAdapter extends CommonAdapter<MyClassResponse> {

    public MyClassAdapter(Context context, List<MyClassResponse> datas) {
        super(context, R.layout.item_my_class, datas);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is an empty filler.
     * For example, a DAY_OF_WEEK of 2 selects "一".
     */
    private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void convert(ViewHolder holder, final MyClassResponse myClassResponse, int position) {
        holder.setText(R.id.tv_class_name, myClassResponse.getClass_name());
        // start_date and end_date are split on "-" and need at least three parts; "yyyy-MM-dd"
        // yields "MM月dd日". Any failure here, including a null or unparsable value, is caught and
        // clears the time label.
        try {
            // 时间
            String[] startStr = myClassResponse.getStart_date().split("-");
            String[] endStr = myClassResponse.getEnd_date().split("-");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            // The next lesson time must match "yyyy-MM-dd HH:mm:ss". Its weekday and its HH:mm
            // part both come from this single parsed Date.
            Date nextDate = DateUtil.parseDatetime(myClassResponse.getNext_live_time(), "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nextDate);
            // A start of yyyy-03-01 and an end of yyyy-06-30 give "03月01日——06月30日", followed by
            // tabs, the next-lesson label, the weekday character and the time.
            holder.setText(R.id.tv_class_time, startStr[1] + "月" + startStr[2] + "日——" + endStr[1] + "月" + endStr[2] + "日" +
                    "\t" + " 下次课 \t\t周" + weeks[calendar.get(Calendar.DAY_OF_WEEK)] +
                    "\t\t" + time.format(nextDate));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.tv_class_time, "");
        }
        holder.setText(R.id.tv_teacher_name, myClassResponse.getTeacher_name());
        Picasso.with(mContext)
                .load(myClassResponse.getTeacher_avatar())
                .placeholder(R.mipmap.icon_teacher_head_defult)
                .error(R.mipmap.icon_teacher_head_defult)
                .into(((CircleImageView) holder.getView(R.id.img_teacher_icon)));

        // A count of zero or less hides the count label and shows the no-homework label instead.
        // Both visibilities are set on each branch because recycled rows keep the state left by
        // their previous item.
        if (myClassResponse.getHome_work_num() <= 0) {
            holder.setVisible(R.id.tv_class_task, false);
            holder.setVisible(R.id.tv_no_task, true);
        } else {
            holder.setVisible(R.id.tv_class_task, true);
            holder.setText(R.id.tv_class_task, "课后习题 X " + myClassResponse.getHome_work_num());
            holder.setVisible(R.id.tv_no_task, false);
        }
        // The listener captures the final entry, so each rebind replaces it with the row's current
        // item.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassAfterDetail(myClassResponse);
            }
        });
        // Only the count label opens the task list, and that label is visible only when the count
        // is positive.
        holder.setOnClickListener(R.id.tv_class_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassTaskList(myClassResponse);

            }
        });
    }


}
