/*
 * Implements GiftPrefsApi as a single shared instance. The flag is kept only in an in-memory map
 * and defaults to true. The saved time and one record set live in the cache preferences, and
 * another record set lives in the config preferences. Every preference access goes through
 * SharedPrefsHelper with the application from AppDialogHelper, and each write is applied before
 * the method returns.
 */
package unnamed;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GiftPrefs implements GiftPrefsApi {

    /**
     * Boolean values held only while the process lives; nothing here writes them to preferences.
     */
    private Map<String, Boolean> booleanCache;

    private GiftPrefs() {
        booleanCache = new HashMap<>();
    }

    public static GiftPrefs getInstance() {
        return PrefsHolder.INSTANCE;
    }

    /**
     * Returns the default when the key is missing or maps to null, so the flag reads true until
     * setFlag has stored a value.
     */
    private boolean readBoolean(String key, boolean defaultValue) {
        if (!booleanCache.containsKey(key)) {
            return defaultValue;
        }
        return booleanCache.get(key) == null ? defaultValue : booleanCache.get(key);
    }

    @Override
    public void setFlag(boolean flag) {
        booleanCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
    }

    @Override
    public boolean isFlag() {
        return readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveCurrentTime() {
        SharedPrefsHelper instance = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        // The current time from TimeProvider is saved as text formatted with the
        // YYYY_MM_DD_HH_MM_SS style, and getSavedTime returns that text.
        instance.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.format(new Date(TimeProvider.getInstance().getCurrentTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        instance.apply();
    }

    @Override
    public int countNewRecords(Set<String> records) {
        Set<String> saved = SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        if (records != null) {
            records.removeAll(saved);
            return records.size();
        }
        return 0;
    }

    @Override
    public void saveRecords(Set<String> records) {
        // A null set is ignored. Otherwise the given set replaces the stored config set as a
        // whole.
        if (records == null) {
            return;
        }
        SharedPrefsHelper instance = SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication());
        instance.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        instance.apply();
    }

    @Override
    public String getSavedTime() {
        // Returns the empty string when no time has been saved.
        return SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addRecord(String record) {
        SharedPrefsHelper instance = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        // The set read from the cache preferences is changed in place, and then the same set is
        // written back under the key.
        Set<String> records = instance.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        records.add(record);
        instance.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        instance.apply();
    }

    @Override
    public boolean containsRecord(String record) {
        // An absent set is read as empty, so this gives false until addRecord has stored the
        // record.
        return SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>()).contains(record);
    }

    /**
     * Holder class: INSTANCE is created the first time getInstance is called, and JVM class
     * initialisation makes sure only one is ever built.
     */
    private static class PrefsHolder {
        private static final GiftPrefs INSTANCE = new GiftPrefs();
    }
}
