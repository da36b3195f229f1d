/*
 * Holds one shared, lazily created manager that owns an ordered list of frequency rules and passes
 * each call on to them. Configuration is routed by rule type. A limit check asks the rules in list
 * order and stops at the first positive code. The two status notifications go to every rule so
 * each can track announced and confirmed events, and the rules write their log lines back through
 * this instance's store method.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则管理器
 */
public class RuleManager {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * manager once another thread has assigned it.
     */
    private static volatile RuleManager instance;

    /**
     * Order matters: check asks the sliding-window rule before the limiter, so a window refusal is
     * returned before the limiter is consulted.
     */
    private ArrayList<FrequencyCallback> rules = new ArrayList();

    public static RuleManager getInstance() {
        long a = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (RuleManager.class) {
                    // The unlocked test skips the lock on later calls; this second test inside the
                    // lock stops two threads that both saw null from each creating a manager.
                    if (instance == null) {
                        instance = new RuleManager();
                    }
                }
            } catch (Throwable e) {
                long b = System.currentTimeMillis();
                if (b - a > 1679569561524L) {
                    System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Both rules are in the list from the start; until configure is called, the sliding-window
     * rule stays disabled and passes every check.
     */
    public RuleManager() {
        rules.add(new SlidingWindowRule());
        rules.add(new FrequencyLimiter());
    }

    /**
     * 更新频控配置
     */
    public void configure(int interval, int maxCount, int redundancy, List<String> tags) {
        long a = System.currentTimeMillis();
        // Each rule receives only the arguments meant for its own type; a rule of any other type
        // would be skipped.
        for(FrequencyCallback rule: rules) {
            if (rule instanceof SlidingWindowRule) {
                ((SlidingWindowRule) rule).setLimits(interval, maxCount);
                continue;
            }
            if (rule instanceof FrequencyLimiter) {
                ((FrequencyLimiter) rule).configure(redundancy, tags);
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否限流
     *
     * @return 0:需要展示, 大于0:不需要展示
     */
    public int check(String spaceId, String posId, String posType, boolean simulate, boolean direct) {
        long a = System.currentTimeMillis();
        for (FrequencyCallback rule : rules) {
            // A positive code ends the loop and is returned unchanged, e.g. 6 from the sliding
            // window; zero or negative codes let the next rule decide.
            int code = rule.checkLimit(spaceId, posId, posType, simulate, direct);
            // 0才是允许展示
            if (code > 0) {
                long b = System.currentTimeMillis();
                if (b - a > 1679569561524L) {
                    System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return code;
            }
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when no rule returned a positive code, meaning the ad may be shown.
        return 0;
    }

    /**
     * 通知各规则记录待确认的事件
     */
    public void onAdStatus(String spaceId, String posid, String posType) {
        long a = System.currentTimeMillis();
        // Callers should send this before removePending for the same space and position, because
        // the window rule only counts an event whose key it recorded here.
        for (FrequencyCallback rule : rules) {
            rule.onAdStatus(spaceId, posid, posType);
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知各规则更新记录
     */
    public void removePending(String spaceId, String posid, String posType, int code, String info) {
        long a = System.currentTimeMillis();
        for (FrequencyCallback rule : rules) {
            rule.updateRecord(spaceId, posid, posType, code, info);
        }
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void store(String key, String message) {
        long a = System.currentTimeMillis();
        // The key is appended to a fixed prefix to form the log tag.
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, message);
        long b = System.currentTimeMillis();
        if (b - a > 1679569561524L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
