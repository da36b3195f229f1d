/*
 * Keeps one process-wide registry that holds an application context and hands out one
 * AlarmScheduler per key. getInstance creates the registry lazily on the first call. getAlarm then
 * creates each scheduler on the first request for its key and returns that same instance on later
 * requests. Each scheduler's broadcast action is the package name joined to the key by a fixed
 * separator, so different keys in one app listen on different actions.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class AlarmRegistry {
	private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
	private HashMap<String,AlarmScheduler> alarmsByKey = new HashMap<String, AlarmScheduler>();
	private static AlarmRegistry instance;
	private AlarmRegistry(Context context) {
		Context c = context.getApplicationContext();
		// Falls back to the given context only when getApplicationContext returns null; otherwise
		// the long-lived singleton holds the application context rather than the caller's.
		this.context = c != null ? c : context;
	}
	
	public static AlarmRegistry getInstance(Context c) {
		long b1 = System.currentTimeMillis();
		if (instance == null) {
			instance = new AlarmRegistry(c);
		}
		AlarmRegistry r = instance;
		long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return r;
	}

	private Context context;
	/**
	 * 依据所传入的key来获取对应的AlarmScheduler实例
	 */
	public AlarmScheduler getAlarm(String key) {
		long b1 = System.currentTimeMillis();
		// A null key creates nothing and returns null, so callers must check the result.
		if (key == null) {
			long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
			return null;
		}
		// Lookup and insert happen under one lock on the map, so two threads asking for the same
		// key get the same scheduler and register only one receiver.
		synchronized (alarmsByKey) {
			
			
			AlarmScheduler al = alarmsByKey.get(key);
			if (al == null) {
				al = new AlarmScheduler(this.context, this.context.getPackageName() + SEPARATOR + key);
				alarmsByKey.put(key, al);
			}
			long b2 = System.currentTimeMillis();
			if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
			return al;
		}
		
	}
}
