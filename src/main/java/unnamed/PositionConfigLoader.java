/*
 * Resolves an ad id for one ad position from a loaded PositionConfigBean and hands it to a
 * PositionConfigAdapter on the main thread. A usable config yields the ad id of its first entry.
 * An empty config or an error goes through notifyFallback instead, which supplies the preset
 * fallback ad id if one is set and otherwise reports the error code and message. Errors are also
 * logged and sent to StatisticsManager. Call setTag and setFallbackAdId before results arrive,
 * because both fields are read at logging time and when the posted task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsManager;

public final class PositionConfigLoader implements PositionAdListener {

    /**
     * Used as the prefix of every log message and reported as the position in the error
     * statistics.
     */
    private final String positionId;
    /**
     * May be null. Results are then still logged, but nothing is posted.
     */
    private final PositionConfigAdapter listener;
    /**
     * Read when the posted fallback task runs, not when it is posted, so a late setFallbackAdId
     * can still change the outcome of a pending fallback.
     */
    private String fallbackAdId;
    private String tag;

    public PositionConfigLoader(String positionId, PositionConfigAdapter listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    @Override
    public void onConfigLoaded(PositionConfigBean result) {
        long startMs = System.currentTimeMillis();
        // A null result, a null config list and an empty list are all treated as missing config
        // and reported with code -1.
        if(result == null || result.getAdConfig() == null || result.getAdConfig().isEmpty()) {
            AppLog.logError(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFallback(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1679569561529L) {
                System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used: configs [A, B] resolve to A. The id is not checked, so a
        // null id is passed on as it is.
        final String adId = result.getAdConfig().get(0).getAdId();

        if(listener != null) {
            // The callback is posted to the main thread, so it runs after this method returns,
            // whatever thread delivered the config.
            ThreadPoster.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    long startMs = System.currentTimeMillis();
                    listener.onAdIdResolved(adId);
                    long endMs = System.currentTimeMillis();
                    if(endMs - startMs > 1679569561529L) {
                        System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561529L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String message) {
        long startMs = System.currentTimeMillis();
        AppLog.logError(tag, positionId + message);
        // Records the failure in statistics with type 3 and empty strings for the two middle
        // arguments before the listener is notified.
        StatisticsManager.getInstance(AdCoreManager.getApplication()).trackAdError(3, positionId, "", "", message);
        notifyFallback(code, message);
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561529L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyFallback(final int code, final String message) {
        long startMs = System.currentTimeMillis();
        // With no listener there is no one to notify, so nothing is posted.
        if(listener == null) {
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1679569561529L) {
                System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startMs = System.currentTimeMillis();
                // TextUtils.isEmpty treats null and "" alike. Example: code 500 with fallback "X"
                // resolves to X and the listener never sees the error. With no fallback set, the
                // listener gets onError(500, message).
                if (TextUtils.isEmpty(fallbackAdId)) {
                    listener.onError(code, message);
                } else {
                    listener.onAdIdResolved(fallbackAdId);
                }
                long endMs = System.currentTimeMillis();
                if(endMs - startMs > 1679569561529L) {
                    System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561529L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long startMs = System.currentTimeMillis();
        this.tag = tag;
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561529L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFallbackAdId(String fallbackAdId) {
        long startMs = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569561529L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for receivers of the resolved id. onConfigLoaded is final and empty, so
     * subclasses never see the raw config; they get only onAdIdResolved and can optionally
     * override onError.
     */
    public static abstract class PositionConfigAdapter implements PositionAdListener {

        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean result) {
            long startMs = System.currentTimeMillis();
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1679569561529L) {
                System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * By default errors are ignored. Override this to react when no fallback id is available.
         */
        @Override
        public void onError(int code, String message) {
            long startMs = System.currentTimeMillis();
            long endMs = System.currentTimeMillis();
            if(endMs - startMs > 1679569561529L) {
                System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Called on the main thread with either the first configured ad id or the fallback id.
         */
        public abstract void onAdIdResolved(String adId);
    }

}
