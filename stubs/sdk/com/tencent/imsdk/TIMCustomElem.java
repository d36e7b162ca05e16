/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; the served 5.x artifact needs native code):
 * an element whose bytes only the app reads (the live room's classroom commands).
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
