/*
 * Process-wide entry point that fetches an ad over the network and reports the outcome to an
 * AdListener. requestHdAd hands the request to HdAdNetwork. On success it parses one string field
 * of the JSON response into an HdAdBean with fastjson, rejects a null bean or one with an empty
 * jump protocol, and otherwise wraps the bean in a HudongAdWrapper for onAdLoaded. Every failure,
 * including Volley errors, goes through deliverError, which logs it and posts onAdFailed via
 * ThreadPoster.runOnMainThread. sendReport fires an independent GET to a given URL and only logs
 * the result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;
import com.telmeno.core.base.net.NetRequestQueue;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HdAdManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The application context is kept rather than the caller's context, so the singleton does not
     * hold on to an Activity.
     */
    private Context appContext;
    /**
     * Volatile is needed for the double-checked locking below, so that other threads never see a
     * partly constructed instance.
     */
    private static volatile HdAdManager instance;
    /**
     * Created once per manager and reused for every ad request.
     */
    private final HdAdNetwork requester;

    private HdAdManager(Context context) {
        this.appContext = context.getApplicationContext();
        requester = new HdAdNetwork(appContext);
    }

    /**
     * The context matters only on the first call that creates the instance; later calls ignore
     * their argument and return the existing manager.
     */
    public static HdAdManager getInstance(Context context) {
        long tempTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561483L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns as soon as the request is queued; the result arrives later through the callbacks.
     * HdAdNetwork appends extra to its URL prefix. If listener is null, a successful response is
     * silently discarded and failures are only logged.
     */
    public void requestHdAd(String extra, final AdListener listener) {
        long tempTime = System.currentTimeMillis();
        requester.postRequest(extra, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long tempTime = System.currentTimeMillis();
                // The bean is parsed from JSON text held in a string field, not read as a nested
                // object of the response.
                HdAdBean bean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), HdAdBean.class);
                // A response that yields no bean counts as a failure, and returning here keeps
                // onAdLoaded from firing.
                if (bean == null) {
                    deliverError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long totalTime = System.currentTimeMillis() - tempTime;
                    if(totalTime>1679569561482L){
                        System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // A bean without a jump protocol is treated as unusable and reported as a failure,
                // even though it parsed.
                if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    deliverError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long totalTime = System.currentTimeMillis() - tempTime;
                    if(totalTime>1679569561482L){
                        System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The null check is needed only on this path, because deliverError makes its own
                // check for the failure paths.
                if(listener!=null){
                    ThreadPoster.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            long tempTime = System.currentTimeMillis();
                            // The wrapper is built inside the posted runnable and also receives
                            // the listener, so both reach it on the thread that runs the callback.
                            HudongAdWrapper adWrapper = new HudongAdWrapper(bean, listener);
                            listener.onAdLoaded(adWrapper);
                            long totalTime = System.currentTimeMillis() - tempTime;
                            if(totalTime>1679569561482L){
                                System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long totalTime = System.currentTimeMillis() - tempTime;
                if(totalTime>1679569561482L){
                    System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long tempTime = System.currentTimeMillis();
                deliverError(listener, volleyError.getMessage());
                long totalTime = System.currentTimeMillis() - tempTime;
                if(totalTime>1679569561482L){
                    System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561483L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The message is logged before the listener check, so failures are recorded even when no one
     * listens. The parameters are final so the posted runnable can capture them.
     */
    private void deliverError(final AdListener listener, final String message) {
        long tempTime = System.currentTimeMillis();
        AppLog.logInfo(null, message);
        if(listener==null){
            long totalTime = System.currentTimeMillis() - tempTime;
            if(totalTime>1679569561483L){
                System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long tempTime = System.currentTimeMillis();
                listener.onAdFailed(message);
                long totalTime = System.currentTimeMillis() - tempTime;
                if(totalTime>1679569561483L){
                    System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561483L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty URL is a no-op. Otherwise it sends a GET with an empty JSON object. Both
     * outcomes are only logged, and the caller gets no callback.
     */
    public void sendReport(String url) {
        long tempTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long totalTime = System.currentTimeMillis() - tempTime;
            if(totalTime>1679569561483L){
                System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long tempTime = System.currentTimeMillis();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long totalTime = System.currentTimeMillis() - tempTime;
                if(totalTime>1679569561483L){
                    System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long tempTime = System.currentTimeMillis();
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                long totalTime = System.currentTimeMillis() - tempTime;
                if(totalTime>1679569561483L){
                    System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The request goes on the shared queue from NetRequestQueue, not through the requester, so
        // it bypasses HdAdNetwork's URL building.
        NetRequestQueue.getRequestQueue(appContext).add(request);
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561483L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
