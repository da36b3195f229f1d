/*
 * Decides, per keyword, whether a request should get result 5 instead of 0, using a percentage, a
 * package whitelist and a set of remembered keys. configure must run first: until it gets a
 * non-empty whitelist, enabled stays false and checkLimit and updateRecord return at once.
 * updateRecord fills seenKeys: it adds the type argument's key when the ad code is 20001 and the
 * ad id equals tag, and removes it on any other outcome. checkLimit looks up its keyword argument
 * in that same set, so a verdict of 5 is possible only for a keyword that an earlier updateRecord
 * call passed as its type. Both methods call resetIfNewDay first, which empties seenKeys when the
 * day of the month changes.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyLimiter implements FrequencyCallback {
    /**
     * Compared against the adId argument in updateRecord; a match is one of the two conditions for
     * remembering a key.
     */
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Ad code that, together with a matching ad id, counts as the outcome that adds a key to
     * seenKeys.
     */
    private final int targetType=20001;
    /**
     * Day of month of the last reset check; -1 means no check has run yet, so the first call only
     * records the day.
     */
    private int lastDay = -1;
    private List<String> whitelist;
    private int percent;
    /**
     * Keys remembered for the current day; cleared by resetIfNewDay and read by checkLimit.
     */
    private Set<String> seenKeys = new HashSet<>();
    private boolean enabled = false;

    /**
     * percent is compared with Random.nextInt(100), which returns 0 to 99, so 0 or less never hits
     * and 100 or more always hits. A summary of the new settings is passed to RuleManager.store.
     */
    public void configure(int percent, List<String> whitelist) {
        long start = System.currentTimeMillis();
        this.percent = percent;
        this.whitelist = whitelist;
        // A null or empty whitelist leaves the limiter disabled, and both checkLimit and
        // updateRecord then do nothing.
        this.enabled = (whitelist != null && whitelist.size() > 0);
        String wlStr = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(percent)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(wlStr)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int checkLimit(String keyword, String type, String pkg, boolean isLocked, boolean switchEnabled) {
        long start = System.currentTimeMillis();
        // Basic gate checks
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // A true value in either flag is enough to return 0.
        if (isLocked || switchEnabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (TextUtils.isEmpty(pkg) || whitelist == null || !whitelist.contains(pkg)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Runs before the lookup so that keys recorded on an earlier day cannot produce a hit.
        resetIfNewDay();
        if (!seenKeys.contains(toKey(keyword))) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // With percent 30, draws 0 to 29 hit, which is 30 of the 100 possible values, so about 30
        // percent of calls that pass every gate return 5.
        boolean hit = new Random().nextInt(100) < percent;
        int result = hit ? 5 : 0;
        if (hit) {
            // Hits and misses are stored under separate decoded keys, each with the keyword
            // appended.
            RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        } else {
            RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void updateRecord(String keyword, String type, String pkg, int adCode, String adId) {
        long start = System.currentTimeMillis();
        if (!enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(pkg)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1679569561525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetIfNewDay();
        // Set.add returns false for a key already present, so a repeated success on the same day
        // is stored only once.
        if (adCode == targetType && tag.equals(adId)) {
            if (seenKeys.add(toKey(type))) {
                RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + type + "   " + keyword);
            }
        } else {
            // Set.remove returns true only if the key was present, so a failure is stored only
            // when it actually clears a remembered key.
            if (seenKeys.remove(toKey(type))) {
                RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + type + "   " + keyword + adCode + "  " + adId);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdStatus(String source, String type, String status) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares only Calendar.DAY_OF_MONTH: with lastDay 14 and today 15, seenKeys is cleared and
     * lastDay becomes 15, while a second call on the 15th changes nothing.
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument unchanged, so keys are the raw strings; a null argument passes through,
     * and HashSet accepts a null element.
     */
    private String toKey(String keyword) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679569561525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keyword;
    }
}
