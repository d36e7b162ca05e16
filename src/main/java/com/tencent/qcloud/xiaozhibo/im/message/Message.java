/*
 * Base for chat message items that wrap a TIMMessage and fill a ChatAdapter.ViewHolder row.
 * getBubbleView sets up the shared parts of a row: the time header, the description line, the left
 * or right panel chosen by message.isSelf(), the sender name and the avatar. It returns the bubble
 * container that subclasses fill in showMessage. The own user's avatar comes from the persisted
 * "profile" object, while other senders are looked up in the local database through
 * ProfileDaoImpl. setHasTime must run before getBubbleView for the time header to reflect the
 * previous message.
 */
package com.tencent.qcloud.xiaozhibo.im.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.library.http.retrofit.RetrofitHelper;
import com.common.library.util.PersistenceObject;
import com.common.library.util.StringUtils;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.squareup.picasso.Picasso;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.qcloud.xiaozhibo.im.adapter.ChatAdapter;
import com.tencent.qcloud.xiaozhibo.im.db.ProfileDaoImpl;
import com.tencent.qcloud.xiaozhibo.im.util.TimeUtil;

/**
 * 聊天消息基类
 */
public abstract class Message {
    protected final String TAG = "Message";
    /**
     * Nearly every method dereferences this field, so it must be set before the object is used.
     */
    public TIMMessage message;         //消息

    private String desc;  //消息下面的文字

    /**
     * Stays false until setHasTime is called, so the time header is hidden by default.
     */
    private boolean hasTime;  //是否显示消息时间，超过5分钟之间的消息才显示时间

    /**
     * 获取消息对象
     *
     * @return 返回腾讯消息对象
     */
    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 获取消息对象View
     *
     * @return 返回气泡View
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {

        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        // The time text is set even when the header is hidden, so making it visible later shows
        // the right time.
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);

        RelativeLayout bubble;

        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);

            // The own avatar URL is built by appending the stored avatar path to
            // RetrofitHelper.BASE_URL. When there is no profile or no avatar, rightAvatar is not
            // touched.
            ProfileResponse item = PersistenceObject.readObject(App.getInstance(), "profile", ProfileResponse.class);
            if (null != item && !StringUtils.isNullOrEmpty(item.getAvatar())) {
                Picasso.with(App.getInstance())
                        .load(RetrofitHelper.BASE_URL + item.getAvatar())
                        .placeholder(ChatAdapter.loadBmp)
                        .error(ChatAdapter.loadBmp)
                        .into(viewHolder.rightAvatar);
            }

            bubble = viewHolder.rightMessage;
        } else {

            // The group member id is taken first, and the sender profile identifier replaces it
            // when present. When both are null, the lookup runs with "". For example, a group
            // message carrying both profiles is looked up by the identifier from getSenderProfile.
            String sendId = "";
            if (null != message.getSenderGroupMemberProfile())
                sendId = message.getSenderGroupMemberProfile().getUser();
            if (null != message.getSenderProfile())
                sendId = message.getSenderProfile().getIdentifier();

            ProfileResponse senderProfile = ProfileDaoImpl.getInstance(App.getInstance()).findByUserId(sendId);

            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);

            // The sender name appears only in group chats, and it is empty when no local profile
            // is found.
            if (message.getConversation().getType() == TIMConversationType.Group) {
                viewHolder.sender.setVisibility(View.VISIBLE);
                if (null != senderProfile)
                    viewHolder.sender.setText(senderProfile.getRealName());
                else
                    viewHolder.sender.setText("");
            } else {
                viewHolder.sender.setVisibility(View.GONE);

            }

            if (null != senderProfile && !StringUtils.isNullOrEmpty(senderProfile.getAvatar())) {
                Picasso.with(App.getInstance())
                        .load(RetrofitHelper.BASE_URL + senderProfile.getAvatar())
                        .placeholder(ChatAdapter.loadBmp)
                        .error(ChatAdapter.loadBmp)
                        .into(viewHolder.leftAvatar);
            } else {
                // Loading a null path makes Picasso skip the request and show the placeholder, so
                // a reused row does not keep another sender's avatar.
                Picasso.with(App.getInstance())
                        .load((String) null)
                        .placeholder(ChatAdapter.loadBmp)
                        .into(viewHolder.leftAvatar);
            }
            bubble = viewHolder.leftMessage;
        }

        return bubble;
    }

    /**
     * 获取撤回消息的摘要
     *
     * @return 基类返回 null
     */
    public String getRevokeSummary() {
        return null;
    }

    /**
     * 获取消息摘要
     *
     * @return 返回消息摘要
     */
    public abstract String getSummary();

    /**
     * 显示消息
     *
     * @param viewHolder 显示消息的视图
     * @param context    显示消息的上下文
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 保存消息
     */
    public abstract void save();

    /**
     * 删除消息
     */
    public void remove() {
        return;
    }

    /**
     * 是否显示消息时间
     */
    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * Timestamps are compared in seconds against a 300-second gap. With the last message at 1000
     * and this one at 1301, the difference is 301, so the time is shown; at 1300 it is hidden. A
     * null lastMsg, as for the first message, always shows the time, and a negative difference
     * hides it.
     */
    public void setHasTime(TIMMessage lastMsg) {
        if (null == lastMsg) {
            hasTime = true;
        } else {
            long currMsgTime = message.timestamp();
            long lastMsgTime = lastMsg.timestamp();
            hasTime = currMsgTime - lastMsgTime <= 300 ? false : true;

        }
    }

    /**
     * 判断消息发送状态
     * 发送失败显示红叹号
     */
    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 清空消息View
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Each call reruns the whole getBubbleView setup, including the avatar loads. Only the
        // bubble on the side chosen by isSelf() is cleared.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * 显示消息的发送状态
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {

        // Statuses other than these three leave both indicators as they were. SendFail also hides
        // the left panel.
        switch (message.status()) {
            case Sending:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                viewHolder.error.setVisibility(View.VISIBLE);
                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 消息是否为自己发的
     *
     * @return 返回消息是否为自己发的
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 检查消息撤回，基类返回 false
     */
    public boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        return false;
    }

    /**
     * 获取消息发送者
     */
    public String getSender() {
        // A null sender is turned into "" so callers can compare or display it without a null
        // check.
        return message.getSender() == null ? "" : message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {

        this.desc = desc;
    }

    private void showDesc(ChatAdapter.ViewHolder viewHolder) {
        // The description goes into rightDesc whatever the sender, and both null and "" hide it.
        if (this.desc != null && !this.desc.equals("")) {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(this.desc);
        } else {
            viewHolder.rightDesc.setVisibility(View.GONE);
        }
    }

}
