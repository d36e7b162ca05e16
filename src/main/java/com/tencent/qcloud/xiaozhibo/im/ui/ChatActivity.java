/*
 * Shows one IM conversation and sends text into it. initView reads the peer and type from the
 * intent, binds a ChatAdapter to mMessageList and registers for new messages. For a group it also
 * stores member profiles locally and joins before loading recent history. Every message, whether
 * loaded, received or typed, goes through addMessage, which keeps only text, links it to the
 * previous message and scrolls to the end. The message listener is removed in onDestroy.
 */
package com.tencent.qcloud.xiaozhibo.im.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.xiaozhibo.im.adapter.ChatAdapter;
import com.tencent.qcloud.xiaozhibo.im.db.ProfileDaoImpl;
import com.tencent.qcloud.xiaozhibo.im.message.Message;
import com.tencent.qcloud.xiaozhibo.im.message.TextMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊：extras "id" 群组 id，"title" 群名，"type" 1 为群组。
 * 进入时加入群组（已是成员也可），显示最近的消息；群成员资料存到本地，用来显示发送者的名字和头像。
 */
public class ChatActivity extends BaseActivity implements TIMMessageListener {

    /**
     * History page size: getMessages asks for this many of the newest messages.
     */
    private static final int MESSAGE_COUNT = 20;
    //IM 已是群成员
    private static final int ALREADY_GROUP_MEMBER = 10013;

    @BindView(R.id.im_list_chat)
    ListView mListView;
    @BindView(R.id.im_et_chat_input)
    EditText mEtInput;

    private List<Message> mMessageList = new ArrayList<>();
    private ChatAdapter mAdapter;
    private TIMConversation mConversation;
    private String mPeer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_chat);
    }

    @Override
    protected void initView() {
        mPeer = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        // A missing type defaults to 1, meaning a group; any other value opens a one-to-one
        // conversation.
        TIMConversationType type = getIntent().getIntExtra("type", 1) == 1 ? TIMConversationType.Group : TIMConversationType.C2C;

        mAdapter = new ChatAdapter(this, R.layout.im_item_message, mMessageList);
        mListView.setAdapter(mAdapter);

        mConversation = TIMManager.getInstance().getConversation(type, mPeer);
        // The IM client delivers messages from every conversation to this listener, so
        // onNewMessages filters them; the listener is removed in onDestroy.
        TIMManager.getInstance().addMessageListener(this);
        if (type == TIMConversationType.Group) {
            // Member profiles are requested while the join is in progress; when they arrive, the
            // list is redrawn.
            getGroupMembers();
            TIMGroupManager.getInstance().joinGroup(mPeer, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Already being a member loads the history as on success; any other error only
                    // shows a toast and leaves the list empty.
                    if (code == ALREADY_GROUP_MEMBER) {
                        getMessages();
                    } else {
                        ToastUtils.show("进入群聊失败：" + desc);
                    }
                }

                @Override
                public void onSuccess() {
                    getMessages();
                }
            });
        } else {
            getMessages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @OnClick({R.id.im_tv_chat_send})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.im_tv_chat_send:
                sendText();
                break;
        }
    }

    private void sendText() {
        // Surrounding spaces are trimmed, so blank or whitespace-only input sends nothing.
        String text = mEtInput.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        mEtInput.setText("");
        final Message message = new TextMessage(text);
        // The message is added before sending so its row can show the sending state. Each callback
        // only redraws, so the row reflects the message's new status.
        addMessage(message);
        mConversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //消息显示为发送失败
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 最近的 MESSAGE_COUNT 条消息
     */
    private void getMessages() {
        // A null last-message argument starts the page from the newest message.
        new TIMConversationExt(mConversation).getMessage(MESSAGE_COUNT, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.show("获取消息失败：" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                //返回的是由新到旧
                for (int i = timMessages.size() - 1; i >= 0; i--) {
                    // Walking backwards appends the oldest first; [m3, m2, m1] is added as m1, m2,
                    // m3, which keeps the predecessor passed by addMessage correct.
                    addMessage(timMessages.get(i));
                }
            }
        });
    }

    /**
     * 群成员资料存到本地（第一页）
     */
    private void getGroupMembers() {
        // Bound to the activity lifecycle, so the result is not delivered after the activity ends;
        // the stored token is URL-encoded for the request.
        ServiceManager.getApiService().groupMembersProfile(mPeer, 0, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(this).read("token")))
                .compose(this.bindToLifecycle())
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<ProfileResponse>>() {
                    @Override
                    protected void onSuccess(List<ProfileResponse> response) {
                        for (ProfileResponse profile : response) {
                            ProfileDaoImpl.getInstance(ChatActivity.this).insert(profile);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only messages matching this conversation's type and peer are added.
            if (msg.getConversation().getType() == mConversation.getType() && mPeer.equals(msg.getConversation().getPeer())) {
                addMessage(msg);
            }
        }
    }

    /**
     * 只显示文本消息
     */
    private void addMessage(TIMMessage msg) {
        // Only the first element decides. A message whose first element is text is shown with all
        // its text elements, and any other message is dropped.
        if (msg.getElementCount() > 0 && msg.getElement(0).getType() == TIMElemType.Text) {
            addMessage(new TextMessage(msg));
        }
    }

    private void addMessage(Message message) {
        // Each message is given its predecessor's TIM message, or null for the first, before it is
        // appended. Messages must therefore be added in time order.
        message.setHasTime(mMessageList.isEmpty() ? null : mMessageList.get(mMessageList.size() - 1).getMessage());
        mMessageList.add(message);
        mAdapter.notifyDataSetChanged();
        // Scrolls to the newest row after every addition, including each history message as it is
        // loaded.
        mListView.setSelection(mMessageList.size() - 1);
    }
}
