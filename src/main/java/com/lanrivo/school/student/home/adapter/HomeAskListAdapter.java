/*
 * Lists asked questions, showing each one's subject, the asker's name and a chat-style time built
 * from its creation timestamp. A tap asks the home screen's static switch callback to open the
 * conversation with that asker, passing the asker's id and name.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.AskResponse;
import com.tencent.qcloud.xiaozhibo.im.util.TimeUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HomeAskListAdapter extends CommonAdapter<AskResponse> {

    public HomeAskListAdapter(Context context,  List<AskResponse> datas) {
        super(context, R.layout.item_home_ask, datas);

    }

    @Override
    protected void convert(ViewHolder viewHolder, final AskResponse askListResponse, int position) {

        viewHolder.setText(R.id.tv_ask_content,askListResponse.getSubject());
        viewHolder.setText(R.id.tv_stu_name,askListResponse.getAsk_who_name());
        // createTime must be a numeric string; Long.valueOf throws NumberFormatException on
        // anything else while the row binds.
        viewHolder.setText(R.id.tv_time, TimeUtil.getChatTimeStr(Long.valueOf(askListResponse.getCreateTime())));
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().jumpAskContent(askListResponse.getAskWho(),askListResponse.getAsk_who_name());
            }
        });
    }
}
