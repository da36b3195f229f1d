/*
 * Captures an ad click as a snapshot: the factory rejects a missing bean or one without a target
 * app package, otherwise stamps the current wall-clock time and keeps the bean alongside its
 * package name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdClickRecord {

    private final String packageName;

    private final long clickTime;

    /**
     * The reference is final, but the bean object is the caller's own instance, stored as passed
     * in, so changes made to it elsewhere show through here.
     */
    public final StatisticsAdBean bean;


    /**
     * Returns null instead of throwing when bean is null or its package name is null or empty, so
     * callers must check the result; a bean whose package name is "" yields null.
     */
    public static AdClickRecord create(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        AdClickRecord record = null;
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return record;
        }

        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return record;
        }

        // The click time is read from the clock at creation, so two records built from the same
        // bean moments apart carry different times.
        record = new AdClickRecord(bean, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return record;
    }

    /**
     * Private, so every instance has passed the package-name check in create; packageName is read
     * once here, so getPackageName keeps returning the value seen at construction.
     */
    private AdClickRecord(StatisticsAdBean bean, long clickTime) {
        this.clickTime = clickTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String rst = packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long rst = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
