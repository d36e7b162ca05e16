/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * a client of the IM service (IMLocalService, kept in this process). getInstance() is the app's
 * own client; a further client, made with the constructor, is another device of the service, e.g.
 * a second member of a live room in the same process. The user signature cannot be checked here
 * (it is signed with the IM app's secret, which the stand-in does not have), so any non-empty one
 * logs in.
 */
package com.tencent.imsdk;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;

    public TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Logging in again, as the same or another user, replaces the login.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.length() == 0 || userSig == null || userSig.length() == 0) {
            IMLocalService.answer(cb, IMLocalService.ERR_INVALID_PARAMETERS);
            return;
        }
        loginUser = identifier;
        IMLocalService.connect(this);
        IMLocalService.answer(cb, 0);
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        IMLocalService.disconnect(this);
        IMLocalService.answer(cb, 0);
    }

    /**
     * The logged-in user's identifier, null when logged out.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, type, peer);
    }

    void deliver(final TIMMessage msg) {
        IMLocalService.post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener listener : listeners) {
                    listener.onNewMessages(msgs);
                }
            }
        });
    }
}
