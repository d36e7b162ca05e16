/*
 * Lists group chat Message objects in a ListView, using one row layout that holds a system line,
 * left and right bubbles, avatars and send status. getView inflates or reuses a row and caches its
 * child views in a ViewHolder. It then resets the avatars and sender name and lets the Message
 * fill the row. The default avatar sits in a static field that other code can read.
 */
package com.tencent.qcloud.xiaozhibo.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.util.DrawableUtils;
import com.tencent.qcloud.xiaozhibo.im.message.Message;

import java.util.List;

/**
 * 群聊消息列表，每条消息由 Message.showMessage 画到行里
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * 默认头像，头像加载中和加载失败时显示
     */
    public static Drawable loadBmp;

    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
        // Each new adapter replaces the shared static drawable with one loaded from its own
        // context.
        loadBmp = DrawableUtils.getDefultHeadIcon(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // The view lookups run once per inflated row. Reused rows take the cached holder from the
        // view tag, so setTag must follow the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.systemMessage = convertView.findViewById(R.id.im_system_message);
            viewHolder.leftPanel = convertView.findViewById(R.id.im_left_panel);
            viewHolder.rightPanel = convertView.findViewById(R.id.im_right_panel);
            viewHolder.leftMessage = convertView.findViewById(R.id.im_left_message);
            viewHolder.rightMessage = convertView.findViewById(R.id.im_right_message);
            viewHolder.leftAvatar = convertView.findViewById(R.id.im_left_avatar);
            viewHolder.rightAvatar = convertView.findViewById(R.id.im_right_avatar);
            viewHolder.sender = convertView.findViewById(R.id.im_sender);
            viewHolder.error = convertView.findViewById(R.id.im_send_error);
            viewHolder.sending = convertView.findViewById(R.id.im_sending);
            viewHolder.rightDesc = convertView.findViewById(R.id.im_right_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //复用的行先换回默认头像和空的发送者，消息没有头像时就显示默认的
        viewHolder.leftAvatar.setImageDrawable(loadBmp);
        viewHolder.rightAvatar.setImageDrawable(loadBmp);
        viewHolder.sender.setText("");
        // showMessage receives the prepared holder and decides which of its views the row uses.
        getItem(position).showMessage(viewHolder, getContext());
        return convertView;
    }

    /**
     * Public so Message implementations can reach the views; a field is null if the layout given
     * to the constructor lacks that id.
     */
    public static class ViewHolder {
        public TextView systemMessage;
        public View leftPanel;
        public View rightPanel;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public TextView sender;
        public View error;
        public View sending;
        public TextView rightDesc;
    }
}
