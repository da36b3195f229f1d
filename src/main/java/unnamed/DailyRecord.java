/*
 * Records when something was last shown and reports whether that moment falls on the current
 * calendar day, keeping the timestamp in the private SharedPreferences of the application held by
 * AdCoreManager. markShownToday writes the current time, and isShownToday reads it back and
 * compares year and day of year in the default time zone. While no application is available,
 * marking is skipped and the check answers false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.Calendar;

public class DailyRecord {
    private static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void markShownToday() {
        if (AdCoreManager.getApplication() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            AdCoreManager.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                         .edit().putLong(KEY_LAST_TIME, now).apply();
        }
    }

    public static boolean isShownToday() {
        Application application = AdCoreManager.getApplication();
        if (application == null) return false;

        SharedPreferences prefs = AdCoreManager.getApplication()
                                               .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long lastTimestamp = prefs.getLong(KEY_LAST_TIME, 0);
        // Zero is the default for a missing key, so a record that was never marked reads as not
        // shown.
        if (lastTimestamp == 0) return false;

        Calendar lastDate = Calendar.getInstance();
        lastDate.setTimeInMillis(lastTimestamp);
        Calendar today = Calendar.getInstance();

        // Both fields must match: day 45 of two different years is not the same day, and 23:59 and
        // 00:01 local time fall on different days.
        return today.get(Calendar.YEAR) == lastDate.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == lastDate.get(Calendar.DAY_OF_YEAR);
    }
}
