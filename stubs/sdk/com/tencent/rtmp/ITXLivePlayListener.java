/*
 * Stand-in for the player listener of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR
 * needs native libraries. Events the app reacts to: 2004 play begin, 2006 play end, 2007 loading,
 * -2301 disconnected, any negative value a failure.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
