/*
 * Keeps the Application passed to init in a protected field and returns that same object from both
 * getters. getApplicationContext therefore returns the Application itself, not the result of
 * calling getApplicationContext on it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplicationHolder implements ApplicationHolder {
    /**
     * Null until init runs. Subclasses can read or assign it directly, and each later init call
     * replaces it.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long currTime = System.currentTimeMillis();
        mApplication = application;
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561353L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final Application getApplication() {
        long currTime = System.currentTimeMillis();
        Application application = mApplication;
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561353L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long currTime = System.currentTimeMillis();
        Application application = mApplication;
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561353L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return application;
    }
}
