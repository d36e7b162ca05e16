/*
 * Binds each scheduled online test to a row showing its paper name, a start–end time window, a
 * question count and a date header. The header is shown only on the first row of each run of rows
 * that share a live_date. The list should therefore be ordered so that rows with the same date sit
 * next to each other. Tapping a row passes the exam id and paper name to HomeActivity's
 * fragment-switch callback.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.TestOnlineResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyClassTestOnlineAdapter extends CommonAdapter<TestOnlineResponse> {

    public MyClassTestOnlineAdapter(Context context, List<TestOnlineResponse> datas) {
        super(context, R.layout.item_myclass_testonline, datas);
    }

    private String[] weeks = {"", "日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void convert(ViewHolder viewHolder, final TestOnlineResponse testOnlineResponse, int p) {
        Calendar calendar = Calendar.getInstance();
        String sTimeStr = "";
        String eTimeStr = "";
        String dateStr = "";
        // push_start is a count of seconds. It is converted with Long.valueOf and multiplied by
        // 1000 to give milliseconds for the Calendar.
        calendar.setTimeInMillis(Long.valueOf(testOnlineResponse.getPush_start()) * 1000);
        sTimeStr = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MINUTE));
        // The same Calendar is then set to the end time. The date header below is therefore taken
        // from push_end, not push_start.
        calendar.setTimeInMillis(Long.valueOf(testOnlineResponse.getPush_end()) * 1000);
        eTimeStr = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MINUTE));
        // For example, a push_end in December on the 24th that falls on a Tuesday (DAY_OF_WEEK 3)
        // gives "12月24日", two tabs, then "周二".
        dateStr = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MONTH) + 1) + "月" + String.format(Locale.CHINA, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + "日" + "\t\t周" + weeks[calendar.get(Calendar.DAY_OF_WEEK)];
        viewHolder.setText(R.id.tv_test_name, testOnlineResponse.getPaper_name());
        viewHolder.setText(R.id.tv_task_time, sTimeStr + " - " + eTimeStr);
        viewHolder.setText(R.id.tv_live_time, dateStr);
        viewHolder.setText(R.id.tv_question_num, testOnlineResponse.getQuetion_num() + "道题");
        // The header is hidden when this row's live_date equals the previous item's. Comparing
        // against mDatas at index p-1 depends on positions matching the list order.
        if (p == 0) {
            viewHolder.setVisible(R.id.tv_live_time, true);
        } else {
            if (testOnlineResponse.getLive_date().equals(mDatas.get(p - 1).getLive_date())) {
                viewHolder.setVisible(R.id.tv_live_time, false);
            } else {
                viewHolder.setVisible(R.id.tv_live_time, true);
            }
        }
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().jumpMyClassTestOnlineDetail(testOnlineResponse.getLive_exam_id(), testOnlineResponse.getPaper_name());
            }
        });
    }
}
