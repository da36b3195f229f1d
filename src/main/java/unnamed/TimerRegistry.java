/*
 * Keeps one PhaseTimer per string key in a static map and lets callers mark phases by key instead
 * of holding the timer. register must come first: it builds a fresh timer, stores the number
 * parsed from the key as its server time, and puts it under the key, replacing any earlier timer
 * for that key. Each mark method looks up the key and forwards to the PhaseTimer method of the
 * same name, and does nothing when the key is not registered. Readers fetch the timer with get and
 * call its getters. Each public method carries the same wall-clock check as PhaseTimer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

/**
 * 按 key 保存 {@link PhaseTimer}，并把各阶段打点转发给对应的实例。
 */
public class TimerRegistry {

    /**
     * Static, so one map is shared by every caller for the life of the class, and each key maps to
     * at most one timer.
     */
    private static Map<String, PhaseTimer> registry = new HashMap<>();

    /**
     * 为 key 创建并注册一个 PhaseTimer，key 中解析出的数字存入 serverTime。
     */
    public static void register(String key) {
    	// Elapsed wall-clock time is printed with a StringDecoder suffix only above a fixed
    	// constant, as in PhaseTimer.
    	long classMethodBeginTime = System.currentTimeMillis();

        // A fresh timer has every timestamp at 0, so registering a key again discards all marks
        // recorded under it.
        PhaseTimer timer = new PhaseTimer();
		// The number comes from the key text itself. A key with no tagged segment, or with digits
		// that fail to parse, gives server time 0. A null key makes the StringTokenizer
		// constructor throw, so nothing is stored.
		timer.setServerTime(parseTaggedNumber(key));
		registry.put(key, timer);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /** 取出已注册的 PhaseTimer，未注册返回 null */
    public static PhaseTimer get(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Returns null for an unknown key, so callers must check before reading durations.
        PhaseTimer result = registry.get(key);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    public static void markStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Every mark method below uses this lookup-then-forward pattern. An unregistered key is a
        // silent no-op, so marks made before register are lost.
        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			// Forwarding keeps the timestamp source inside PhaseTimer, so all marks for a key use
			// elapsedRealtime.
			pt.markStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markSplitStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markSplitStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markSplitEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markSplitEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markStepStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markStepStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markLoadStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markLoadStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markLoadEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markLoadEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markStepEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markStepEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markRenderStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markRenderStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markRenderEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markRenderEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markParseStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markParseStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markParseEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markParseEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markDrawStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markDrawStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markDrawEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markDrawEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markFlushStart(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markFlushStart();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public static void markFlushEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markFlushEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    /**
     * Sets the end that getEffectiveEnd and getTotalDuration prefer over the fallback.
     */
    public static void markEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * Gives getTotalDuration an end for this key when markEnd has not been called.
     */
    public static void markFallbackEnd(String key) {
    	long classMethodBeginTime = System.currentTimeMillis();

        PhaseTimer pt = registry.get(key);
		if (pt != null) {
			pt.markFallbackEnd();
		}

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561348L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /** 按分隔符拆分，取第一个带前缀的段解析前缀后的数字；找不到或解析失败返回 0 */
    private static long parseTaggedNumber(String content) {
        // The delimiter set is the string StringDecoder returns. With returnDelims false,
        // delimiter characters never appear as tokens, and empty segments between adjacent
        // delimiters are skipped.
        StringTokenizer st = new StringTokenizer(content, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token == null) {
				continue;
			}
			// Only the first token that begins with the prefix is considered. The method returns
			// on that token whether parsing succeeds or not, so later tagged tokens are not
			// examined.
			if (token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				try {
					// replace removes every occurrence of the prefix, not only the leading one,
					// before Long.parseLong. With prefix P, the token P42 yields 42 and P-7 yields
					// -7, while P4x2 or a value past Long.MAX_VALUE throws and yields 0.
					return Long.parseLong(token.replace(
							StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
				} catch (Exception e) {
					return 0L;
				}
			}
		}

		// No token carried the prefix, which includes an empty key, so the server time is 0.
		return 0l;
	}
}
