/*
 * Stand-in for the public logger of Tencent's LiteAV SDK (com.tencent.rtmp), whose served AAR
 * needs native libraries. Logs through android.util.Log.
 */
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
