/*
 * Loads a map from ad SDK tag to AdSourceIDConfig out of AdSourceConfigCache and keeps it in one
 * shared instance. init, or the deprecated loadConfigs, must run before getInstance; until then
 * getInstance throws IllegalStateException. reset empties the current map and then reloads it
 * through init. getConfigs and getConfig only read the map and tolerate it being null. Every
 * public method also times itself.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    /**
     * Tag under which loadConfigs writes its debug log of the loaded map.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stays null until loadConfigs runs, whether called directly or through init or reset. Nothing
     * here sets it back to null.
     */
    private static AdSourceConfigManager instance;

    /**
     * Replaced by the cache's map on every load, so the getters still check it for null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    /**
     * Never creates the instance. Callers must run init or loadConfigs first, or the exception is
     * thrown after the timing check.
     */
    public static AdSourceConfigManager getInstance() {
        long startTimeMs = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 耗时统计（阈值极大，实际不会输出）
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    /**
     * Passes null because loadConfigs never reads its Context.
     */
    public static void init() {
        long startTimeMs = System.currentTimeMillis();
        loadConfigs(null);
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void loadConfigs(Context context) {
        long startTimeMs = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Keeps the map object the cache returns; no copy is made here.
        instance.configs = AdSourceConfigCache.getAdSourceIdConfigs();

        AppLog.logDebug(AdSourceConfigManager.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the map held now, then reloads it. On a first call with no instance yet, it only
     * loads.
     */
    public static void reset() {
        long startTimeMs = System.currentTimeMillis();
        if (instance != null) {
            instance.configs.clear();
        }
        init();
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    /**
     * Hands back the held map itself, so edits made through it change what getConfig sees. When
     * the map is null, a new empty HashMap is returned and edits to it are lost.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTimeMs = System.currentTimeMillis();
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> emptyConfigs = new HashMap<>();
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyConfigs;
        }
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    /**
     * Returns null in three cases: the map is null, the tag is absent, or the tag maps to null.
     * For example, with only "a" loaded, getConfig("b") returns through the containsKey branch.
     */
    public AdSourceIDConfig getConfig(String adSdkTag) {
        long startTimeMs = System.currentTimeMillis();
        if (configs == null) {
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (!configs.containsKey(adSdkTag)) {
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdSourceIDConfig config = configs.get(adSdkTag);
        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
