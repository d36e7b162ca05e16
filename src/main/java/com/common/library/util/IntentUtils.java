package com.common.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * @Description: 界面跳转工具
 */

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 【功能】打开界面
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /**
     * 【功能】打开界面并传递参数
     * <p>
     * The calling screen stays open. A Context that is not an Activity starts the screen in a
     * new task.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 【功能】返回结果并关闭界面
     */
    public static void setResult(Activity activity, Bundle bundle, int resultCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
