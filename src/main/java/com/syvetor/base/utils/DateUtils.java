/*
 * Formats and parses dates using SimpleDateFormat patterns from StringDecoder.decode, and does
 * plain millisecond arithmetic for minutes and day counts. Each method builds its own formatter on
 * every call, so no formatter is shared between calls or threads. The getServerDate methods take
 * the current time from TimeProvider, while the others use new Date().
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getNowText() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }
    /**
     * 获取格式化后的当前时间
     */
    public static String getServerDate() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The time comes from TimeProvider, not from new Date(); format(Object) accepts the long
        // as a Number of milliseconds.
        long timeInMillis = TimeProvider.getInstance().getCurrentTime();
        return format.format(timeInMillis);
    }

    /**
     * 获取格式化后的当前时间
     */
    public static String getServerDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeInMillis = TimeProvider.getInstance().getCurrentTime();
        return format.format(timeInMillis);
    }

    /**
     * 格式化时间
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(date);
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDateText() {
        Date date = new Date();
        String strDate;
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        strDate = sdf.format(date);
        return strDate;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDateTimeText() {
        Date date = new Date();
        String strDate;
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        strDate = sdf.format(date);
        return strDate;
    }

    /**
     * 判断两个时间格式化后是否一致
     */
    public static boolean isSameDay(long t1, long t2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two instants count as the same when their formatted strings match, so the decoded
        // pattern alone sets how coarse the comparison is.
        String date1 = sdf.format(t1);
        String date2 = sdf.format(t2);
        return date1.equals(date2);
    }

    /**
     * 解析字符串为 Date
     */
    public static Date parseDate(String text) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ParsePosition overload returns null instead of throwing when the text does not match
        // from index 0, and it ignores any text after the match.
        return sdf.parse(text, new ParsePosition(0));
    }

    /**
     * 解析字符串为 Date 的毫秒值
     */
    public static long parseDateMillis(String text) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = sdf.parse(text, new ParsePosition(0));
        // Unparseable text yields 0, which cannot be told apart from the epoch instant.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 将毫秒值格式化为字符串
     */
    public static String formatMillis(long timeInMillis) {
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(timeInMillis));
    }

    public static String formatMinutesRemainder(long millis) {
        // Removes whole days and then whole hours, leaving the minutes within the hour; e.g.
        // 90,061,000 ms (1 d 1 h 1 min 1 s) leaves 3,661,000, then 61,000, and returns "1".
        long days = millis / (24 * 60 * 60 * 1000);
        millis = millis - (days * 24 * 60 * 60 * 1000);
        long hours = millis / (60 * 60 * 1000);
        millis = millis - (hours * 60 * 60 * 1000);
        return "" + millis / (60 * 1000);
    }

    public static int daysBetween(Date now, Date returndate) {
            long time2 = returndate.getTime();
            long time1 = now.getTime();
            // Integer division truncates toward zero, so 36 hours gives 1 and -36 hours gives -1;
            // a returndate before now gives a negative count.
            return (int) ((time2-time1)/(1000 * 3600 * 24));
    }
}
