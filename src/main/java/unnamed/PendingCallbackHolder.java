/*
 * Process-wide holder that parks one CloseListener and one pending pair of a string and a
 * BaseWebInterface subclass until a caller takes them. getInstance creates the single instance
 * lazily. Each set call replaces whatever was stored. Each take call returns the stored value and
 * clears the slot, so a value is handed out at most once and a second take returns null.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;

public class PendingCallbackHolder {
    /**
     * volatile, so a thread that sees the field non-null also sees a fully constructed instance
     * under double-checked locking.
     */
    private static volatile PendingCallbackHolder instance;
    private CloseListener closeListener;
    private Pair<String, Class<? extends com.telmeno.core.base.common.BaseWebInterface>> pendingPair;

    public static PendingCallbackHolder getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (PendingCallbackHolder.class) {
                if (instance == null) {
                    instance = new PendingCallbackHolder();
                }
            }
        }
        PendingCallbackHolder holder = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time is printed only when it exceeds the constant threshold. The returned value
        // is taken before this check.
        if (currentTimeMillis2 > 1679569561683L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    public void setCloseListener(CloseListener closeListener2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwrites any listener not yet taken. Passing null clears the slot.
        this.closeListener = closeListener2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561683L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public CloseListener takeCloseListener() {
        long currentTimeMillis = System.currentTimeMillis();
        CloseListener closeListener2 = this.closeListener;
        // Cleared so the same listener is never returned twice.
        this.closeListener = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561683L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeListener2;
    }

    public void setPending(String str, Class<? extends com.telmeno.core.base.common.BaseWebInterface> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only one pending pair is kept, so a new call drops the previous pair if it has not been
        // taken yet.
        this.pendingPair = new Pair<>(str, cls);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561683L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Pair<String, Class<? extends com.telmeno.core.base.common.BaseWebInterface>> takePending() {
        long currentTimeMillis = System.currentTimeMillis();
        Pair<String, Class<? extends com.telmeno.core.base.common.BaseWebInterface>> pair = this.pendingPair;
        // The result is null when nothing was set since the last take.
        this.pendingPair = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561683L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }
}
