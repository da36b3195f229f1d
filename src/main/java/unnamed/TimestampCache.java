/*
 * Keeps one timestamp both in a PreferenceStore and in a field, so reads made while the held value
 * is recent skip the store. Writes update both. Reads reload from the store only when the held
 * timestamp is more than TTL_MILLIS older than now.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 时间戳缓存
 */
public class TimestampCache {

    /** 重新读取缓存的时间间隔（毫秒）：30秒
     * */
    private static final int TTL_MILLIS = 1000 * 30;

    private final PreferenceStore cache = new PreferenceStore(AdCoreManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private long lastUpdateTime = 0;

    public void setLastUpdateTime(long timestamp) {
        long time = System.currentTimeMillis();
        this.cache.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.lastUpdateTime = timestamp;
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public long getLastUpdateTime() {
        long time = System.currentTimeMillis();
        // The check compares now with the held timestamp itself, not with the time of the last
        // read. For example, lastUpdateTime starts at 0, so now minus 0 exceeds 30000 and the
        // first call loads from the store. After setLastUpdateTime(now), calls within the next 30
        // s return the field.
        if (System.currentTimeMillis() - this.lastUpdateTime > TTL_MILLIS) {
            this.lastUpdateTime = this.cache.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = this.lastUpdateTime;
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Gives callers the 30000 ms window that getLastUpdateTime uses to decide when to reload.
     */
    public long getTtlMillis() {
        long time = System.currentTimeMillis();
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return TTL_MILLIS;
    }
}
