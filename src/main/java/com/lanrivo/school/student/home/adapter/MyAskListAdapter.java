/*
 * Lists the teachers the user has asked questions of, showing each teacher's name and avatar and a
 * "已回复" mark when isReply is 1. Clicking a row opens that question conversation through
 * HomeActivity's switch callback.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.AskResponse;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAskListAdapter extends CommonAdapter<AskResponse> {
    public MyAskListAdapter(Context context, List<AskResponse> datas) {
        super(context, R.layout.item_my_ask_list1, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final AskResponse askResponse, int i) {
        viewHolder.setText(R.id.tv_teacher_name, askResponse.getAsk_who_name());
        if (askResponse.getIsReply() == 1) {
            viewHolder.setText(R.id.tv_is_reply, "已回复");
        } else {
            // Cleared explicitly so a recycled row does not keep the reply mark from another
            // teacher.
            viewHolder.setText(R.id.tv_is_reply, "");
        }
        // The avatar path is relative and is joined to RetrofitHelper.BASE_URL. The default
        // teacher head shows while loading and on failure.
        Picasso.with(mContext).load(RetrofitHelper.BASE_URL + askResponse.getAsk_who_avatar())
                .error(R.mipmap.icon_teacher_head_defult)
                .placeholder(R.mipmap.icon_teacher_head_defult)
                .into((CircleImageView) viewHolder.getView(R.id.img_teacher_icon));
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // askWho is passed as the teacher id. The name comes from the list item, so no
                // profile request is needed, unlike the to-do adapters.
                HomeActivity.getMainFragmentSwitchCallBack().jumpAskContent(askResponse.getAskWho(), askResponse.getAsk_who_name());
            }
        });
    }
}
