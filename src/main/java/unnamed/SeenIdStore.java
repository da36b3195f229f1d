/*
 * Process-wide collection of ids, kept in insertion order in a list. add skips empty and
 * already-present ids, and contains answers membership. getItems returns the live list itself, so
 * changes a caller makes to it go straight into the store. Instance creation uses double-checked
 * locking, but the list operations take no lock.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class SeenIdStore {
    private static volatile SeenIdStore instance;
    /**
     * Effectively acts as a set: add keeps at most one copy of each non-empty id.
     */
    private List<String> items = new ArrayList<>();

    private SeenIdStore() {}

    public static SeenIdStore getInstance() {
        long tempTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SeenIdStore.class) {
                if (instance == null) {
                    instance = new SeenIdStore();
                }
            }
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561493L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * A null id passes the contains check but fails isEmpty, so it is never stored. Adding "a"
     * twice leaves ["a"]. Each call scans the whole list.
     */
    public void add(String id) {
        long tempTime = System.currentTimeMillis();
        if (!items.contains(id) && !TextUtils.isEmpty(id)) {
            items.add(id);
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561493L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The returned list is the store's own and is not a copy.
     */
    public List<String> getItems() {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561493L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Returns false for any id never added. Since add never stores null or "", those answer false
     * unless they were put into the list returned by getItems.
     */
    public boolean contains(String id) {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561493L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items != null && items.contains(id);
    }
}
