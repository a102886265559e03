/*
 * Date helpers that format millisecond timestamps with Android patterns, give today's date as
 * yyyy-MM-dd, and check whether a "yyyy-MM-dd HH:mm" end time has passed, all using the default
 * locale and time zone.
 */
package com.bratetra.appBase.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间/日期相关工具。
 */
public class DateUtils {

    private static final SimpleDateFormat SDF_DATE =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 格式化时间戳。
     *
     * @param timeMillis 毫秒时间戳
     * @param pattern    输出格式
     * @return 格式化后的字符串
     */
    public static String formatTime(long timeMillis, String pattern) {
        return DateFormat.format(pattern, timeMillis).toString();
    }

    /** 返回当前日期，格式 yyyy-MM-dd */
    public static String getCurrentDate() {
        return SDF_DATE.format(new Date());
    }

    /**
     * 判断结束时间是否已过期（与当前时间比较）。
     *
     * @param endDate 格式 "yyyy-MM-dd HH:mm"
     * @return 结束时间在当前时间之前返回 true
     */
    public static boolean isEnddateExpired(String endDate) {
        // Empty input and unparsable input both count as expired, so a missing end date never
        // reads as still valid.
        if (TextUtils.isEmpty(endDate)) return true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date end = sdf.parse(endDate);
            // Parsing stops at minutes, so an end time in the current minute already counts as
            // past once any seconds of that minute have elapsed.
            return end.before(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }
}
