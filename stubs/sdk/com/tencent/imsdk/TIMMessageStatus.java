/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * the send state of a message.
 */
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail
}
