/*
 * Formats timestamps and durations given in milliseconds. formatTimeAgo compares a timestamp with
 * the current clock and picks minute, hour or date text by size of the gap. formatDuration splits
 * a length into hours, minutes and seconds, and pads each through formatTwoDigits. The format
 * strings themselves are decoded at each call.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具：把毫秒时间戳转成相对时间文本，或把毫秒时长按时、分、秒转成文本。
 */
public class TimeFormatUtils {
    /**
     * 60,000 ms. The derived values are 3,600,000 for an hour and 86,400,000 for a day.
     */
    public static final long MINUTE_MILLIS = 60 * 1000;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * 根据与当前时间的差值返回描述文字，超过一天时按日期格式输出。
     * @param createTime 时间戳
     */
    public static String formatTimeAgo(long createTime){
        long _st = System.currentTimeMillis();
        String result;
        long currentTime = System.currentTimeMillis();
        // A timestamp in the future makes delta negative, so it also takes the under-one-minute
        // branch.
        long delta = currentTime - createTime;//时间差
        if(delta < MINUTE_MILLIS) {//不足1分钟
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (delta < HOUR_MILLIS){//1小时内按分钟数格式化
            // Integer division truncates, so 150,000 ms gives 2 minutes.
            int minute = (int) (delta/1000/60);
            result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),minute);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (delta < DAY_MILLIS) {//1天内按小时数格式化
            // 5,400,000 ms, which is 90 minutes, truncates to 1 hour.
            int hour = (int) (delta/1000/60/60);
            result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),hour);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else{//超过1天按日期格式输出
            // A new formatter is made on each call with the default locale and time zone.
            // DateFormat.format accepts a boxed Number as epoch milliseconds.
            result =  new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(Long.valueOf(createTime));
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    /**
     * description ：小于10的数字按格式串输出，否则直接转成字符串
     */
    public static String formatTwoDigits(int video_time) {
        long _st = System.currentTimeMillis();
        String str;
        // Negative values also take this branch and go through the format string.
        if (video_time < 10) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), video_time);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else {
            str = Integer.toString(video_time);
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }

    /**
     * description ： 把毫秒时长拆成时、分、秒后格式化
     */
    public static String formatDuration(long duration) {
        long _st = System.currentTimeMillis();
        // Zero and negative lengths return one fixed text instead of a split.
        if (duration <= 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561159L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // For example, 3,725,000 ms gives h=1, m=125,000/60,000=2 and s=5,000/1,000=5. Leftover
        // milliseconds are dropped. Hours are not wrapped at 24, so 90,000,000 ms gives 25.
        int h = (int) (duration / (HOUR_MILLIS));
        int m = (int) (((duration % HOUR_MILLIS)) / (MINUTE_MILLIS));
        int s = (int) (((duration % MINUTE_MILLIS)) / 1000);

        // Parts of 10 or more pass through unpadded, so hours can show three or more digits.
        String format = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), formatTwoDigits(h), formatTwoDigits(m), formatTwoDigits(s));
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561159L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

}
