/*
 * Loads and positions feed-style banner ads, keeping one AdWorker per ad id in a map so repeated
 * requests for the same id reuse it. loadAd creates or reuses the worker, installs a listener and
 * starts loading. The listener writes status fields into one JSON object per request and passes
 * its string to the caller's callback; on success it also attaches, shows and measures the banner
 * container. updateLayout then places a loaded banner inside the container view, hideAd hides and
 * discards it, and destroy makes later load and failure callbacks do nothing. Per-ad state lives
 * in three maps keyed by ad id.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventLogger;
import unnamed.DimensionUtils;

/**
 * 基于Activity创建AdWorker，加载Feed广告
 */

public class FeedAdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One worker per ad id; loadAd adds entries, and only destroy removes them, clearing them all.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<String, AdWorker>();
    /**
     * Whether the latest load for an id finished; loadAd resets it to false, onAdLoaded sets it to
     * true, and updateLayout places a banner only when it is true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<String, Boolean>();
    private FeedAdContainerView containerView;
    /**
     * Set by destroy; once it is true, load and failure callbacks, updateLayout and hideAd return
     * early.
     */
    private boolean destroyed;
    /**
     * Per-id boolean from the latest updateLayout, passed to showBanner and hideBanner; ids never
     * laid out count as false.
     */
    private HashMap<String, Boolean> flags = new HashMap<String, Boolean>();
    private Activity activity;
    /**
     * Window position of the container view, read once in the constructor and added to every
     * banner offset in updateLayout, so later moves of the container are not reflected.
     */
    private final int[] location;

    public FeedAdManager(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;

        location = new int[2];
        containerView.getLocationInWindow(location);
    }

    /**
     * Starts a load for the ad id in args and returns its worker, or null when args or the
     * activity is null. A listener is installed on every call, even for a reused worker, so the
     * newest callback and result object replace earlier ones.
     */
    public AdWorker loadAd(final JSONObject args, final FeedAdCallback callback) throws JSONException {
        if (args == null || activity == null) {
            return null;
        }
        final String adId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Width arrives in dp and is kept in pixels; zero or less leaves the banner width to match
        // its parent.
        int width = DimensionUtils.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final int bannerWidth = width;
        // Shared by all listener callbacks of this request; each writes its status under the same
        // keys and sends the whole object, so later messages still carry the id and any fields
        // added earlier.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdWorker adWorker = adWorkers.get(adId);
        // Reset before loading so updateLayout cannot place a banner from an earlier load of this
        // id until this load succeeds; it is written before the worker is stored, so any id with a
        // worker also has an entry here.
        adLoaded.put(adId, false);
        if (adWorker == null) {
            FrameLayout bannerContainer = new FrameLayout(activity);
            // Bounds are set directly on the fresh container before any layout pass, and only when
            // a positive width was given.
            if (bannerWidth > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(bannerWidth);
            }

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);

            adWorker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            adWorkers.put(adId, adWorker);

            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }

        adWorker.setAdListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                // Load results that arrive after destroy are ignored.
                if (destroyed) return;

                adLoaded.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    //
                }

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (callback != null) {
                    callback.call(result.toString());
                }

                // The worker is looked up again from the map rather than captured, so nothing is
                // shown if destroy cleared the map before the load finished.
                AdWorker aw = adWorkers.get(adId);
                if (aw != null) {
                    AdWorkerParams adWorkerParams = aw.getParams();
                    if (containerView != null && adWorkerParams != null) {
                        final ViewGroup bannerContainer = adWorkerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // The container is handed to the container view first and emptied
                            // afterwards, so show puts only the new ad view into it.
                            containerView.attachBanner(bannerWidth, bannerContainer);
                            bannerContainer.removeAllViews();

                            // Layout params are read only after attachBanner, so the container
                            // must have params by then; for example bannerWidth 600 px gives width
                            // 600, and 0 gives MATCH_PARENT.
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            layoutParams.width = bannerWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : bannerWidth;
                            bannerContainer.setLayoutParams(layoutParams);

                            aw.show(activity);

                            // Height is measured in a posted task so that it runs after the
                            // container has had a chance to lay out the shown ad.
                            bannerContainer.post(() -> {
                                reportHeight(result, bannerWidth, bannerContainer, adId, callback);
                            });

                        }
                    }
                }
            }

            // Adds a status and the width in dp to result. It then reports the height in dp either
            // at once, when the container already has one, or from a one-shot global layout
            // listener that waits for the next layout pass. The listener is kept in the
            // container's tag, so a second report for the same container first removes the pending
            // listener, and the listener uses the tag to remove itself.
            private void reportHeight(JSONObject result, int bannerWidth, ViewGroup bannerContainer, String adId, FeedAdCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDpRounded(bannerWidth));
                    int realHeight = bannerContainer.getHeight();
                    if (realHeight <= 0) {
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
                            {
                                // This is reported on the first layout pass after registration,
                                // even if the height is still zero.
                                int h = bannerContainer.getHeight();
                                try {
                                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDpRounded(h));
                                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bannerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + h);
                                    if (callback != null) {
                                        callback.call(result.toString());
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // 高度回报一次后移除监听
                            Object currentTag = bannerContainer.getTag();
                            if (currentTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) currentTag);
                                bannerContainer.setTag(null);
                            }
                        };

                        Object tag = bannerContainer.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag); // 移除之前设置的
                        }

                        bannerContainer.setTag(globalLayoutListener);

                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        // Height is converted back to dp for the caller, matching the width
                        // reported above.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenUtils2.pxToDpRounded(realHeight));
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bannerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + realHeight);

                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                    // ignore
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Failure only reports and logs; the maps keep their entries, so the next loadAd
                // for this id reuses the same worker.
                if (destroyed) return;

                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            // Unlike the load and failure callbacks, this one does not check destroyed.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Close hides the container using the flag from the latest updateLayout for this
                // id, defaulting to false, and keeps the worker in the map.
                AdWorker aw = adWorkers.get(adId);
                if (aw != null) {
                    ViewGroup bannerContainer = aw.getParams().getBannerContainer();
                    Boolean feedAd = flags.get(adId);
                    boolean feed = feedAd != null ? feedAd : false;
                    containerView.hideBanner(bannerContainer, feed);
                }
            }
        });

        adWorker.load();

        return adWorker;
    }

    /**
     * Places a loaded banner. Left and top arrive in dp, are converted to pixels and offset by the
     * container view's window position: if dpToPx turns left into 20 px and location[0] is 30, the
     * banner x is 50. The flag is stored even when nothing is shown, so a later close or hideAd
     * uses it.
     */
    public void updateLayout(JSONObject args) {
        if (args == null) {
            return;
        }
        final int left = ScreenUtils2.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final int top = ScreenUtils2.dpToPx((float) args.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final String adId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        final boolean flag = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean closeShowReport = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        flags.put(adId, flag);

        AdWorker aw = adWorkers.get(adId);
        if (aw != null) {
            // Nothing happens until onAdLoaded has marked this id loaded; the entry always exists
            // here because loadAd writes it before storing the worker.
            if (adLoaded.get(adId)) {
                if (destroyed) return;

                AdWorkerParams aWorkerParams = aw.getParams();
                if (aWorkerParams != null) {
                    final ViewGroup bannerContainer = aWorkerParams.getBannerContainer();
                    if (bannerContainer != null) {
                        containerView.showBanner(bannerContainer, left + location[0], top + location[1], flag, closeShowReport);
                    }
                }
            }
        }

    }

    /**
     * Hides the banner with the stored flag and discards the worker. The worker stays in the map,
     * so trackGet, trackPrepare and a later loadAd for the id still find it.
     */
    public void hideAd(JSONObject args) {
        if (destroyed || adWorkers == null) return;
        String adId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = adWorkers.get(adId);
        if (worker != null) {
            ViewGroup bannerContainer = worker.getParams().getBannerContainer();
            Boolean feedAd = flags.get(adId);
            boolean feed = feedAd != null ? feedAd : false;
            containerView.hideBanner(bannerContainer, feed);

            worker.discard();
        }
    }

    /**
     * Returns true only when args names a non-empty id that has a worker, after calling trackMGet
     * on it; trackPrepare follows the same rule with trackMPrepare.
     */
    public boolean trackGet(JSONObject args) {
        if (args == null) {
            return false;
        }

        String adId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }
        }

        return false;
    }

    public boolean trackPrepare(JSONObject args) {
        if (args == null) {
            return false;
        }

        String adId = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = adWorkers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }
        }

        return false;
    }

    /**
     * destroyed is set first so that load and failure callbacks arriving later return early, and
     * clearing the worker map leaves onAdLoaded no worker to show. adLoaded and flags keep their
     * entries.
     */
    public void destroy() {
        destroyed = true;

        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;

        if (adWorkers != null) {
            adWorkers.clear();
        }
    }
}
