/*
 * Binds each class trend post to a row showing its posting time, a count of people who replied and
 * its text content. Tapping the row passes the trend's id to HomeActivity's fragment-switch
 * callback to open the detail view.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.MyClassTrendsResponse;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MyClassTrendsListAdapter extends CommonAdapter<MyClassTrendsResponse> {

    public MyClassTrendsListAdapter(Context context, List<MyClassTrendsResponse> datas) {
        super(context, R.layout.item_my_class_trends_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MyClassTrendsResponse myClassTrendsResponse, int i) {
        // create_time is in seconds. The 1000L literal makes the multiplication long arithmetic,
        // and the result is formatted as month, day and 24-hour time.
        final String timeStr = TimeUtil.getTime2String(myClassTrendsResponse.getCreate_time() * 1000L, "MM月dd日 HH:mm");
        viewHolder.setText(R.id.tv_time, timeStr);
        // The reply count is concatenated directly into the label, for example 3 gives "3人已回答".
        viewHolder.setText(R.id.tv_reply_num, myClassTrendsResponse.getReply_num() + "人已回答");
        viewHolder.setText(R.id.tv_content, myClassTrendsResponse.getContent());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final item, so each rebind points the click at the
                // current row's trend.
                HomeActivity.getMainFragmentSwitchCallBack().jumpClassTrendsDetail(myClassTrendsResponse.getTrends_id());
            }
        });
    }
}
