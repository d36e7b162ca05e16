/*
 * Binds order records into list rows and sends row taps to a listener that opens the order detail.
 * Each row shows a personal or institution badge, the subject, the teacher name, the creation time
 * and the price.
 */
package com.lanrivo.school.student.my.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.util.StringUtils;
import com.common.library.util.TimeUtil;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.my.model.OrderResponse;
import com.lanrivo.school.student.my.view.SettingFragmentChangeListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 订单
 */
public class OrdersAdapter extends CommonAdapter<OrderResponse> {
    private SettingFragmentChangeListener listener;
    public OrdersAdapter(Context context, List<OrderResponse> datas, SettingFragmentChangeListener mListener) {
        super(context, R.layout.adapter_orders, datas);
        listener = mListener;
    }
    @Override
    protected void convert(ViewHolder holder, final OrderResponse dataItem, int position) {
        // An empty or "0" org id marks a personal order (个人, color_e88f53 background). Any other
        // id is an institution order (机构, theme_color).
        if (StringUtils.isNullOrEmpty(dataItem.getOrg_id()) || "0".equals(dataItem.getOrg_id())) {
            holder.setText(R.id.tv_jigou, "个人");
            holder.setBackgroundRes(R.id.tv_jigou, R.color.color_e88f53);
        } else {
            holder.setText(R.id.tv_jigou, "机构");
            holder.setBackgroundRes(R.id.tv_jigou, R.color.theme_color);
        }
        holder.setText(R.id.tv_class_name, dataItem.getSubject());
        holder.setText(R.id.tv_class_time, dataItem.getTeacherName());
        // createTime is in seconds and is multiplied by 1000L to get milliseconds: 1600000000
        // becomes 1600000000000. The long literal makes the product a long.
        String time = TimeUtil.getTime2String(dataItem.getCreateTime() * 1000L, "yyyy年MM月dd日 HH:mm");
        holder.setText(R.id.tv_order_time, time);

        // The order is free when is_free is 1 or when the money is exactly 0.0. Otherwise the
        // amount follows a ￥ sign, so 12.5 shows as ￥12.5.
        if (dataItem.getIs_free()==1) {
            holder.setText(R.id.tv_order_price, "免费");
        } else {
            if (dataItem.getMoney() == 0.0f) {
                holder.setText(R.id.tv_order_price, "免费");
            } else {
                holder.setText(R.id.tv_order_price, "￥" + dataItem.getMoney());
            }
        }
        //查看详情
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.jumpOrderDetail(dataItem);
                }
            }
        });
    }
}
