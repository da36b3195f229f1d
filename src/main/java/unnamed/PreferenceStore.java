/*
 * Wraps one named SharedPreferences file, opened in the constructor, with typed put and get
 * methods plus remove and contains. Each put opens an editor, writes one key and commits
 * synchronously, so the value is stored when the call returns. Each typed get first checks the raw
 * value from getAll against the expected type. It returns the default when the key is missing or
 * holds another type, so a type mismatch never throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences 读写封装；键下存的是别的类型时按不存在处理
 */
public class PreferenceStore {
    /**
     * Opened once per store; every method reads and writes through it.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String prefName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences(prefName, 0);
    }

    public void putString(String key, String value) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(key, value);
        // commit blocks the calling thread until the write finishes; its result is dropped here,
        // and remove is the only method that returns it.
        pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public String getString(String key) {
		final long tt = System.currentTimeMillis();

        // For example, a key stored with putInt makes getAll return an Integer, so this returns
        // the empty string instead of throwing; a missing key gives null, which also fails
        // instanceof and yields the empty string.
        String value = prefs.getAll().get(key) instanceof String ? prefs.getString(key, "") : "";
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    public void putBoolean(String key, boolean value) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(key, value);
        pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public boolean remove(String key) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.remove(key);
        // The commit result reaches the caller, so false means the removal was not written.
        boolean success = pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return success;
    }

    public boolean getBoolean(String key) {
		final long tt = System.currentTimeMillis();

        // Short-circuits, so a missing or non-Boolean key gives false without calling getBoolean.
        boolean value = prefs.getAll().get(key) instanceof Boolean && prefs.getBoolean(key, false);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
		final long tt = System.currentTimeMillis();

        // Unlike the one-argument overload, the caller's default is returned both for a missing
        // key and for one holding another type.
        boolean value = prefs.getAll().get(key) instanceof Boolean ? prefs.getBoolean(key, defaultValue) : defaultValue;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    public boolean contains(String key) {
		final long tt = System.currentTimeMillis();

        // Reports presence regardless of type, so this can be true while a typed getter still
        // returns its default.
        boolean contains = prefs.contains(key);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return contains;
    }

    public void putInt(String key, int value) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(key, value);
        pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public int getInt(String key) {
		final long tt = System.currentTimeMillis();

        // Returns 0 for a stored 0 and also for a missing or non-Integer key, so callers cannot
        // tell these cases apart from the value alone.
        int value = prefs.getAll().get(key) instanceof Integer ? prefs.getInt(key, 0) : 0;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    public void putFloat(String key, float value) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.putFloat(key, value);
        pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public float getFloat(String key) {
		final long tt = System.currentTimeMillis();

        // An Integer stored under the key is not widened; it fails the Float check and gives 0f.
        float value = prefs.getAll().get(key) instanceof Float ? prefs.getFloat(key, 0f) : 0f;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

    public void putLong(String key, long value) {
		final long tt = System.currentTimeMillis();

        SharedPreferences.Editor pref = prefs.edit();
        pref.putLong(key, value);
        pref.commit();
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public long getLong(String key) {
		final long tt = System.currentTimeMillis();

        // A value stored by putInt is likewise not read as a long here; it fails the Long check
        // and gives 0L.
        long value = prefs.getAll().get(key) instanceof Long ? prefs.getLong(key, 0L) : 0L;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561370L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return value;
    }

}
