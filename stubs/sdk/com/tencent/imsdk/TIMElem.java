/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * one element (part) of a message.
 */
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
