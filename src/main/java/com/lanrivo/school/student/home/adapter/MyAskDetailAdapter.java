/*
 * Renders a question-and-answer conversation. Teacher messages (is_teacher 1) show in the left
 * view and all others in the right view. Each side loads its avatar with Picasso from BASE_URL
 * plus the avatar path, with its own default image. A time label appears above the first message
 * and above any message sent more than five minutes after the one before it.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;

import com.common.library.http.retrofit.RetrofitHelper;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.AskResponse;
import com.squareup.picasso.Picasso;
import com.tencent.qcloud.xiaozhibo.im.util.TimeUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAskDetailAdapter extends CommonAdapter<AskResponse> {

    public MyAskDetailAdapter(Context context, List<AskResponse> datas) {
        super(context, R.layout.item_my_ask_detail, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, AskResponse askResponse, int i) {
        // The first message has no predecessor to compare with, so its time is always shown.
        if (i == 0) {
            viewHolder.setVisible(R.id.msg_time, true);
        } else {
            // show the time only when more than five minutes passed since the previous message
            if (Long.valueOf(askResponse.getCreateTime()) - Long.valueOf(mDatas.get(i - 1).getCreateTime()) > 5 * 60) {
                // createTime values are strings of seconds. With a previous message at 1000 and
                // this one at 1301, the gap of 301 exceeds 300 and the time shows. At 1300 it is
                // hidden.
                viewHolder.setVisible(R.id.msg_time, true);
            } else {
                viewHolder.setVisible(R.id.msg_time, false);
            }
        }
        // The text is set whether or not the label is visible, so a recycled row that becomes
        // visible never shows a stale time.
        viewHolder.setText(R.id.msg_time, TimeUtil.getChatTimeStr(Long.valueOf(askResponse.getCreateTime())));
        // Both side views are switched on every bind because rows are recycled and may have shown
        // the other role before.
        if (askResponse.getIs_teacher() == 1) {
            viewHolder.setVisible(R.id.left_view, true);
            viewHolder.setVisible(R.id.right_view, false);
            viewHolder.setText(R.id.left_content, askResponse.getSubject());
            Picasso.with(mContext).load(RetrofitHelper.BASE_URL + askResponse.getAvatar())
                    .placeholder(R.mipmap.icon_teacher_head_defult)
                    .error(R.mipmap.icon_teacher_head_defult)
                    .into((CircleImageView) viewHolder.getView(R.id.left_head_icon));
        } else {
            viewHolder.setVisible(R.id.left_view, false);
            viewHolder.setVisible(R.id.right_view, true);
            viewHolder.setText(R.id.right_content, askResponse.getSubject());
            Picasso.with(mContext).load(RetrofitHelper.BASE_URL + askResponse.getAvatar())
                    .placeholder(R.mipmap.icon_stu_head_defult)
                    .error(R.mipmap.icon_stu_head_defult)
                    .into((CircleImageView) viewHolder.getView(R.id.right_head_icon));
        }
    }
}
