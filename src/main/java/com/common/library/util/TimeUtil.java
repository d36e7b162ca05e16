package com.common.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 时间格式化工具
 */

public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 【功能】毫秒时间转换成字符串，例如 getTime2String(x * 1000L, "MM月dd日 HH:mm")
     *
     * @param millis  毫秒
     * @param pattern 格式
     */
    public static String getTime2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
