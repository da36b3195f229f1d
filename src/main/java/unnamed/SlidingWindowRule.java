/*
 * Limits how many events of one position may be counted within a rolling time window. setLimits
 * turns the rule on only when both the window length and the maximum are positive. onAdStatus
 * records a spaceId/posid key as pending, and updateRecord moves a pending key into a queue of
 * elapsed-realtime timestamps. checkLimit drops timestamps older than the window and refuses with
 * code 6 once confirmed plus pending events reach the maximum. The event methods act only on a
 * fixed position id or position type and do nothing while the rule is disabled.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口频控
 */
public class SlidingWindowRule implements FrequencyCallback {

    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare it with millisecond
     * timestamps.
     */
    private int windowSeconds = 0;
    /**
     * Refusal threshold: with 3, a check is refused once three events are in the window or
     * pending.
     */
    private int maxCount = 0;
    /**
     * Keys from buildKey for events announced by onAdStatus but not yet confirmed; as a set,
     * repeated announcements of the same space and position count once.
     */
    private Set pending = new HashSet();
    /**
     * False until setLimits receives a positive interval and a positive maximum; each event method
     * returns early while it is false.
     */
    private boolean enabled;

    /**
     * SystemClock.elapsedRealtime values in milliseconds, appended at the tail in time order, so
     * the oldest entry sits at the head for eviction.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();

    public SlidingWindowRule() {
        this.enabled = false;
    }

    /**
     * Zero or a negative value for either argument disables the rule but still stores the numbers;
     * the new state is logged through RuleManager.store.
     */
    public void setLimits(int interval, int maxCount) {
        long a = System.currentTimeMillis();
        this.windowSeconds = interval;
        this.maxCount = maxCount;
        this.enabled = interval > 0 && maxCount > 0;
        RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + interval + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{-51, 50, -88, 107, -72, 33}, new byte[]{}) : StringDecoder.decode(new byte[]{17, 27, 71, 119, 99, 51}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 (allow) when disabled, when posId is not the fixed id this rule watches, or when
     * simulate is set, so simulated checks neither evict nor log.
     */
    @Override
    public int checkLimit(String spaceId, String posId, String posType, boolean simulate, boolean direct) {
        long a = System.currentTimeMillis();
        if (!enabled) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(posId)) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (simulate) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Evicting before counting keeps stale entries from inflating the total.
        evictExpired();

        // Pending events count too, so unconfirmed shows already use up the quota. Example:
        // maxCount 3 with two timestamps inside the window and one pending key gives 3, which
        // meets the limit.
        int count = timestamps.size() + pending.size();
        StringBuffer message = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(spaceId);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(timestamps.size());
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(pending.size());
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Because of >=, a limit of 3 allows a check while the count is 0, 1 or 2 and refuses it
        // at 3.
        if (count >= maxCount) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // RuleManager.check passes this refusal code straight back to its caller.
            return 6;
        }

        RuleManager.getInstance().store(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    /**
     * Unlike checkLimit, this method and updateRecord filter on posType rather than posId.
     */
    @Override
    public void onAdStatus(String spaceId, String posid, String posType) {
        long a = System.currentTimeMillis();
        if (!enabled) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(posType)) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Adding a key that is already pending has no effect, so one event counts once until it is
        // confirmed.
        pending.add(buildKey(spaceId, posid));
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Confirms an announced event: only a key previously added by onAdStatus produces a timestamp;
     * an unknown key, or a second confirmation of the same key, is ignored.
     */
    @Override
    public void updateRecord(String spaceId, String posid, String posType, int code, String info) {
        long a = System.currentTimeMillis();
        if (!enabled) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(posType)) {
            long b = System.currentTimeMillis();
            if (b - a > 1679569561524L) {
                System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 待处理记录确认后计入窗口
        if (pending.remove(buildKey(spaceId, posid))) {
            // The window for this event starts at confirmation time, not at announcement time.
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes timestamps from the head while they are at least windowSeconds old. Example: with
     * windowSeconds 60, an entry made 60000 ms ago is removed, while one made 59999 ms ago stays
     * and ends the loop, since every later entry is newer.
     */
    private void evictExpired() {
        long a = System.currentTimeMillis();
        Long now = timestamps.peekFirst();
        while (now != null && (SystemClock.elapsedRealtime() - now >= windowSeconds * 1000)) {
            timestamps.poll();
            now = timestamps.peekFirst();
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onAdStatus and updateRecord both build keys here, so a confirmation finds the pending entry
     * only when its spaceId and posid match the announcement.
     */
    private String buildKey(String spaceId, String posid) {
        long a = System.currentTimeMillis();
        String buildKey = spaceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + posid;
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildKey;
    }
}
