/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * the kind of a conversation, one to one or a group.
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
