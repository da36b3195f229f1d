/*
 * Holds views by string key through weak references, so the cache itself does not keep a view
 * alive. Once clear() has emptied a non-empty cache the map is null, after which putView does
 * nothing and getView returns null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    /**
     * A plain HashMap, so a null key is accepted and access is not synchronized.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * 以弱引用保存View
     *
     * @param key 缓存 key
     * @param view 要保存的View
     */
    public < T extends View> void putView(String key, T view) {
        long ts = System.currentTimeMillis();
        if (views == null) {
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561502L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }
        WeakReference<?> ref = views.get(key);
        // A new reference is stored when the key is new, its view has been collected, or a
        // different view is given; passing the same live view again keeps the existing reference.
        if (ref == null || ref.get() == null || ref.get() != view) {
            WeakReference<T> wf = new WeakReference<>(view);
            views.put(key, wf);
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561502L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public View getView(String key) {
        long ts = System.currentTimeMillis();
        if (views == null) {
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561502L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> ref = views.get(key);
        // Null means the key was never stored, its view was collected, or a null view was stored.
        View view = ref != null ? ref.get() : null;
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561502L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    // 清理资源，清理后不再保存View
    public void clear() {
        long ts = System.currentTimeMillis();
        // On an empty map nothing happens and the map is kept, so a cache cleared while empty
        // still accepts views; each reference is cleared before the map is dropped.
        if (views != null && !views.isEmpty()) {
            for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
                WeakReference<? extends View> ref = entry.getValue();
                if (ref != null) {
                    ref.clear();
                }
            }
            views.clear();
            views = null;
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561502L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




}
