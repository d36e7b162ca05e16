/*
 * Formats chat timestamps given in seconds, choosing a shorter pattern the closer the time is to
 * today.
 */
package com.tencent.qcloud.xiaozhibo.im.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间显示
 */
public class TimeUtil {

    /**
     * 聊天消息时间：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     *
     * @param timeStamp 秒
     */
    public static String getChatTimeStr(long timeStamp) {
        Calendar time = Calendar.getInstance();
        // Seconds become milliseconds; today and yesterday below are local midnights to compare
        // against.
        time.setTimeInMillis(timeStamp * 1000);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        String pattern;
        // The checks run newest first. 21:10 last night is before today's midnight but not before
        // yesterday's, so it gives "昨天 21:10". Anything at or after today's midnight, later days
        // included, takes "HH:mm".
        if (!time.before(today)) {
            pattern = "HH:mm";
        } else if (!time.before(yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (time.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /**
     * 完整日期时间 "yyyy-MM-dd HH:mm"
     *
     * @param timeStamp 秒
     */
    public static String getChatTimeStr1(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timeStamp * 1000));
    }
}
