/*
 * Reads the running app's version name from the PackageManager, using BaseApplication's global
 * instance as the Context.
 */
package com.common.library.util;

import android.content.pm.PackageManager;

import com.common.library.BaseApplication;

/**
 * @Description: 应用包信息
 */

public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * 【功能】当前版本名（manifest 的 versionName），读不到时为 ""
     */
    public static String getVersionName() {
        // BaseApplication.onCreate must have run first; before that application is null and the
        // next call throws.
        BaseApplication application = BaseApplication.getInstance();
        try {
            String versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
