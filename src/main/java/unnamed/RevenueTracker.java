/*
 * Keeps a running per-day tally of ad revenue values reported through the AdReporter interface,
 * and stores it in an MMKV store so it survives restarts. A report flows from reportEcpm through
 * recordEcpm and toDecimal into accumulate. Under the write lock, accumulate resets the tally when
 * the saved date is not today, adds the new value, recomputes the derived figure and saves
 * everything as one JSON record. getInstance hands out the single instance, whose constructor
 * reloads the last saved record.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements AdReporter {

	private static final String logTag = StringDecoder.decode(
			new byte[]{}, new byte[]{});
	private static final String ecpmKey = StringDecoder.decode(
			new byte[]{}, new byte[]{});
	private static final String dayKey = StringDecoder.decode(
			new byte[]{}, new byte[]{});
	private static final String statsKey = StringDecoder.decode(
			new byte[]{}, new byte[]{});

	/**
	 * Guards the tally fields in accumulate; the write lock is held across the whole
	 * read-modify-save sequence so two reports cannot interleave and lose an increment.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * isToday and isFirstShowToday compare strings formatted by this pattern, so two dates count
	 * as equal only when both were produced by this same formatter.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			StringDecoder.decode(
			new byte[]{}, new byte[]{}), Locale.getDefault());
	/**
	 * Holds both the JSON tally record under statsKey and a separate date marker under dayKey.
	 */
	private final MMKV store = MmkvHelper.getMmkv(StringDecoder.decode(
			new byte[]{}, new byte[]{}));

	/**
	 * Running sum of reported values since the last reset; zero when no record was restored.
	 */
	private BigDecimal accumulatedEcpm;
	/**
	 * Last derived figure, one tenth of accumulatedEcpm rounded up to three places; each new
	 * figure is compared against it before a callback.
	 */
	private BigDecimal accumulativeArpu;
	/**
	 * Formatted date of the last completed accumulate; a null, empty or older value makes the next
	 * accumulate reset the tally.
	 */
	private String lastDate;
	/**
	 * Number of reports accumulated since the last reset.
	 */
	private int showCount = 0;

	/**
	 * The JVM initializes this holder class, and so creates the one instance, on the first
	 * getInstance call; class initialization makes that creation thread-safe without explicit
	 * locking.
	 */
	private static class InstanceHolder {
		private static final RevenueTracker instance = new RevenueTracker();
	}

	/**
	 * The JSONField names are the keys actually written, so renaming a Java field keeps the stored
	 * format, while changing a name attribute would stop older records from mapping onto it.
	 */
	private static class CacheRecord {
		@JSONField(name = "currentAdShowCount")
		public int showCount;

		@JSONField(name = "accumulativeEcpm")
		public String accumulativeEcpm;

		@JSONField(name = "accumulativeARPU")
		public String accumulativeArpu;

		/**
		 * Holds the lastDate string, not a revenue amount.
		 */
		@JSONField(name = "cacheDayARPU")
		public String cacheDayArpu;

		/**
		 * Takes the BigDecimal values already converted to strings, so the constructor can rebuild
		 * them exactly from the stored JSON.
		 */
		public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {
			long startTime = System.currentTimeMillis();
			CacheRecord mStatistics = new CacheRecord();
			mStatistics.showCount = showCount;
			mStatistics.accumulativeEcpm = accumulativeEcpm;
			mStatistics.accumulativeArpu = accumulativeArpu;
			mStatistics.cacheDayArpu = cacheDayArpu;
			String result = JSON.toJSONString(mStatistics);
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1679569561661L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(
						new byte[]{}, new byte[]{}));
			}
			return result;
		}
	}

	public interface DecimalCallback {
		void result(BigDecimal result);
	}

	/**
	 * When nothing is stored, or parsing yields null, both sums fall back to zero, showCount stays
	 * 0 and lastDate stays null, so the first accumulate resets anyway.
	 */
	private RevenueTracker() {
		String data = store.getString(statsKey, null);
		if (!TextUtils.isEmpty(data)) {
			CacheRecord mStatistics = JSON.parseObject(data, CacheRecord.class);
			if (mStatistics != null) {
				showCount = mStatistics.showCount;
				accumulatedEcpm = new BigDecimal(mStatistics.accumulativeEcpm);
				accumulativeArpu = new BigDecimal(mStatistics.accumulativeArpu);
				lastDate = mStatistics.cacheDayArpu;
			}
		}
		if (accumulatedEcpm == null) {
			accumulatedEcpm = new BigDecimal(0);
		}
		if (accumulativeArpu == null) {
			accumulativeArpu = new BigDecimal(0);
		}
	}

	public static RevenueTracker getInstance() {
		long startTime = System.currentTimeMillis();
		RevenueTracker result = InstanceHolder.instance;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(
							new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * A null loader is ignored: nothing is accumulated and callback2 is not invoked.
	 */
	@Override
	public void reportEcpm(AdLoader adLoader, Callback2 callback2) {
		long startTime = System.currentTimeMillis();
		if (adLoader == null) {
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1679569561661L) {
				System.out.println(
						(endTime - startTime) + StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
			}
			return;
		}
		recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback2);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(
							new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void reportCount(Callback2 callback2) {
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println(
					(endTime - startTime) + StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
		}
	}

	@Override
	public int getAdType() {
		long startTime = System.currentTimeMillis();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println(
					(endTime - startTime) + StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
		}
		return 10;
	}

	/**
	 * toDecimal calls back synchronously, so the accumulation and any callback finish before this
	 * method returns.
	 */
	private void recordEcpm(String positionId, double ecpm, Callback2 callback2) {
		long startTime = System.currentTimeMillis();
        toDecimal(ecpm, decimal -> accumulate(positionId, callback2, decimal));
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println(
					(endTime - startTime) + StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
		}
	}

	private void accumulate(String positionId, Callback2 callback2, BigDecimal ecpm) {
		long startTime = System.currentTimeMillis();
		lock.writeLock().lock();
		try {
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + positionId);
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{}, new byte[]{}) + ecpm);

			// 缓存的不是当天的数据时重置统计
			if (!isToday(lastDate)) {
				showCount = 0;
				accumulatedEcpm = new BigDecimal(0);
				accumulativeArpu = new BigDecimal(0);
			}

			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + showCount);
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + accumulatedEcpm.toString());
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + accumulativeArpu.toString());

			// Count and sum are updated after any reset, so the first report of a new day leaves
			// showCount at 1 and the sum equal to that report's value.
			++showCount;
			accumulatedEcpm = accumulatedEcpm.add(ecpm);

			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + showCount);
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

			// Multiplying by 100 and dividing by 1000 yields one tenth of the sum. For example, a
			// sum of 12.34 gives 1234.00 / 1000 = 1.234. A sum of 1.2345 gives 0.123450, which
			// RoundingMode.UP at scale 3 turns into 0.124.
			BigDecimal ecpmDivThousand = accumulatedEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}) + ecpmDivThousand.toString());

			// callback2 fires only when the day marker equals today and the new figure differs
			// from the previous one. compareTo is used because equals would treat 1.23 and 1.230
			// as different.
			if (isFirstShowToday()) {
				AppLog.logDebug(logTag, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
				if (ecpmDivThousand.compareTo(accumulativeArpu) != 0) {
					AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
					if (callback2 != null) {
						callback2.onResult(ecpmDivThousand.toString());
					}
				}
			} else {
				AppLog.logDebug(logTag, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
			}

			AppLog.logDebug(logTag, StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
			// The derived figure, today's date and both counters are saved together as one record,
			// so a restart reloads them consistently.
			accumulativeArpu = ecpmDivThousand;
			lastDate = dateFormat.format(System.currentTimeMillis());
			String json = CacheRecord.toJson(showCount, accumulatedEcpm.toString(), accumulativeArpu.toString(), lastDate);
			store.putString(statsKey, json);
		} finally {
			lock.writeLock().unlock();
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1679569561661L) {
				System.out.println(
						(endTime - startTime) + StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
			}
		}
	}

	/**
	 * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes 0.1 rather than its exact
	 * binary expansion.
	 */
	public void toDecimal(double value, DecimalCallback decimalCallback) {
		long startTime = System.currentTimeMillis();
		decimalCallback.result(BigDecimal.valueOf(value));
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(
							new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the last derived figure, or zero if nothing has been accumulated or restored.
	 */
	public BigDecimal getAccumulativeArpu() {
		long startTime = System.currentTimeMillis();
		BigDecimal result = accumulativeArpu;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(
							new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * With no stored marker, it writes the current formatted date and returns true. Otherwise it
	 * returns whether the stored marker matches today's formatted date; the marker is written only
	 * when it was empty.
	 */
	private boolean isFirstShowToday(){
		long startTime = System.currentTimeMillis();
		String value = store.getString(dayKey, null);
		if (TextUtils.isEmpty(value)) {
			store.putString(dayKey, dateFormat.format(System
					.currentTimeMillis()));
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1679569561661L) {
				System.out.println(
						(endTime - startTime) + StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
			}
			return true;
		}
		boolean result = value.equals(dateFormat.format(System.currentTimeMillis()));
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println(
					(endTime - startTime) + StringDecoder.decode(
							new byte[]{},
							new byte[]{}));
		}
		return result;
	}

	/**
	 * Null or empty input counts as not today, which is how a missing lastDate forces a reset in
	 * accumulate.
	 */
	private boolean isToday(String data) {
		long startTime = System.currentTimeMillis();
		if (TextUtils.isEmpty(data)) {
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1679569561661L) {
				System.out.println(
						(endTime - startTime) + StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
			}
			return false;
		}
		boolean result = data.equals(dateFormat.format(System.currentTimeMillis()));
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1679569561661L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(
							new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
