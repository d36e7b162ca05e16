/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * receives the messages that reach a logged-in client, on the main thread.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    void onNewMessages(List<TIMMessage> msgs);
}
