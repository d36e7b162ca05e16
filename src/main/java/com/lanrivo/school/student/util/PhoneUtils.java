/*
 * Reads device identity and connectivity from Android system services: getImei asks the telephony
 * service for the device ID, and getNetworkType reports the active connection's type.
 */
package com.lanrivo.school.student.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class PhoneUtils {
    public static String getImei(Context context) {
        TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyMgr.getDeviceId();
    }

    /**
     * 获取当前网络类型
     *
     * @return 网络类型，无网络时返回 -1
     */
    public static int getNetworkType(Context mContext) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityMgr.getActiveNetworkInfo();
        // The result is a ConnectivityManager TYPE_* constant, or -1 when no network is active.
        return info == null ? -1 : info.getType();
    }
}
