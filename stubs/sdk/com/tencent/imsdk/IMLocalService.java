/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * the IM service itself, kept in this process instead of Tencent's servers. It holds the group
 * members, the messages of every conversation and the users' profiles, and hands each message to
 * every logged-in client (TIMManager) of its receivers except the sending one, so several users in
 * one process (e.g. two members of one live room) talk to each other. Answers and messages are
 * posted to the main thread, where the app's callbacks expect them.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMLocalService {

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static final Map<String, Set<String>> groups = new HashMap<>();
    // conversation key -> messages, oldest first
    private static final Map<String, List<TIMMessage>> history = new HashMap<>();
    // group id -> custom fields
    private static final Map<String, Map<String, String>> customInfo = new HashMap<>();
    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final List<TIMManager> clients = new ArrayList<>();
    private static long lastSeq;

    private IMLocalService() {
    }

    static String describe(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case ERR_NOT_GROUP_MEMBER:
                return "not a member of the group";
            case ERR_ALREADY_GROUP_MEMBER:
                return "already a member of the group";
            default:
                return "error " + code;
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void answer(final TIMCallBack cb, final int code) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(code, describe(code));
                }
            }
        });
    }

    static <T> void answer(final TIMValueCallBack<T> cb, final int code, final T value) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess(value);
                } else {
                    cb.onError(code, describe(code));
                }
            }
        });
    }

    static synchronized void connect(TIMManager client) {
        if (!clients.contains(client)) clients.add(client);
    }

    static synchronized void disconnect(TIMManager client) {
        clients.remove(client);
    }

    /**
     * A group comes into being with its first member: groups are made by the app's server, which
     * this stand-in does not see.
     */
    static synchronized int join(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groups.put(groupId, members);
        }
        return members.add(user) ? 0 : ERR_ALREADY_GROUP_MEMBER;
    }

    static synchronized int quit(String groupId, String user) {
        return isMember(groupId, user) && groups.get(groupId).remove(user) ? 0 : ERR_NOT_GROUP_MEMBER;
    }

    static synchronized boolean isMember(String groupId, String user) {
        Set<String> members = groups.get(groupId);
        return members != null && members.contains(user);
    }

    static synchronized Map<String, String> customInfo(String groupId) {
        Map<String, String> info = customInfo.get(groupId);
        return info == null ? new HashMap<String, String>() : new HashMap<>(info);
    }

    static synchronized void setCustomInfo(String groupId, String key, String value) {
        Map<String, String> info = customInfo.get(groupId);
        if (info == null) {
            info = new HashMap<>();
            customInfo.put(groupId, info);
        }
        info.put(key, value);
    }

    /**
     * The back end's side of the service: it makes each account of its users with the nick name it
     * holds for them, which the account's profile then carries.
     */
    public static synchronized void importAccount(String user, String nickName) {
        profile(user).nickName = nickName;
    }

    static synchronized TIMUserProfile profile(String user) {
        TIMUserProfile profile = profiles.get(user);
        if (profile == null) {
            profile = new TIMUserProfile(user);
            profiles.put(user, profile);
        }
        return profile;
    }

    /**
     * Stamps the message as sent by the conversation's client, keeps it in the conversation's
     * history and delivers a copy to each other client logged in as one of its receivers.
     */
    static synchronized int send(TIMConversation conversation, TIMMessage msg) {
        TIMManager from = conversation.getManager();
        String sender = from.getLoginUser();
        if (sender == null) return ERR_NOT_LOGGED_IN;
        if (conversation.getPeer() == null || conversation.getPeer().length() == 0) return ERR_INVALID_PARAMETERS;
        if (conversation.getType() == TIMConversationType.Group && !isMember(conversation.getPeer(), sender))
            return ERR_NOT_GROUP_MEMBER;

        msg.stamp(++lastSeq, sender, System.currentTimeMillis() / 1000, conversation);
        historyOf(key(conversation, sender)).add(msg);
        for (TIMManager client : clients) {
            String user = client.getLoginUser();
            if (client == from || user == null) continue;
            if (conversation.getType() == TIMConversationType.Group) {
                if (isMember(conversation.getPeer(), user))
                    client.deliver(msg.copyFor(user, new TIMConversation(client, TIMConversationType.Group, conversation.getPeer())));
            } else if (user.equals(conversation.getPeer()) || user.equals(sender)) {
                String peer = user.equals(sender) ? conversation.getPeer() : sender;
                client.deliver(msg.copyFor(user, new TIMConversation(client, TIMConversationType.C2C, peer)));
            }
        }
        return 0;
    }

    /**
     * Up to count messages of the conversation, newest first, older than last when last is given.
     */
    static synchronized List<TIMMessage> messages(TIMConversation conversation, String user, int count, TIMMessage last) {
        List<TIMMessage> all = historyOf(key(conversation, user));
        List<TIMMessage> result = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            TIMMessage msg = all.get(i);
            if (last == null || msg.seq() < last.seq()) result.add(msg.copyFor(user, conversation));
        }
        return result;
    }

    private static List<TIMMessage> historyOf(String key) {
        List<TIMMessage> messages = history.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            history.put(key, messages);
        }
        return messages;
    }

    private static String key(TIMConversation conversation, String user) {
        if (conversation.getType() == TIMConversationType.Group) return "group/" + conversation.getPeer();
        String peer = conversation.getPeer();
        return user.compareTo(peer) < 0 ? "c2c/" + user + "/" + peer : "c2c/" + peer + "/" + user;
    }
}
