/*
 * Turns a batch of cached Stat rows into one upload JSON with StatUtils.toUploadJson and hands it
 * to the JsonCallback. The elapsed-realtime value captured at construction goes along with every
 * batch.
 */
package unnamed;

import android.os.SystemClock;

import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatUploader {
    private final JsonCallback sender;
    /**
     * Read once from SystemClock.elapsedRealtime when the uploader is built, so all of its uploads
     * share the same base time.
     */
    private final long startElapsedTime;

    StatUploader(JsonCallback sender) {
        this.sender = sender;
        this.startElapsedTime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        long start = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561267l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject uploadJson = StatUtils.toUploadJson(stats, startElapsedTime);
        // When no JSON could be built, nothing is sent to the callback.
        if (uploadJson == null) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1679569561267l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        sender.onData(uploadJson);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561267l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
