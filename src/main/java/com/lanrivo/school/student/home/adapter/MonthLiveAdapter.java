/*
 * Fills a row for one live session in a month list: the live name, class name, teacher name, and a
 * start–end time range.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;

import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.model.MonthLiveResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MonthLiveAdapter extends CommonAdapter<MonthLiveResponse.LiveInfo> {

    public MonthLiveAdapter(Context context, List<MonthLiveResponse.LiveInfo> datas) {
        super(context, R.layout.item_month_lives, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MonthLiveResponse.LiveInfo liveInfo, int position) {
        // stime and etime are seconds, multiplied by a long 1000 to get milliseconds. Only hour
        // and minute are shown, so a session from 23:30 to 00:30 displays "23:30 - 00:30" with no
        // date.
        String sTime = TimeUtil.getTime2String(liveInfo.getStime() * 1000L, "HH:mm");
        String eTime = TimeUtil.getTime2String(liveInfo.getEtime() * 1000L, "HH:mm");
        viewHolder.setText(R.id.live_name, liveInfo.getLivename());
        viewHolder.setText(R.id.class_name, liveInfo.getClass_name());
        viewHolder.setText(R.id.tv_live_time, sTime + " - " + eTime);
        viewHolder.setText(R.id.tv_teacher_name, liveInfo.getTeacher_name());
    }
}
