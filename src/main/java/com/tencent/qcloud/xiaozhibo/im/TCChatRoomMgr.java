/*
 * Manages the student side of one live room carried by an IM group. joinGroup records the group id
 * and announces entry. The send methods wrap a command code and text in a JSON custom element and
 * post it to that group. onNewMessages filters and parses incoming group messages, and dispatch
 * routes each command to the single TCChatRoomListener. mGroupId is the shared state: it is set by
 * a successful or already-member join and cleared by quitGroup, and both sending and receiving
 * depend on it. Set the listener before joinGroup, because join and send results are reported only
 * through it and incoming messages are skipped while it is null.
 */
package com.tencent.qcloud.xiaozhibo.im;

import android.util.Log;

import com.common.library.util.PersistenceObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrivo.school.student.App;
import com.lanrivo.school.student.home.model.LinkMicUser;
import com.lanrivo.school.student.home.model.LiveRoomAuth;
import com.lanrivo.school.student.my.model.ProfileResponse;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * 直播间聊天室：加入/退出直播间的 IM 群组，收发直播间消息。
 * <p>
 * 每条直播间消息是直播间群组里的一条 IM 消息，带一个 TIMCustomElem，内容为 UTF-8 的 JSON（LiveMsgInfo）：
 * <pre>
 * {"cmd":1,"info":{"userId":"12","userName":"张三","userAvatar":"/upload/a.png"},"toUserId":"",
 *  "text":"老师好","value":0,"questionId":0,"mute":{"userId":"12","mute":1},
 *  "auth":{"allowSendMsg":1,"allowHandsUp":1,"whiteBoardTeaching":0}}
 * </pre>
 * cmd 消息类型；info 发送者（userId 为其 IM 账号）；toUserId 消息只给这个成员，空为整个直播间（学生发的都为空，
 * 给老师端）；text 文字或提示；value 开关（1 开 0 关）或类型；其余字段只在用到它们的类型里有。
 * <pre>
 * cmd 名称                    谁发                       字段                收到后（本端）
 * 1   CMD_TEXT                任何成员                   text                onReceiveMsg(1, 发送者, text)
 * 2   CMD_ENTER               任何成员，joinGroup 后     text                onReceiveMsg(2, 发送者, text)
 * 3   CMD_EXIT                任何成员，quitGroup 前     text                onReceiveMsg(3, 发送者, text)
 * 4   CMD_PRAISE              任何成员                   text                onReceiveMsg(4, 发送者, text)
 * 10  CMD_ROOM_AUTH           老师                       auth                initLiveRoomAuth(auth)
 * 11  CMD_TEACHER_PUSH        老师开始推流                                   teacherStartPush()
 * 12  CMD_ALLOW_HANDS_UP      老师                       value               allowHandsUp(value == 1)
 * 13  CMD_ALLOW_SEND_MSG      老师                       value               allowSendMessage(value == 1)
 * 14  CMD_WHITE_BOARD         老师开启/关闭白板          value               onReceiveWhiteBoardPlay(value == 1)
 * 20  CMD_QUESTION            老师出题                   value(题型), questionId   onReceiveQuestionMsg(value, questionId)
 * 21  CMD_EVALUATION          老师请学生评价             value               onReceivePingJia(value)
 * 22  CMD_MUTE                老师禁言/解除              mute                onReceiveMuteMsg(mute, 发送者 userId)
 * 30  CMD_ROLL_CALL           老师点名                                       onReceiveRollCall()
 * 31  CMD_ROLL_CALL_RESPONSE  学生应答点名                                   （给老师端，学生端不处理）
 * 50  CMD_REQUEST_MLVB        学生举手（toUserId 空）；老师邀请 toUserId 连麦    给本人时 onReceiveRequestMLVB(msg)
 * 51  CMD_CANCEL_MLVB_WAIT    学生取消举手；老师取消对 toUserId 的连麦等待      给本人时 onReceiveTeacherCancelMLVBWait(msg)
 * 52  CMD_ALLOW_MLVB          老师同意 toUserId 的举手                          给本人时 onReceiveAllowMLVB(msg)
 * 53  CMD_NOT_ALLOW_MLVB      老师拒绝 toUserId 的举手                          给本人时 onReceiveNotAllowMLVB(msg)
 * 54  CMD_EXIT_MLVB           连麦学生结束连麦（toUserId 空）；老师结束与 toUserId 的连麦
 *                                                        给本人时 onReceiveExitMLVB(msg)，否则 onReceiveTeacherEndMlvb()
 * 55  CMD_MLVB_ACCEPT         学生同意老师的连麦邀请                         （给老师端，学生端不处理）
 * 56  CMD_MLVB_REFUSE         学生拒绝老师的连麦邀请                         （给老师端，学生端不处理）
 * 57  CMD_MLVB_PUSH_START     连麦学生推流成功                               onReceiveTeacherStartMlvb(msg)（msg.info 为该学生）
 * </pre>
 * 群组自定义资料（老师端写入）："linkMicUser" 当前连麦的成员（LinkMicUser 的 JSON），"roomAuth" 直播间权限
 * （LiveRoomAuth 的 JSON）；没有时为 null 和默认权限。
 * <p>
 * 自己发的消息 IM 不会再交给自己；回调都在主线程。
 */
public class TCChatRoomMgr implements TIMMessageListener {

    private static final String TAG = "TCChatRoomMgr";

    public static final int CMD_TEXT = 1;
    public static final int CMD_ENTER = 2;
    public static final int CMD_EXIT = 3;
    public static final int CMD_PRAISE = 4;
    public static final int CMD_ROOM_AUTH = 10;
    public static final int CMD_TEACHER_PUSH = 11;
    public static final int CMD_ALLOW_HANDS_UP = 12;
    public static final int CMD_ALLOW_SEND_MSG = 13;
    public static final int CMD_WHITE_BOARD = 14;
    public static final int CMD_QUESTION = 20;
    public static final int CMD_EVALUATION = 21;
    public static final int CMD_MUTE = 22;
    public static final int CMD_ROLL_CALL = 30;
    public static final int CMD_ROLL_CALL_RESPONSE = 31;
    public static final int CMD_REQUEST_MLVB = 50;
    public static final int CMD_CANCEL_MLVB_WAIT = 51;
    public static final int CMD_ALLOW_MLVB = 52;
    public static final int CMD_NOT_ALLOW_MLVB = 53;
    public static final int CMD_EXIT_MLVB = 54;
    public static final int CMD_MLVB_ACCEPT = 55;
    public static final int CMD_MLVB_REFUSE = 56;
    public static final int CMD_MLVB_PUSH_START = 57;

    public static final String KEY_LINK_MIC_USER = "linkMicUser";
    public static final String KEY_ROOM_AUTH = "roomAuth";

    //IM 已是群成员（上次没有正常退出直播间）
    private static final int ALREADY_GROUP_MEMBER = 10013;
    /**
     * Sender and receiver both use UTF-8, so Chinese text in the JSON survives the byte round trip
     * between clients.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static TCChatRoomMgr instance;

    private final TIMManager mTIMManager;
    private final TIMGroupManager mGroupManager;
    private final Gson mGson = new Gson();
    private TCChatRoomListener mMessageListener;
    /**
     * Group the user is in: null before joining and after quitGroup. sendMessage uses it as the
     * conversation peer, and onNewMessages accepts only messages whose peer equals it.
     */
    private String mGroupId;

    /**
     * 用给定的 IM 客户端（getInstance 用应用自己的 TIMManager.getInstance()）。
     */
    TCChatRoomMgr(TIMManager timManager) {
        mTIMManager = timManager;
        mGroupManager = new TIMGroupManager(timManager);
        mTIMManager.addMessageListener(this);
    }

    /**
     * The constructor registers the instance with the IM client, so this one shared instance
     * receives every new message for as long as it exists. Nothing in this class removes that
     * registration.
     */
    public static TCChatRoomMgr getInstance() {
        if (instance == null) {
            synchronized (TCChatRoomMgr.class) {
                if (instance == null)
                    instance = new TCChatRoomMgr(TIMManager.getInstance());
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept; setting another replaces it, and setting null makes incoming room
     * messages be skipped and join or send results go unreported.
     */
    public void setMessageListener(TCChatRoomListener listener) {
        mMessageListener = listener;
    }

    /**
     * 加入直播间群组；结果由 onJoinGroupCallback 告知（10013 已在群中，也算进入了直播间）。
     */
    public void joinGroup(final String groupId) {
        mGroupManager.joinGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "joinGroup failed: " + code + " " + desc);
                // On 10013 the room is still entered, so mGroupId is set and the entry notice goes
                // out. The listener, however, receives code 10013 and the SDK description rather
                // than 0, and must treat that code as success too.
                if (code == ALREADY_GROUP_MEMBER) {
                    enterRoom(groupId);
                }
                if (mMessageListener != null)
                    mMessageListener.onJoinGroupCallback(code, desc);
            }

            @Override
            public void onSuccess() {
                // enterRoom runs before the listener callback, so mGroupId is already set when the
                // listener reacts. On success the msg argument carries the group id instead of a
                // description.
                enterRoom(groupId);
                if (mMessageListener != null)
                    mMessageListener.onJoinGroupCallback(0, groupId);
            }
        });
    }

    private void enterRoom(String groupId) {
        // Must be set before sending, because sendMessage reads mGroupId to pick the conversation
        // for the entry notice.
        mGroupId = groupId;
        sendMessage(CMD_ENTER, "进入直播间");
    }

    /**
     * 先告诉直播间自己退出，再退出群组。
     */
    public void quitGroup(String groupId) {
        // The exit notice is sent while mGroupId still names the room. sendMessage looks up the
        // conversation synchronously, so clearing the id on the next line does not redirect the
        // notice. Swapping the two lines would send the notice to a null group.
        sendMessage(CMD_EXIT, "退出直播间");
        // Cleared at once, before the quit finishes, so onNewMessages ignores anything still
        // arriving from this group.
        mGroupId = null;
        // A failed quit is only logged; this manager already treats the room as left.
        mGroupManager.quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "quitGroup failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "quitGroup success");
            }
        });
    }

    public void sendTextMessage(String text) {
        sendMessage(CMD_TEXT, text);
    }

    public void sendPraiseMessage() {
        sendMessage(CMD_PRAISE, "点了个赞");
    }

    //举手，请求与老师连麦
    public void sendRequestMLVB() {
        sendMessage(CMD_REQUEST_MLVB, "请求连麦");
    }

    //取消举手
    public void sendCancelMLVBWait() {
        sendMessage(CMD_CANCEL_MLVB_WAIT, "取消连麦");
    }

    /**
     * 回复老师的连麦邀请
     *
     * @param result CMD_MLVB_ACCEPT（55）同意，CMD_MLVB_REFUSE（56）拒绝
     */
    public void sendMLVBRequestResult(int result) {
        // The given value is sent as the cmd unchanged. Only 55 gets the accept text, and any
        // other value gets the refuse text; for example, passing 56 sends cmd 56 with "拒绝连麦".
        sendMessage(result, result == CMD_MLVB_ACCEPT ? "同意连麦" : "拒绝连麦");
    }

    public void sendExitMLVB() {
        sendMessage(CMD_EXIT_MLVB, "结束连麦");
    }

    public void sendMLVBPushStart() {
        sendMessage(CMD_MLVB_PUSH_START, "开始连麦");
    }

    public void sendResponseRollCall() {
        sendMessage(CMD_ROLL_CALL_RESPONSE, "应答点名");
    }

    /**
     * 读取群组自定义资料：当前连麦的成员与直播间权限。读取失败时不回调。
     */
    public void getGroupCustomInfo(String groupId, final GetLinkMikCallBack callBack) {
        mGroupManager.getGroupCustomInfo(groupId, new TIMValueCallBack<Map<String, String>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getGroupCustomInfo failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(Map<String, String> info) {
                // Gson returns null for a null string, so a room with no "linkMicUser" entry
                // passes null to onCurLinkMicUser. This callback runs before onLiveRoomAuth.
                callBack.onCurLinkMicUser(mGson.fromJson(info.get(KEY_LINK_MIC_USER), LinkMicUser.class));
                LiveRoomAuth auth = mGson.fromJson(info.get(KEY_ROOM_AUTH), LiveRoomAuth.class);
                // onLiveRoomAuth always receives an object; a missing "roomAuth" entry becomes a
                // default-constructed LiveRoomAuth.
                callBack.onLiveRoomAuth(auth != null ? auth : new LiveRoomAuth());
            }
        });
    }

    /**
     * 发到当前直播间（没有进入直播间时 IM 回报失败），结果由 onSendMsgCallback 告知。
     */
    private void sendMessage(int cmd, String text) {
        // Each outgoing message re-reads the sender's id, name and avatar through selfInfo and
        // sets only cmd and text. For example, sendPraiseMessage produces
        // {"cmd":4,"info":{...},"toUserId":"","text":"点了个赞","value":0,"questionId":0}.
        LiveMsgInfo msgInfo = new LiveMsgInfo(cmd, selfInfo(), text);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(mGson.toJson(msgInfo).getBytes(UTF_8));
        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // The conversation is looked up at call time, so the target is whichever group mGroupId
        // holds at that moment.
        TIMConversation conversation = mTIMManager.getConversation(TIMConversationType.Group, mGroupId);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "sendMessage failed: " + code + " " + desc);
                // On failure the listener gets the locally built message with the error code; on
                // success it gets code 0 and the message returned by the SDK.
                if (mMessageListener != null)
                    mMessageListener.onSendMsgCallback(code, msg);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (mMessageListener != null)
                    mMessageListener.onSendMsgCallback(0, timMessage);
            }
        });
    }

    /**
     * 发送者：IM 账号，名字与头像取自保存的 "profile"。
     */
    private LiveMsgInfo.UserInfo selfInfo() {
        ProfileResponse profile = PersistenceObject.readObject(App.getInstance(), "profile", ProfileResponse.class);
        // getLoginUser supplies the IM account id, which receivers compare with toUserId. Without
        // a saved profile, that id also serves as the display name and the avatar is empty.
        String userId = mTIMManager.getLoginUser();
        if (profile == null)
            return new LiveMsgInfo.UserInfo(userId, userId, "");
        return new LiveMsgInfo.UserInfo(userId, profile.getRealName(), profile.getAvatar());
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // A message is skipped unless a listener is set, a room has been joined, and the
            // message is a group message from exactly that group.
            if (mMessageListener == null || mGroupId == null
                    || conversation.getType() != TIMConversationType.Group || !mGroupId.equals(conversation.getPeer()))
                continue;
            // Each custom element is parsed on its own, so one IM message with several elements
            // can dispatch several commands. Text and other element types are ignored.
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem.getType() == TIMElemType.Custom) {
                    try {
                        LiveMsgInfo msgInfo = mGson.fromJson(new String(((TIMCustomElem) elem).getData(), UTF_8), LiveMsgInfo.class);
                        // A payload that parses but has no sender is dropped, because dispatch
                        // reads the sender's fields. For example, {"cmd":1} parses to a message
                        // with null info and is skipped.
                        if (msgInfo != null && msgInfo.getInfo() != null)
                            dispatch(msgInfo);
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "not a live room message: " + e.getMessage());
                    }
                }
            }
        }
    }

    private void dispatch(LiveMsgInfo msgInfo) {
        // Read once into a local; onNewMessages has already checked it is not null.
        TCChatRoomListener listener = mMessageListener;
        LiveMsgInfo.UserInfo sender = msgInfo.getInfo();
        // True only when toUserId equals this account's id exactly. With login user "12", a
        // toUserId of "12" gives true, while a room-wide "" gives false.
        boolean toMe = mTIMManager.getLoginUser() != null && mTIMManager.getLoginUser().equals(msgInfo.getToUserId());
        switch (msgInfo.getCmd()) {
            case CMD_TEXT:
            case CMD_ENTER:
            case CMD_EXIT:
            case CMD_PRAISE:
                // The four chat kinds share one callback. The cmd is passed through as the type,
                // so the listener tells text, enter, exit and praise apart by the values 1 to 4.
                listener.onReceiveMsg(msgInfo.getCmd(), new TCSimpleUserInfo(sender.getUserId(), sender.getUserName(), sender.getUserAvatar()), msgInfo.getText());
                break;
            case CMD_ROOM_AUTH:
                // An auth message that lacks the auth object is ignored rather than passing null
                // on.
                if (msgInfo.getAuth() != null)
                    listener.initLiveRoomAuth(msgInfo.getAuth());
                break;
            case CMD_TEACHER_PUSH:
                listener.teacherStartPush();
                break;
            case CMD_ALLOW_HANDS_UP:
                // Switch commands treat only value 1 as on; 0, a missing value (parsed as 0) or
                // any other number means off.
                listener.allowHandsUp(msgInfo.getValue() == 1);
                break;
            case CMD_ALLOW_SEND_MSG:
                listener.allowSendMessage(msgInfo.getValue() == 1);
                break;
            case CMD_WHITE_BOARD:
                listener.onReceiveWhiteBoardPlay(msgInfo.getValue() == 1);
                break;
            // Here value carries the question type, not an on/off switch.
            case CMD_QUESTION:
                listener.onReceiveQuestionMsg(msgInfo.getValue(), msgInfo.getQuestionId());
                break;
            case CMD_EVALUATION:
                listener.onReceivePingJia(msgInfo.getValue());
                break;
            case CMD_MUTE:
                // Passes the mute object as parsed, which is null if the JSON lacks it, together
                // with the sender's IM account.
                listener.onReceiveMuteMsg(msgInfo.getMute(), sender.getUserId());
                break;
            case CMD_ROLL_CALL:
                listener.onReceiveRollCall();
                break;
            // These link-mic commands reach the listener only when addressed to this account,
            // because the same group carries them for every member.
            case CMD_REQUEST_MLVB:
                if (toMe) listener.onReceiveRequestMLVB(msgInfo);
                break;
            case CMD_CANCEL_MLVB_WAIT:
                if (toMe) listener.onReceiveTeacherCancelMLVBWait(msgInfo);
                break;
            case CMD_ALLOW_MLVB:
                if (toMe) listener.onReceiveAllowMLVB(msgInfo);
                break;
            case CMD_NOT_ALLOW_MLVB:
                if (toMe) listener.onReceiveNotAllowMLVB(msgInfo);
                break;
            case CMD_EXIT_MLVB:
                // A 54 addressed to this account ends this student's own link. Any other 54 goes
                // to onReceiveTeacherEndMlvb, whether it is a linked student leaving with an empty
                // toUserId or the teacher ending another member's link.
                if (toMe) {
                    listener.onReceiveExitMLVB(msgInfo);
                } else {
                    listener.onReceiveTeacherEndMlvb();
                }
                break;
            case CMD_MLVB_PUSH_START:
                // Handled whatever toUserId holds; the listener finds the pushing student in
                // msgInfo.getInfo().
                listener.onReceiveTeacherStartMlvb(msgInfo);
                break;
            default:
                //CMD_ROLL_CALL_RESPONSE、CMD_MLVB_ACCEPT、CMD_MLVB_REFUSE 等给老师端
                break;
        }
    }

    /**
     * 直播间消息回调（主线程）
     */
    public interface TCChatRoomListener {

        /**
         * code is 0 on success, with msg then holding the group id. Otherwise code is the IM error
         * code with its description, including 10013 when the account is already a member.
         */
        void onJoinGroupCallback(int code, String msg);

        /**
         * code 0 comes with the message returned by the SDK; an error code comes with the locally
         * built message that failed.
         */
        void onSendMsgCallback(int code, TIMMessage timMessage);

        /**
         * @param type CMD_TEXT、CMD_ENTER、CMD_EXIT 或 CMD_PRAISE
         */
        void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content);

        /**
         * 直播间群组被解散（IM 替身没有解散群组，现在不会调用）
         */
        void onGroupDelete();

        void initLiveRoomAuth(LiveRoomAuth liveRoomAuth);

        void teacherStartPush();

        void allowHandsUp(boolean allowHandsUp);

        void allowSendMessage(boolean allowSendMsg);

        /**
         * type is the message's value field and questionId is its questionId field.
         */
        void onReceiveQuestionMsg(int type, int questionId);

        void onReceivePingJia(int type);

        /**
         * info is null when the notice carried no mute object; senderID is the IM account of
         * whoever sent the notice.
         */
        void onReceiveMuteMsg(LiveMsgInfo.MuteInfo info, String senderID);

        void onReceiveRequestMLVB(LiveMsgInfo msgInfo);

        void onReceiveAllowMLVB(LiveMsgInfo msgInfo);

        void onReceiveNotAllowMLVB(LiveMsgInfo msgInfo);

        void onReceiveExitMLVB(LiveMsgInfo msgInfo);

        void onReceiveRollCall();

        void onReceiveWhiteBoardPlay(boolean isStartBoard);

        void onReceiveTeacherStartMlvb(LiveMsgInfo msgInfo);

        void onReceiveTeacherEndMlvb();

        void onReceiveTeacherCancelMLVBWait(LiveMsgInfo msgInfo);
    }

    /**
     * 群组自定义资料回调
     */
    public interface GetLinkMikCallBack {

        /**
         * Receives null when the group has no "linkMicUser" entry.
         */
        void onCurLinkMicUser(LinkMicUser mLinkMicUser);

        void onLiveRoomAuth(LiveRoomAuth mLiveRoomAuth);
    }
}
