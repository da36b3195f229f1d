/*
 * Formats dates with the DateStyle patterns, counts whole days between two yyyy-MM-dd strings, and
 * shifts a date by a number of calendar days.
 */
package com.syvetor.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 按 {@link DateStyle} 格式化和计算日期
 */
public class DateUtils {

    public static String format(Date date, DateStyle style) {
        // A new formatter is built on each call, and the default locale affects digits and names
        // in the output.
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数 date - since，解析失败返回 -1
     */
    public static int daysBetween(String date, String since) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
        try {
            long end = format.parse(date).getTime();
            long start = format.parse(since).getTime();
            // Rounding absorbs daylight-saving shifts: two midnights 47 hours apart give 47/24 ≈
            // 1.96, which rounds to 2. A since that is later than date gives a negative count.
            return (int) Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return -1;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over month and year ends, and a negative days value moves the date
        // backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
