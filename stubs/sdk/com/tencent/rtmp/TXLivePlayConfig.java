/*
 * Stand-in for the player settings of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR
 * needs native libraries. Holds the cache settings; the stand-in player has no cache to apply
 * them to.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean autoAdjustCacheTime;
    float minAutoAdjustCacheTime;
    float maxAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }
}
