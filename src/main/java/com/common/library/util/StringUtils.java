package com.common.library.util;

import java.util.regex.Pattern;

/**
 * @Description: 字符串工具
 */

public final class StringUtils {

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    /**
     * True for null and for "". A string of spaces is not empty.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 【功能】是否是手机号，例如 13800138000
     */
    public static boolean isMobileNumber(String mobile) {
        if (mobile == null) {
            return false;
        }
        return MOBILE_NUMBER.matcher(mobile).matches();
    }
}
