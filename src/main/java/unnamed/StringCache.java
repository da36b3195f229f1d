/*
 * Persists one string value in a PreferenceStore opened on the application context, reading and
 * writing the store on every call with no in-memory copy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 字符串缓存
 */
public class StringCache {

    private final PreferenceStore cache = new PreferenceStore(AdCoreManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getCachedString() {
        long time = System.currentTimeMillis();
        // No default is passed here, unlike in the boolean cache, so what a never-written key
        // returns is whatever PreferenceStore.getString gives.
        String s = this.cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return s;
    }

    public void setCachedString(String value) {
        long time = System.currentTimeMillis();
        this.cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561764L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
