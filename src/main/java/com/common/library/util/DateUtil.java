/*
 * Parses date strings with a pattern given by the caller and the Chinese locale.
 */
package com.common.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 日期解析工具
 */

public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 【功能】按格式把字符串转换成日期，例如 parseDatetime("2019-05-01 08:30:00", "yyyy-MM-dd HH:mm:ss")
     *
     * @throws ParseException 字符串与格式不符
     */
    public static Date parseDatetime(String value, String pattern) throws ParseException {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
    }
}
