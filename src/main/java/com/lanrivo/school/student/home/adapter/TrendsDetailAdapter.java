/*
 * Lists the replies in a discussion thread. Each row shows a timestamp, the reply text and a round
 * avatar loaded with Picasso from the server base URL. The default head image depends on whether
 * the author is a teacher. Role labels are shown only at the start of the list or where the
 * author's role switches, by comparing each reply with the one before it.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;

import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.model.TrendsDetailResponse;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TrendsDetailAdapter extends CommonAdapter<TrendsDetailResponse.ReplyInfo> {

    public TrendsDetailAdapter(Context context, List<TrendsDetailResponse.ReplyInfo> datas) {
        super(context, R.layout.item_trends_detail, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TrendsDetailResponse.ReplyInfo replyInfo, int position) {
        // A teacher label appears only on the first row. A student label appears on the first row
        // or on a student reply that directly follows a teacher reply. For example, teacher,
        // student, student shows the teacher label, then the student label, then nothing.
        if(replyInfo.getIs_teacher()==1){
            viewHolder.setVisible(R.id.tv_reply_student,false);
            if(position==0){
                viewHolder.setVisible(R.id.tv_reply_teacher,true);
           }else{
               viewHolder.setVisible(R.id.tv_reply_teacher,false);
            }
        }else{
            viewHolder.setVisible(R.id.tv_reply_teacher,false);
            if(position==0){
                viewHolder.setVisible(R.id.tv_reply_student,true);
            }else{
                if(mDatas.get(position-1).getIs_teacher()==1){
                    viewHolder.setVisible(R.id.tv_reply_student,true);
                }else{
                    viewHolder.setVisible(R.id.tv_reply_student,false);
                }
            }
        }

        // create_time is in seconds and is multiplied by 1000 for milliseconds; the long literal
        // keeps the product in long arithmetic.
        String timeStr= TimeUtil.getTime2String(replyInfo.getCreate_time()*1000L,"MM月dd日 HH:mm");

        viewHolder.setText(R.id.tv_reply_time,timeStr);
        viewHolder.setText(R.id.tv_trends_reply_content,replyInfo.getContent());

        // The same role-based default head is used both while loading and when the load fails.
        Picasso.with(mContext).load(RetrofitHelper.BASE_URL+replyInfo.getAvatar())
                .placeholder(replyInfo.getIs_teacher()==1?R.mipmap.icon_teacher_head_defult:R.mipmap.icon_stu_head_defult)
                .error(replyInfo.getIs_teacher()==1?R.mipmap.icon_teacher_head_defult:R.mipmap.icon_stu_head_defult)
                .into((CircleImageView)viewHolder.getView(R.id.img_submit_icon));

    }
}
