/*
 * Bridges JSON requests to ad workers that are keyed by the ad id read from each request, and
 * reports ad events back as JSON strings. load creates at most one AdWorker per id, records the
 * latest callback for that id and starts loading. show only shows an ad after its load has
 * succeeded. The listener turns each ad event into a numeric status code and hands it to the
 * current callback. Three maps keyed by id hold the shared state: workers, load states and
 * callbacks. The released flag stops shows that have not yet run.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardVideoStats;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThread;

/**
 * Holds per-id ad state for one Activity, which is used both to build workers and to show them.
 */
public class FeedAdSupport {
  private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  private Activity activity;
  /**
   * One worker per ad id, reused by every later load of the same id.
   */
  HashMap<String, AdWorker> workers = new HashMap<>();
  /**
   * Reset to false on each load and set to true by onAdLoaded; show requires true.
   */
  HashMap<String, Boolean> loadStates = new HashMap<>();
  /**
   * Only the most recent callback passed to load for an id is kept, and listener events look it up
   * when they fire.
   */
  HashMap<String, FeedAdCallback> callbacks = new HashMap<>();
  /**
   * Set by release and checked inside the runnable that show posts.
   */
  private boolean released;

  public FeedAdSupport(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns null when there is no request; otherwise returns the worker for the id, new or reused,
   * after calling load on it.
   */
  public AdWorker load(JSONObject object, FeedAdCallback callback) throws JSONException {
    if (object == null || workers == null) {
      return null;
    }
    // optString gives an empty string when the key is absent, so requests without an id all share
    // the worker stored under the empty key.
    String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    JSONObject result = new JSONObject();
    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
    AdWorker worker = workers.get(adId);
    // Marks the id as not ready before loading again, so show refuses until this load reports
    // success.
    loadStates.put(adId, false);
    callbacks.put(adId, callback);
    if(worker == null){
      // The listener keeps the result object made when the worker was created, so each event
      // overwrites its status field in that one object before sending it.
      worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
        @Override
        public void onAdLoaded() {
          // Set before the callback runs, so a show triggered from inside the callback passes the
          // load check.
          loadStates.put(adId, true);
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            // Status codes by event: loaded 1, failed 2, clicked 3, showed 4, show failed 5,
            // closed 6, video finished 7, stimulate success 8, reward finished 9, skipped 10.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onAdFailed(String s) {
          // The failure message is appended to the logged text.
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onAdClicked() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onAdShowed() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // workers.get finds this worker here, because events arrive only after load has stored
          // it in the map.
          RewardVideoStats.Companion.getInstance().onClick(workers.get(adId));
          RewardVideoStats.Companion.getInstance().onShow(workers.get(adId));
          RewardVideoStats.Companion.getInstance().reportDelayedShow(workers.get(adId), adId);
        }

        @Override
        public void onAdShowFailed() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onAdClosed() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          RewardVideoStats.Companion.getInstance().reportClick(workers.get(adId), adId);
        }

        @Override
        public void onSkippedVideo() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onVideoFinish() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onStimulateSuccess() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onRewardFinish() {
          LogUtils.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            callbacks.get(adId).call(result.toString());
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
      LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
      // Stored before worker.load runs, so any load event already finds its entry.
      workers.put(adId, worker);
    }
    // Runs on every call, including reuse, so repeated loads of one id reload the same worker.
    worker.load();
    return worker;
  }

  public void show(JSONObject object) throws JSONException {
    if (workers == null) {
      return;
    }
    String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    AdWorker worker = workers.get(adId);
    // Skips the show when no worker exists for the id or its last load has not succeeded.
    if (worker == null || !loadStates.get(adId)) {
      return;
    }
    // The show runs through MainThread.postOrRun, and released is checked at run time, so a
    // release between posting and running cancels the show.
    MainThread.postOrRun(new Runnable() {
      @Override
      public void run() {
        if (released) {
          return;
        }
        worker.show(activity);
      }
    }, false);
  }


  /**
   * Returns true only when the id is non-empty and a worker exists, after forwarding trackMGet to
   * it.
   */
  public boolean trackGet(JSONObject object) {
    if (object == null) {
      return false;
    }
    String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (!TextUtils.isEmpty(adId)) {
      AdWorker adWorker = workers.get(adId);
      if (adWorker != null) {
        adWorker.trackMGet();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
      }
    }
    return false;
  }

  /**
   * Same checks as trackGet, but forwards trackMPrepare.
   */
  public boolean trackPrepare(JSONObject object) {
    if (object == null) {
      return false;
    }
    String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (!TextUtils.isEmpty(adId)) {
      AdWorker adWorker = workers.get(adId);
      if (adWorker != null) {
        adWorker.trackMPrepare();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
      }
    }
    return false;
  }

  /**
   * Only sets the flag: workers, callbacks and load states stay in their maps, and load, trackGet
   * and trackPrepare keep working.
   */
  public void release(){
    released = true;
  }
}
