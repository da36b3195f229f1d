/*
 * Records millisecond timestamps from SystemClock.elapsedRealtime() for a start point, several
 * paired phase start/end marks and an end point, and turns each pair into a duration. Each mark
 * method overwrites exactly one field, so marks may come in any order and a repeated mark replaces
 * the earlier one. Getters read whatever is stored, and fields that were never set are still 0.
 * Total duration runs from start to endTime, or to fallbackEndTime when endTime does not lie after
 * start. Every method times its own body with System.currentTimeMillis() and prints a line only
 * when that time exceeds a fixed constant.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/**
 * 记录各阶段的起止时间并计算各阶段耗时。
 * <p>
 * 时间均为 {@link android.os.SystemClock#elapsedRealtime()} 的毫秒值。
 * 每个方法在自身执行耗时超过固定阈值时输出一行日志。
 */
public class PhaseTimer {

    /**
     * Base instant for getTotalDuration and the value getStart returns; it stays 0 until markStart
     * runs.
     */
    private long start;
    /**
     * Each start/end pair below is written by its own mark method and read only by the matching
     * duration getter. A pair left at 0 gives a duration of 0.
     */
    private long splitStart;
    private long splitEnd;
    private long stepStart;
    private long stepEnd;
    private long loadStart;
    private long loadEnd;
    private long renderStart;
    private long renderEnd;
    private long parseStart;
    private long parseEnd;
    private long drawStart;
    private long drawEnd;
    private long flushStart;
    private long flushEnd;
    /**
     * Preferred end for getTotalDuration and getEffectiveEnd; it stays 0 until markEnd runs.
     */
    private long endTime;
    /** 备用结束时刻，endTime 未设置时用其作为结束 */
    private long fallbackEndTime;
    /**
     * Not a clock reading: a number supplied from outside through setServerTime and returned
     * unchanged by getServerTime.
     */
    private long serverTime;

    private long spareTime;

    public void setServerTime(long time) {
    	// Wall-clock reading around the body. The same before/after check wraps every method of
    	// this class and prints the elapsed milliseconds plus a StringDecoder suffix only when
    	// they exceed the fixed constant.
    	long classMethodBeginTime = System.currentTimeMillis();

        serverTime = time;

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /** 记录开始时刻 */
    public void markStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // elapsedRealtime counts from boot and keeps running during deep sleep, so differences
        // between marks are not affected by changes to the wall clock.
        start = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markSplitStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Overwrites any earlier split start; pairing it with markSplitEnd is left to the caller.
        splitStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public void markSplitEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        splitEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public void markStepStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        stepStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public void markLoadStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        loadStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public void markLoadEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        loadEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    public void markStepEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        stepEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markRenderStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        renderStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markRenderEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        renderEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markParseStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        parseStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markParseEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        parseEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markDrawStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        drawStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markDrawEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        drawEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markFlushStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        flushStart = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markFlushEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        flushEnd = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Setting this makes getEffectiveEnd return it instead of the fallback.
        endTime = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /** 记录备用结束时刻，endTime 未设置时用于计算总耗时 */
    public void markFallbackEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Used only when endTime does not serve, so calling this alone is enough for
        // getTotalDuration to report start-to-now.
        fallbackEndTime = SystemClock.elapsedRealtime();

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /** 拆分耗时，不小于 0 */
    public long getSplitDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Math.max turns a negative difference to 0, such as an end marked before its start or a
        // start marked again after the end. If only splitEnd is set, the result is its raw
        // timestamp: 5000 - 0 = 5000.
        long result = Math.max(0, splitEnd - splitStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 步骤耗时，未记录返回 0 */
    public long getStepDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Same clamp as the split duration: stepEnd 1200 and stepStart 1500 give max(0, -300) = 0.
        long result = Math.max(0, stepEnd - stepStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 加载耗时，未记录返回 0 */
    public long getLoadDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // An unmarked pair gives 0 - 0 = 0, which is the "not recorded" case.
        long result = Math.max(0, loadEnd - loadStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 渲染耗时 */
    public long getRenderDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Like the other phase getters, the render pair is independent of start and endTime, so
        // phases need not fall inside the total span.
        long result = Math.max(0, renderEnd - renderStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 解析耗时 */
    public long getParseDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        long result = Math.max(0, parseEnd - parseStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 绘制耗时 */
    public long getDrawDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        long result = Math.max(0, drawEnd - drawStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 刷新耗时 */
    public long getFlushDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        long result = Math.max(0, flushEnd - flushStart);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    /** 总耗时（start 到结束的时间，结束未设置时用备用结束时刻） */
    public long getTotalDuration() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // endTime - start is tried first. A result of zero or less means endTime is unset or not
        // after start, and the code switches to the fallback end.
        long end = endTime - start;
        if (end <= 0) {
            // Example: start 1000 and endTime 0 give -1000, so fallbackEndTime 1500 is used and
            // the result is 500. If the fallback is also unset, the difference is -1000 and clamps
            // to 0 below.
            end = fallbackEndTime - start;
        }
        long result = Math.max(0, end);

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    public long getStart() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Raw elapsedRealtime value, not a duration; it is 0 if markStart was never called.
        long result = start;

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    public long getEffectiveEnd() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // This test differs from getTotalDuration's: an endTime that is set but not after start is
        // returned here, while getTotalDuration falls back past it. With start 2000, endTime 1800
        // and fallback 2500, this method returns 1800 and the total duration is 500.
        if (endTime != 0) {
            long result = endTime;

			long classMethodEndTime = System.currentTimeMillis();
			if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
				System.out.println((classMethodEndTime - classMethodBeginTime) +
						StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		// Reached only when markEnd was never called; it returns 0 if markFallbackEnd was not
		// called either.
		long result = fallbackEndTime;

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

    public long getServerTime() {
    	long classMethodBeginTime = System.currentTimeMillis();

        // Returns what setServerTime stored. For timers created by TimerRegistry.register, this is
        // the number parsed from the key.
        long result = serverTime;

		long classMethodEndTime = System.currentTimeMillis();
		if (classMethodEndTime - classMethodBeginTime > 1679569561347L) {
			System.out.println((classMethodEndTime - classMethodBeginTime) +
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

}
