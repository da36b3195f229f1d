/*
 * Decides whether the stored launch state earns a reward for this device. checkTodayEligible reads
 * a saved day index, a launch count, a start date and a JSON table from the cache preferences. It
 * picks the table row whose letter equals the last character of the device identifier, and can
 * first advance the day index and launch count from the days elapsed since the saved date. It then
 * hands the row's two rule codes and the current state to isRewardEligible. A missing value, an
 * unmatched letter, a failed day count or a caught exception yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.LetterRecord;

/**
 * Holds no state of its own; every value it reads or writes lives in the cache preferences, so the
 * launch count only grows through repeated calls with isAutoSetPresent true.
 */
public class DailyTaskChecker {

    /**
     * 检查今天是否符合条件（主方法）
     * @param isAutoSetPresent true自动设置日期+开机次数 false仅需判断结果
     */


    public static boolean checkTodayEligible(boolean isAutoSetPresent) {
        SharedPrefsHelper prefs = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        int savedDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1); // 第几天
        int savedTime = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);   // 第几次启动
        String savedDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""); // 日期
        String letterJson = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + savedDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedDate);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + letterJson);
        // 初始化检查
        if (TextUtils.isEmpty(savedDate) || savedDay == -1 || savedTime == -1 || TextUtils.isEmpty(letterJson)) {
            // Nothing in this method stores these values, so until they are stored elsewhere it
            // returns false here without writing any preference.
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // 解析字母映射
            List<LetterRecord> records = JSON.parseArray(letterJson, LetterRecord.class);
            if (records == null) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }


            // 获取设备标识，并取最后一位
            String deviceId = RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // A record matches only if its lastLetter equals this one-character string exactly,
            // case included; for example, an id ending in 'F' does not match a record holding "f".
            String lastChar = deviceId.substring(deviceId.length() - 1);

            // 查找对应字母的条件
            Integer firstDay = null;
            Integer firstTime = null;
            // The first matching record wins, and any later record with the same letter is
            // ignored.
            for (LetterRecord record : records) {
                if (lastChar.equals(record.lastLetter)) {
                    firstDay = record.firstDay;
                    firstTime = record.firstTime;
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + record.lastLetter + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.firstDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.firstTime);
                    break;
                }
            }

            // This is also false when the matching record left firstDay or firstTime null in the
            // JSON.
            if (firstDay == null || firstTime == null) {
                return false; // 未配置该字母
            }

            // 计算当前日期与保存日期相差的天数
            String currentDate = DateUtils.formatDate(new Date());

            int actualDay = DateUtils.daysBetween(currentDate, savedDate);
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + actualDay);

            // 天数计算失败
            if (actualDay == -1){
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
           if (isAutoSetPresent) {
               // Converts the elapsed days into a 1-based day index: if daysBetween gives 0 on the
               // saved date itself, current is 1, and a call on the next date gives 2.
               int current = actualDay + 1;
               // An unchanged index counts another launch on the same day, so a saved (day 1,
               // count 2) becomes (1, 3); a changed index marks the first launch on a new day, so
               // the count restarts at 1.
               if (savedDay == current) {
                   // 日期相同，开机次数+1
                   savedTime++;
               } else {
                   // 日期不同，更新日期，开机次数重置为1
                   prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                   savedDay = current;
                   savedTime = 1;
               }
               prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), savedTime); // 保存更新后的次数

               prefs.commit2();
               LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + savedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + savedDay);
           }



           // 4. 条件判断（核心逻辑）
            boolean result = isRewardEligible(firstDay, firstTime, savedDay, savedTime);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            return result;

        } catch (Exception e) {
            // Parse, date and preference errors inside the try reach the caller only as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断实际天数是否满足联合条件
     */
    public static boolean isRewardEligible(int firstDay, int firstTime, int currentDay, int currentTime) {
        // 情况（0，0）：firstDay == 0 且 firstTime == 0
        if (firstDay == 0 && firstTime == 0) {
            // firstDay picks the day rule (0: day index above 1, 1: exactly day 1, 2: any day) and
            // firstTime picks the launch rule (0: count above 1, 1: exactly the first launch, 2:
            // any launch). Each branch combines the two rules, so (1, 0) with day 1 and count 3
            // gives true, while day 2 gives false.
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay > 1 && currentTime > 1;
        }

        // 情况（0，1）：firstDay == 0 且 firstTime == 1
        if (firstDay == 0 && firstTime == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay > 1 && currentTime == 1;
        }

        // 情况（0，2）：firstDay == 0 且 firstTime == 2
        if (firstDay == 0 && firstTime == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay > 1;
        }

        // 情况（1，0）：firstDay == 1 且 firstTime == 0
        if (firstDay == 1 && firstTime == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay == 1 && currentTime > 1;
        }

        // 情况（1，1）：firstDay == 1 且 firstTime == 1
        if (firstDay == 1 && firstTime == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay == 1 && currentTime == 1;
        }

        // 情况（1，2）：firstDay == 1 且 firstTime == 2
        if (firstDay == 1 && firstTime == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentDay == 1;
        }

        // 情况（2，0）：firstDay == 2 且 firstTime == 0
        if (firstDay == 2 && firstTime == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentTime > 1;
        }

        // 情况（2，1）：firstDay == 2 且 firstTime == 1
        if (firstDay == 2 && firstTime == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currentTime == 1;
        }

        // 情况（2，2）：firstDay == 2 且 firstTime == 2
        if (firstDay == 2 && firstTime == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})); // 天数和次数都满足，发放
            return true;
        }

        // Any code outside 0 to 2, including a negative one, yields false.
        return false;
    }
}
