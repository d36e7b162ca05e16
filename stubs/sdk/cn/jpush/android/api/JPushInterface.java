/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api), which is not served on Maven Central
 * (and would need its cloud service). init() marks the push client started; setAlias() keeps the
 * alias it is given. No message is ever received.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean sInitialized;
    private static volatile String sAlias;

    public static void init(Context context) {
        sInitialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
