package com.common.library.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.library.BaseApplication;

/**
 * @Description: Toast 工具
 */

public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * 【功能】显示短时间的提示
     * <p>
     * Uses the application context, so it may be called from any screen or from a background
     * thread: the toast is always shown on the main thread. An empty message shows nothing.
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
