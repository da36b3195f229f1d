/*
 * Persists one boolean flag in a PreferenceStore opened on the application context; each call
 * reads or writes the store directly, with no in-memory copy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 布尔类型缓存
 */
public class BooleanCache {

    private final PreferenceStore cache = new PreferenceStore(AdCoreManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isEnabled() {
        long time = System.currentTimeMillis();
        // Passes true as the fallback, so a flag that was never written reads as enabled.
        boolean enabled = this.cache.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return enabled;
    }

    public void setEnabled(boolean value) {
        long time = System.currentTimeMillis();
        this.cache.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
