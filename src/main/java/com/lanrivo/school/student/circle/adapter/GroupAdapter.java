/*
 * Binds each group to a chat-list row: the logo through Picasso or a default icon, the group name,
 * the whole days left before its end time, and the newest message from that group's Tencent IM
 * conversation, fetched asynchronously. The row's tv_person view carries the group id as a tag, so
 * a callback that returns after the row has been rebound to another group is dropped. showLastMsg
 * turns the message's first element into "nickname:text" or a bracketed type label. Self-sent
 * messages use the nickname from the profile stored locally at construction.
 */
package com.lanrivo.school.student.circle.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.common.library.util.PersistenceObject;
import com.common.library.util.StringUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.circle.model.GroupResponse;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.lanrivo.school.student.util.DrawableUtils;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.xiaozhibo.im.util.TimeUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends CommonAdapter<GroupResponse> {


    /**
     * Default head icon, used as the Picasso placeholder, as the error image and as the image when
     * a group has no logo.
     */
    BitmapDrawable loadBmp;
    /**
     * Read once from persistence under the key "profile". Only its nickname is used, for messages
     * this user sent.
     */
    ProfileResponse profileResponse;

    public GroupAdapter(Context context, List<GroupResponse> datas) {
        super(context, R.layout.adapter_message, datas);
        loadBmp = DrawableUtils.getDefultHeadIcon(context);
        profileResponse = PersistenceObject.readObject(context,"profile",ProfileResponse.class);
    }

    @Override
    protected void convert(final ViewHolder holder, GroupResponse dataItem, int position) {

        // With no logo, the image view shows the default head icon.
        if(!StringUtils.isNullOrEmpty(dataItem.getLogo()))
            Picasso.with(mContext).load(dataItem.getLogo()).placeholder(loadBmp).error(loadBmp).into((CircleImageView) holder.getView(R.id.image_view));
        else {
            // A recycled view may still have a Picasso load pending from an earlier group.
            // Cancelling it stops that logo from later replacing the default icon set below.
            Picasso.with(mContext).cancelRequest((CircleImageView) holder.getView(R.id.image_view));
            ((CircleImageView) holder.getView(R.id.image_view)).setImageDrawable(loadBmp);
        }
        holder.setText(R.id.tv_group, dataItem.getGroupname());
        if(!StringUtils.isNullOrEmpty(dataItem.getEndtime())){
            // End time is parsed as seconds and scaled to milliseconds to compare with
            // currentTimeMillis. parseLong throws NumberFormatException on non-numeric text.
            long end_time = Long.parseLong(dataItem.getEndtime())*1000;
             long f = end_time-System.currentTimeMillis();
             // Integer division drops partial days. For example, 36 hours left gives 1, and
             // anything under 24 hours gives 0. Only a passed end time shows the "ended" text.
             long day = f/1000/60/60/24;
             if(f <= 0){
                 holder.setText(R.id.tv_day, "课程已经结束");
             }else{
                 holder.setText(R.id.tv_day, String.format("距离结束还有%d天",day));
             }
        }else{
            // A missing or empty end time is shown the same as an ended course.
            holder.setText(R.id.tv_day,"课程已经结束");
        }
        final String groupId = dataItem.getGroupid();
        // The tag is set before the async request so both callbacks can check that this row still
        // shows the same group.
        holder.getView(R.id.tv_person).setTag(groupId);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,dataItem.getGroupid());
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // Asks for one message with no anchor message, i.e. the newest one. The callback can
        // arrive after convert has returned and the row has been reused.
        conversationExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // This is an identity comparison. Each binding stores its own groupId String
                // object in the tag, so once the row is rebound this check fails and the stale
                // result is ignored.
                if (holder.getView(R.id.tv_person).getTag() != groupId) return;
                holder.setText(R.id.tv_person, "");
                holder.setText(R.id.last_msg_time, "");
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (holder.getView(R.id.tv_person).getTag() != groupId) return;
                // A null or empty result clears both fields, so a recycled row does not keep a
                // previous group's message.
                if(timMessages !=null && timMessages.size() > 0) {
                    showLastMsg(timMessages.get(0),holder);
                }else{
                    holder.setText(R.id.tv_person, "");
                    holder.setText(R.id.last_msg_time, "");
                }
            }
        });
    }

    /**
     * Only the first element picks the display form. Text shows its content, and five other types
     * (sound, image, video, file, face) show a fixed label. Any other type, or no elements at all,
     * clears the row. The time comes from the message timestamp through TimeUtil.getChatTimeStr.
     */
    private void showLastMsg(TIMMessage msg,ViewHolder holder) {
        TIMUserProfile userProfile = msg.getSenderProfile();
        // Elements are copied into a list, but only index 0 is ever read.
        List<TIMElem>elems = new ArrayList<TIMElem>();
        for(int i = 0; i < msg.getElementCount(); ++i) {
            elems.add(msg.getElement(i));

        }
        if(elems.size() > 0){
            if(elems.get(0).getType() == TIMElemType.Text) {
                TIMTextElem timTextElem = (TIMTextElem) elems.get(0);
                // For own messages the nickname comes from the stored profile, not from the
                // message's sender profile.
                if(msg.isSelf()){
                    holder.setText(R.id.tv_person, profileResponse.getNickName()+":"+timTextElem.getText());
                }else{
                    holder.setText(R.id.tv_person, userProfile.getNickName()+":"+timTextElem.getText());
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else if(elems.get(0).getType() == TIMElemType.Sound){
                if(msg.isSelf()){
                    holder.setText(R.id.tv_person, profileResponse.getNickName()+":[语音]");
                }else{
                    holder.setText(R.id.tv_person, userProfile.getNickName()+":[语音]");
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else if(elems.get(0).getType() == TIMElemType.Image){
                if(msg.isSelf()){
                    holder.setText(R.id.tv_person, profileResponse.getNickName()+":[图片]");
                }else{
                    holder.setText(R.id.tv_person, userProfile.getNickName()+":[图片]");
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else if(elems.get(0).getType() == TIMElemType.Video) {
                if (msg.isSelf()) {
                    holder.setText(R.id.tv_person, profileResponse.getNickName() + ":[视频]");
                } else {
                    holder.setText(R.id.tv_person, userProfile.getNickName() + ":[视频]");
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else if(elems.get(0).getType() == TIMElemType.File){
                if(msg.isSelf()){
                    holder.setText(R.id.tv_person, profileResponse.getNickName()+":[文件]");
                }else{
                    holder.setText(R.id.tv_person, userProfile.getNickName()+":[文件]");
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else if(elems.get(0).getType() == TIMElemType.Face){
                if(msg.isSelf()){
                    holder.setText(R.id.tv_person, profileResponse.getNickName()+":[表情]");
                }else{
                    holder.setText(R.id.tv_person, userProfile.getNickName()+":[表情]");
                }
                holder.setText(R.id.last_msg_time, TimeUtil.getChatTimeStr(msg.timestamp()));
            }else{
                holder.setText(R.id.tv_person, "");
                holder.setText(R.id.last_msg_time, "");
            }
        }else{
            // A message with zero elements also clears both fields.
            holder.setText(R.id.tv_person, "");
            holder.setText(R.id.last_msg_time, "");
        }
    }
}
