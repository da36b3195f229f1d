/*
 * Persistable form of a tracked ad click: Gson maps the package name and click time to the JSON
 * keys "adAppPackageName" and "clickTime", and the full ad bean is kept as a nested JSON string.
 * Getters and setters only move values, while isExpired compares the stored click time with the
 * current clock to decide whether the record is at least three days old.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class InstallRecord {

    /**
     * The serialized key differs from the field name, so changing the annotation would stop
     * previously stored JSON from reading back into this field.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;

    private String beanJson;

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String rst = packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public void setPackageName(String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long rst = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public void setClickTime(long clickTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String rst = beanJson;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rst;
    }

    public void setBeanJson(String beanJson) {
        long currentTimeMillis = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // The window is 3*24*60*60*1000 = 259,200,000 ms, which fits in an int; the test is >=, so
        // a record exactly three days old counts as expired, and a clickTime left at 0 makes the
        // record expire at once.
        boolean rst = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60 * 1000;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // The package name is followed by a single quote and the text ends with a closing brace;
        // beanJson is left out of the output.
        String rst = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + '}';
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561522L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
