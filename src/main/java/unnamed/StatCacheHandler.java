/*
 * Serializes stat-cache work onto one Handler thread. The request methods turn work into Messages
 * with one of four codes, and handleMessage routes them through dispatch to the StatRepository to
 * clear the cache, delete uploaded sessions, insert a Stat or upload a batch. A batch upload runs
 * drainStats inside a database transaction through call(), then passes the rows to the
 * StatUploader. On a locked database, retryOnLock re-sends a copy of the message after 3 s, then
 * after 5 s, counting attempts in a MessageWrapper, and rethrows on the third failure.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Handler.Callback receives the queued work, and Callable lets runInTransaction invoke drainStats
 * inside one transaction.
 */
final class StatCacheHandler implements Handler.Callback, Callable {
    /**
     * Message codes. The obj carries each payload: nothing for clear, a JSONObject for an upload
     * result, a boxed int minimum for a batch, and a Stat for an insert.
     */
    private static final int MSG_CLEAR_CACHE = 101;
    private static final int MSG_UPLOAD_JSON = 102;
    private static final int MSG_UPLOAD_BATCH = 103;
    private static final int MSG_INSERT_STAT = 104;

    /**
     * Created in the constructor with this as its callback, so every request is handled in
     * handleMessage on that handler's thread, one at a time.
     */
    private final Handler handler;
    private final StatUploader uploader;
    private final StageListener listener;
    /**
     * Becomes true only once the tracker's runnable has been replaced; until then each handled
     * message tries the reflection again.
     */
    private volatile boolean hookInstalled = false;

    /**
     * The listener may be null, since dispatch checks it before use; the callback goes to the
     * uploader, which sends the built JSON through it.
     */
    StatCacheHandler(JsonCallback callback, StageListener listener) {
        this.uploader = new StatUploader(callback);
        this.listener = listener;
        this.handler = StatUtils.createHandlerWithCallback(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * Returns at once; the repository reset and trim run later on the handler thread.
     */
    void requestClear() {
        long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAR_CACHE);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The JSON is unwrapped on the caller's thread; the handler later pulls session ids out of it
     * and deletes those rows.
     */
    void requestUpload(JSONObject obj) {
        long start = System.currentTimeMillis();
        JSONObject event = NetJsonHelper.unwrap(obj);
        Message msg = handler.obtainMessage(MSG_UPLOAD_JSON, event);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A minimum of 0 means any nonzero cached count is enough to upload.
     */
    void requestFlush() {
        long start = System.currentTimeMillis();
        requestBatchUpload(0);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * dispatch uploads only when the cached count is at least minCacheCount, e.g. 8 cached rows
     * with a minimum of 10 upload nothing.
     */
    void requestBatchUpload(int minCacheCount) {
        long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_UPLOAD_BATCH, minCacheCount);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The Stat is built on the caller's thread; only the database insert is deferred to the
     * handler thread.
     */
    void requestInsert(String event, JSONObject json) {
        long start = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(event, json);
        Message msg = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false on every normal return, which under the Handler.Callback contract also lets
     * the Handler's own handleMessage run. Only SQLiteDatabaseLockedException is caught; any other
     * exception from dispatch propagates.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Attempted before each message until it succeeds, so the hook is in place before the
        // repository is touched.
        hookInvalidationTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // A copy is re-sent because the Looper recycles the delivered message after this
            // callback returns.
            retryOnLock(Message.obtain(msg), ex);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * Trims the cache, reads the pending rows and marks their sessionIds as uploading. When
     * reached through call() inside runInTransaction, the read and the marking commit together. A
     * failed query is logged and yields an empty list, so nothing is marked.
     */
    public List<Stat> drainStats() throws Exception {
        long start = System.currentTimeMillis();
        StatRepository.getInstance().trimCache();
        List<Stat> result;
        try {
            result = StatRepository.getInstance().queryPending();
        } catch (Exception e) {
            result = new ArrayList<>();
            AppLog.logException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        // An empty result returns before markUploading, so it is never called with an empty id
        // list.
        if (result.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        for (Stat si : result) {
            ids.add(si.sessionId);
        }
        StatRepository.getInstance().markUploading(ids);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Reads a declared field of the tracker's runtime class, by a decoded name, as a Runnable and
     * swaps in a wrapper that runs it inside a try/catch.
     */
    private void hookInvalidationTracker() {
        long start = System.currentTimeMillis();
        if (hookInstalled) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // With no runnable present, nothing is installed and hookInstalled stays false, so the
            // next message tries again.
            if (original == null) {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Replace the tracker's runnable with a wrapper that logs its exceptions instead of throwing them
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLog.logException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            // Set only after the swap; a reflection failure goes to the catch below and leaves the
            // flag false.
            hookInstalled = true;
        } catch (Exception e) {
            AppLog.logException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A payload arrives raw on the first attempt and inside a MessageWrapper on a retry, so each
     * case unwraps it before casting.
     */
    private void dispatch(Message msg) {
        long start = System.currentTimeMillis();
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR_CACHE:
                StatRepository.getInstance().resetState();
                StatRepository.getInstance().trimCache();
                StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD_JSON:
                JSONObject json = payload instanceof MessageWrapper ? (JSONObject) ((MessageWrapper) payload).payload : (JSONObject) payload;
                // These are the session ids from the upload response; a null or empty list deletes
                // nothing and logs nothing.
                List events = StatUtils.extractStrings(json);
                if (events != null && !events.isEmpty()) {
                    StatRepository.getInstance().removeSessions(events);
                    StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + events);
                }
                break;
            case MSG_UPLOAD_BATCH:
                StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minCount = payload instanceof MessageWrapper ? (int) ((MessageWrapper) payload).payload : (int) payload;
                int count = 0;
                try {
                    // If counting throws, count stays 0, so neither the listener nor the upload
                    // runs.
                    count = StatRepository.getInstance().count();
                } catch (Exception e) {
                    AppLog.logException(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener hears stage 2 whenever rows are cached, even when the count is
                // below the minimum or the upload is skipped below.
                if (this.listener != null && count != 0) {
                    this.listener.onStage(2);
                }
                if (count != 0) {
                    if (count >= minCount) {
                        // When the ad service reports isDisableAndroidId, the upload is skipped
                        // and the rows stay cached.
                        boolean z = ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId();
                        if (z) {
                            StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            try {
                                // runInTransaction calls this.call(), that is drainStats, so the
                                // trim, query and marking share one transaction; the upload
                                // happens after it ends.
                                List<Stat> statList = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                                uploader.upload(statList);
                                StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                            } catch (SQLiteFullException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case MSG_INSERT_STAT:
                Stat stat = payload instanceof MessageWrapper ? (Stat) ((MessageWrapper) payload).payload : (Stat) payload;
                try {
                    // A full database only prints the stack trace; the insert log line below still
                    // runs.
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e2) {
                    e2.printStackTrace();
                }
                StatUtils.logMessage(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Attempt counter: a raw payload is wrapped with count 1 and re-sent after 3000 ms; a wrapper
     * at 1 goes to 2 and is re-sent after 5000 ms; a wrapper at 2 makes the exception rethrow out
     * of handleMessage. So a message fails at t=0, retries at 3 s, retries again 5 s later, and
     * throws if that attempt also fails.
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException ex) {
        long start = System.currentTimeMillis();
        Object payload = msg.obj;
        if (payload instanceof MessageWrapper) {
            if (((MessageWrapper) payload).retryCount == 1) {
                ((MessageWrapper) payload).retryCount = 2;
                // A transaction the failed attempt left open on this thread is ended before the
                // delayed retry.
                if (StatRepository.getDatabase().inTransaction()) {
                    StatRepository.getDatabase().endTransaction();
                }
                AppLog.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(msg, 5000);
            } else {
                long elapsed = System.currentTimeMillis() - start;
                if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw ex;
            }
        } else {
            // First failure: wrap the payload and retry later
            MessageWrapper wrapper = new MessageWrapper();
            wrapper.retryCount = 1;
            wrapper.payload = payload;
            msg.obj = wrapper;
            AppLog.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Entry point for runInTransaction; it returns the drained list as an Object for the batch
     * case to cast.
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> result = drainStats();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561266l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Holds the original payload and the attempt count, so retries carry the same data while
     * retryOnLock can tell them apart from first attempts.
     */
    private static class MessageWrapper {
        int retryCount;
        Object payload;
    }
}
