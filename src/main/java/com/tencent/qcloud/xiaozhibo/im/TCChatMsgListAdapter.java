/*
 * Shows a caller-owned list of TCChatEntity rows in a ListView and builds each row as one coloured
 * span string. The list is shared by reference, so the caller changes it and then calls
 * notifyDataSetChanged. That call also scrolls the ListView to the last row.
 */
package com.tencent.qcloud.xiaozhibo.im;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrivo.school.student.R;

import java.util.ArrayList;

/**
 * 直播间聊天列表：系统提示（type -1）只显示内容，其他显示 "发送者：内容"；列表变化后滚到最新一行。
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private Context mContext;
    private ListView mListView;
    private ArrayList<TCChatEntity> mList;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.mContext = context;
        this.mListView = listView;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_item_chat_msg, parent, false);
        }
        TextView tvMsg = convertView.findViewById(R.id.im_tv_chat_msg);
        TCChatEntity entity = mList.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A row with no sender name is also drawn as a notice, whatever its type, so no "null："
        // prefix is built. In this branch the whole content gets the notice colour.
        if (entity.getType() == -1 || entity.getSenderName() == null) {
            builder.append(entity.getContext());
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.im_chat_msg_notice)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The sender colour covers only the "name：" prefix, because the span is set before the
            // content is appended and SPAN_EXCLUSIVE_EXCLUSIVE does not grow at its end. For
            // example, "Zhang：" colours 6 characters and the following "hi" stays in the default
            // colour.
            builder.append(entity.getSenderName()).append("：");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.im_chat_msg_sender)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(entity.getContext());
        }
        tvMsg.setText(builder);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs on every data change, not only when a message is added, so any refresh jumps the
        // list to its newest row.
        mListView.setSelection(getCount() - 1);
    }
}
