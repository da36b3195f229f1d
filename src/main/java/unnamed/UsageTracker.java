/*
 * Keeps persisted usage values in one PreferenceStore opened on the runtime context: a timestamp,
 * a session count, a running long total, an int counter, a per-day count, three strings and a
 * boolean flag. A lazily created singleton owns the store, so every caller reads and writes the
 * same values. recordSession stamps the time and bumps the session count; reset and clearAll clear
 * different subsets; saveSettings writes the strings, counter and flag together, which the getters
 * and canShow read back.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreRuntime;

import java.util.Calendar;

public class UsageTracker {

    private PreferenceStore store;

    /**
     * All key names are computed once, when Keys is first touched, which happens in the
     * constructor through defaultKey; defaultKey names the store itself and has no index fallback.
     */
    private static final class Keys {
        private static final String firstKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        private static final String secondKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        private static final String thirdKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        private static final String fourthKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        private static final String fifthKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        private static final String sixthKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        private static final String seventhKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
        private static final String eighthKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        private static final String ninthKey = slot(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
        public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 隐藏的键在本构建中都为空而彼此相同：此时以序号分开各个值，不写出隐藏的名字
    private static String slot(String hiddenKey, int index) {
        // Example: an empty decoded name with index 4 yields the key "4", while a non-empty name
        // is used unchanged and the index is ignored.
        return hiddenKey.isEmpty() ? String.valueOf(index) : hiddenKey;
    }

    /**
     * Null until the first getInstance call; after that, getInstance returns this same object.
     */
    private static UsageTracker instance;

    public static UsageTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new UsageTracker();
        }
        UsageTracker showMethodCountDownEnd = instance;
        // The same timing pattern appears in every method of this class: the body's duration in
        // milliseconds is printed only when it exceeds the constant.
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    private static boolean started;


    /**
     * Private so instances come only from getInstance; the store is opened on whatever context
     * AdCoreRuntime returns at this moment.
     */
    private UsageTracker() {
        store = new PreferenceStore(AdCoreRuntime.getContext(), Keys.defaultKey);
    }

    public boolean hasValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a positive timestamp counts here, whereas isFlagSet accepts any non-zero value: a
        // stored -5 gives false here but true there.
        boolean showMethodCountDownEnd = this.store.getLong(Keys.firstKey) > 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        // Clears the timestamp, session count and running total, and leaves the int counter, daily
        // count, strings and flag untouched.
        this.store.putLong(Keys.firstKey,  0);
        this.store.putInt(Keys.secondKey,  0);
        this.store.putLong(Keys.thirdKey,  0);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void recordSession() {
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is written first; the count is then read through getCount and stored
        // plus one, so a stored 2 becomes 3, and Integer.MAX_VALUE would wrap to a negative value.
        this.store.putLong(Keys.firstKey, System.currentTimeMillis());
        int count = getCount();
        this.store.putInt(Keys.secondKey, count + 1);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isFlagSet() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = this.store.getLong(Keys.firstKey) != 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int showMethodCountDownEnd = this.store.getInt(Keys.secondKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public boolean hasCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // Counts only a positive session count, so a value that has wrapped negative reports
        // false.
        boolean showMethodCountDownEnd = this.store.getInt(Keys.secondKey) > 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public int getTotal() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the int counter slot that setCount, saveSettings, clearAll and resetCounter also
        // write, so after clearAll or resetCounter this returns -1.
        int showMethodCountDownEnd = this.store.getInt(Keys.fourthKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putInt(Keys.fourthKey, count);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public long addDelta(int delta) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int delta is widened to long before the add, and negative deltas are allowed: stored
        // 10 with delta -3 stores and returns 7.
        long total = this.store.getLong(Keys.thirdKey) + delta;
        this.store.putLong(Keys.thirdKey, total);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    public long addDailyCount(int delta) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the day of the year is used, with no year, so the same calendar day in two
        // different years is treated as the same day and keeps accumulating.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // stored value: day of year, a separator, then the count for that day
        String stored = this.store.getString(Keys.fifthKey);
        // Nothing stored yet: the day's count starts at delta, and delta is returned.
        if (TextUtils.isEmpty(stored)) {
            this.store.putString(Keys.fifthKey, dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + delta);
            long showMethodCountDownEnd = delta;
            long endTemp = System.currentTimeMillis();
            long waterfallShowLog = endTemp - currentTimeMillis;
            if (waterfallShowLog > 1679569561298L){
                System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return showMethodCountDownEnd;
        }
        String[] parts = stored.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int parseInt = dayOfYear;
        long storedCount = 0;
        try {
            // Both parts must parse; a non-numeric part, or a value with no separator so that
            // parts has fewer than two elements, throws and is handled by the catch below.
            parseInt = Integer.parseInt(parts[0]);
            storedCount = Long.parseLong(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure the stored count is replaced by delta before the same-day check
            // below.
            storedCount = delta;
        }
        // Same day adds delta to the stored count, otherwise the count restarts at delta: stored
        // day 45 with count 3, delta 2, gives 5 on day 45 and 2 on day 46.
        long newCount = dayOfYear == parseInt ? storedCount + delta : delta;
        // The string is rewritten in the same day, separator, count form on every call, so the
        // next call can split it again.
        this.store.putString(Keys.fifthKey, dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
        long result = newCount;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasStamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the same slot as getUserId; clearAll writes an empty string there, so after
        // clearAll this returns false.
        boolean showMethodCountDownEnd = !TextUtils.isEmpty(this.store.getString(Keys.sixthKey));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    /**
     * All five values are written in one call, and the int parameter lands in the same counter
     * slot that setCount writes and getTotal reads.
     */
    public void saveSettings(String userId, String deviceId, String channel, int showMethodCountDownEnd, boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putString(Keys.sixthKey, userId);
        this.store.putString(Keys.seventhKey, deviceId);
        this.store.putString(Keys.eighthKey, channel);
        this.store.putInt(Keys.fourthKey, showMethodCountDownEnd);
        this.store.putBoolean(Keys.ninthKey, flag);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(Keys.sixthKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(Keys.seventhKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showMethodCountDownEnd;

    }

    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(Keys.eighthKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void clearAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putString(Keys.sixthKey, "");
        // The counter is set to -1 rather than 0, and zeroing the timestamp makes hasValue and
        // isFlagSet return false; the session count, running total and daily count are left as
        // they were.
        this.store.putInt(Keys.fourthKey, -1);
        this.store.putString(Keys.seventhKey, "");
        this.store.putString(Keys.eighthKey, "");
        this.store.putLong(Keys.firstKey, 0);
        // The flag is removed rather than set to false, so canShow sees it as absent.
        this.store.remove(Keys.ninthKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void resetCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        // Touches only the counter slot and writes the same -1 that clearAll uses.
        this.store.putInt(Keys.fourthKey, -1);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        // contains is checked first, so a flag that was never written or was removed by clearAll
        // yields false without depending on getBoolean's default.
        boolean showMethodCountDownEnd = this.store.contains(Keys.ninthKey) && this.store.getBoolean(Keys.ninthKey);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }





}
