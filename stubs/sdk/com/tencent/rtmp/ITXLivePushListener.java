/*
 * Stand-in for the pusher listener of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR
 * needs native libraries.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
