/*
 * Stand-in for the internal logger of Tencent's LiteAV SDK (com.tencent.liteav.basic.log), whose
 * served AAR needs native libraries. Logs through android.util.Log.
 */
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
