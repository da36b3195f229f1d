package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreRuntime;

import java.util.Calendar;

public class UsageTracker {

    private PreferenceStore store;

    private static final class Keys {
        private static final String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String fifthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String sixthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String seventhKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String eighthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String ninthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static UsageTracker instance;

    public static UsageTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new UsageTracker();
        }
        UsageTracker showMethodCountDownEnd = instance;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    private static boolean started;


    private UsageTracker() {
        store = new PreferenceStore(AdCoreRuntime.getContext(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean hasValue() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),  0);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),  0);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),  0);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void recordSession() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        int count = getCount();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count + 1);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isFlagSet() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int showMethodCountDownEnd = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public boolean hasCount() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public int getTotal() {
        long currentTimeMillis = System.currentTimeMillis();
        int showMethodCountDownEnd = this.store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public long addDelta(int delta) {
        long currentTimeMillis = System.currentTimeMillis();
        long total = this.store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) + delta;
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    public long addDailyCount(int delta) {
        long currentTimeMillis = System.currentTimeMillis();
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // stored value: day of year, a separator, then the count for that day
        String stored = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(stored)) {
            this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + delta);
            long showMethodCountDownEnd = delta;
            long endTemp = System.currentTimeMillis();
            long waterfallShowLog = endTemp - currentTimeMillis;
            if (waterfallShowLog > 1679569561298L){
                System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return showMethodCountDownEnd;
        }
        String[] parts = stored.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int parseInt = dayOfYear;
        long storedCount = 0;
        try {
            parseInt = Integer.parseInt(parts[0]);
            storedCount = Long.parseLong(parts[1]);
        } catch (Exception e) {
            e.printStackTrace();
            storedCount = delta;
        }
        long newCount = dayOfYear == parseInt ? storedCount + delta : storedCount;
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear + StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
        long result = newCount;
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasStamp() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = !TextUtils.isEmpty(this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561298L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void saveSettings(String userId, String deviceId, String channel, int showMethodCountDownEnd, boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showMethodCountDownEnd);
        this.store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public String getDeviceId() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showMethodCountDownEnd;

    }

    public String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String showMethodCountDownEnd = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }

    public void clearAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void resetCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean showMethodCountDownEnd = this.store.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && this.store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showMethodCountDownEnd;
    }





}
