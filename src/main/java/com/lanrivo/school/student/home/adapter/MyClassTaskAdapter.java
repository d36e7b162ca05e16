/*
 * Binds each homework entry to a row showing its title, creation month, day and weekday, and a
 * submit-status label. The creation time is parsed from a string. A ParseException leaves the date
 * label empty and does not abort the rest of the binding. Tapping the row passes both the homework
 * id and the student-homework id to HomeActivity's fragment-switch callback to open the homework
 * detail.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.HomeWorkResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyClassTaskAdapter extends CommonAdapter<HomeWorkResponse> {

    public MyClassTaskAdapter(Context context, List<HomeWorkResponse> datas) {
        super(context, R.layout.item_myclass_task, datas);
    }

    /**
     * The array is indexed directly by Calendar.DAY_OF_WEEK (1 to 7, starting on Sunday). Slot 0
     * is never selected.
     */
    private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void convert(ViewHolder viewHolder, final HomeWorkResponse homeWorkResponse, int p) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String datetime = homeWorkResponse.getCreate_date();
        Calendar calendar = Calendar.getInstance();
        // This empty string is what the row shows when parsing fails.
        String timeStr = "";
        try {
            calendar.setTime(sdf.parse(datetime));
            // Calendar.MONTH is zero-based, hence the +1. A create_date in March on the 5th that
            // falls on a Monday yields "03月05日", two tabs, then "周一".
            timeStr = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MONTH) + 1) + "月" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "日" + "\t\t周" + weeks[calendar.get(Calendar.DAY_OF_WEEK)];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.setText(R.id.tv_test_name, homeWorkResponse.getTitle());
        viewHolder.setText(R.id.tv_live_time, timeStr);
        // The four codes cover absent (-1), not done (0), awaiting marking (1) and marked (2). Any
        // other value sets no status text.
        switch (homeWorkResponse.getSubmit_type()) {
            case -1:
                viewHolder.setText(R.id.tv_task_status, "缺考");
                break;
            case 0:
                viewHolder.setText(R.id.tv_task_status, "未完成");
                break;
            case 1:
                viewHolder.setText(R.id.tv_task_status, "待批阅");
                break;
            case 2:
                viewHolder.setText(R.id.tv_task_status, "已批阅");
                break;
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().jumpHomeWorkDetail(homeWorkResponse.getHomework_id(), homeWorkResponse.getStudent_homework_id());
            }
        });
    }
}
