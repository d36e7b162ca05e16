package com.common.library.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * @Description: 状态栏工具
 */

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 【功能】半透明状态栏，界面内容延伸到状态栏下面
     * <p>
     * Callers run it before super.onCreate. It sets the window's translucent-status flag, which
     * exists from API 19 (KITKAT); on older versions nothing changes.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
