/*
 * Thin static wrapper over android.util.Log: each of the four methods passes tag and message
 * straight to the Log method of the same level.
 */
package com.lanrivo.school.student.recetver;

import android.util.Log;

/**
 * 推送接收日志，经 android.util.Log 输出。
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
