/*
 * Lists classes for a parent and fills in each class's name, date range, teacher name and avatar,
 * enrolled count, and a price or status tag. A tap passes the class id to the home screen's static
 * switch callback, which opens that class's details.
 */
package com.lanrivo.school.student.home.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.model.ParentClassResponse;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeParentClassAdapter extends CommonAdapter<ParentClassResponse> {

    public HomeParentClassAdapter(Context context, List<ParentClassResponse> datas) {
        super(context, R.layout.item_home_parent_class, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ParentClassResponse myClassResponse, int position) {

        holder.setText(R.id.tv_class_name,myClassResponse.getClassname());
        // Start and end times arrive in seconds and are scaled to milliseconds; multiplying by
        // 1000L makes the product a long, so large second counts do not overflow int.
        String startTime = TimeUtil.getTime2String(myClassResponse.getStarttime()*1000L, "MM月dd日");
        String endTime = TimeUtil.getTime2String(myClassResponse.getEndtime()*1000L, "MM月dd日");
        holder.setText(R.id.tv_class_time,startTime+"——"+endTime);
        holder.setText(R.id.tv_teacher_name,myClassResponse.getTeacher_name());
        // The label and the count are separated by a tab.
        holder.setText(R.id.tv_baoming_content,"已报名人数"+"\t"+myClassResponse.getStudents());

        // The avatar path is relative to the API base URL. The default head icon shows while
        // loading, if the load fails and when there is no avatar.
        Picasso.with(mContext).load(myClassResponse.getTeacher_avatar() == null ? null : RetrofitHelper.BASE_URL+myClassResponse.getTeacher_avatar())
                .placeholder(R.mipmap.icon_teacher_head_defult)
                .error(R.mipmap.icon_teacher_head_defult)
                .into((CircleImageView) holder.getView(R.id.img_teacher_icon));

        // Enrolled takes priority over free, and free takes priority over price, so an enrolled
        // free class shows 已报名. Only a class that is neither joined nor free shows its sale price
        // after a yuan sign.
        if (myClassResponse.getIs_join()==1){
            holder.setText(R.id.tv_class_task,"已报名");

        }else if (myClassResponse.getIs_free()==1){//是否免费（1->免费）
            holder.setText(R.id.tv_class_task,"免费");
        }else {
            holder.setText(R.id.tv_class_task,"￥ "+myClassResponse.getSalesprice());
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.getMainFragmentSwitchCallBack().parentJumpClassDetail(myClassResponse.getClassid());
            }
        });
    }
}
