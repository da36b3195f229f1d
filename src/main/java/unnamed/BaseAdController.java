/*
 * Wraps one piece of ad data of type T and routes its lifecycle to an IAdListener. Subclasses
 * supply the ad's content getters, its view and its teardown, while this base class posts shown,
 * clicked and show-failed callbacks through ThreadPoster to the main thread. Rendering goes from
 * showAd to a renderAd delayed 200 ms on the main-looper handler, then to showViews, which hands
 * views to the onViewsAdded hook at most once per instance. toJson snapshots five content fields
 * into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdController<T> {

    protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected T data;
    protected IAdListener adListener;
    protected List<String> tags;
    protected AdStyle style;
    /**
     * Bound to the main looper, so the delayed render in showAd runs on the UI thread; showViews
     * clears every pending post on it.
     */
    protected Handler handler;

    // Set once the views have been handed to onViewsAdded
    private boolean attached;

    public abstract boolean isValid();
    public abstract String getTitle();
    public abstract String getDescription();
    public abstract String getLandingUrl();
    public abstract String getImageUrl();
    public abstract List<String> getImageUrls();
    public abstract String getIconUrl();
    public abstract String getButtonText();
    public abstract int getType();


    public BaseAdController(T data, IAdListener listener) {
        this.data = data;
        this.setListener(listener);

        this.handler = new Handler(Looper.getMainLooper());

        this.attached = false;
    }

    public void setStyle(AdStyle gstyle) {
        style = gstyle;
    }

    public void notifyShown() {
        ThreadPoster.runOnMainThread(() -> {
            fireShowed();
        }, false);
    }

    private void fireShowed() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    public void notifyClicked() {
        ThreadPoster.runOnMainThread(() -> {
            fireClicked();
        }, false);
    }

    private void fireClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public abstract View getAdView();

    public void notifyShowFailed(final ErrorInfo errorInfo) {
        ThreadPoster.runOnMainThread(() -> {
            fireShowFailed(errorInfo);
        }, false);
    }

    /**
     * A listener implementing IAdListener2 receives the ErrorInfo, a plain IAdListener gets the
     * no-argument callback, and a null listener means nothing happens.
     */
    private void fireShowFailed(final ErrorInfo errorInfo) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }


    /**
     * onViewAdded runs at once, while the actual render is deferred 200 ms; calling showViews
     * directly before then cancels that pending render, since showViews removes all handler
     * callbacks.
     */
    public void showAd(ViewGroup container, View adview) {
        onViewAdded(container, adview);
        handler.postDelayed(()-> {
            renderAd(adview, container);
        }, 200);
    }

    private void renderAd(final View adView, ViewGroup container) {
        List<View> views = new ArrayList<>();
        views.add(adView);
        showViews(container, views);
        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the first call in an instance's life reaches onViewsAdded, because attached is never
     * reset here; later calls just log a warning. Clearing the handler first stops a queued
     * renderAd from adding views a second time.
     */
    public void showViews(ViewGroup container, List<View> views) {
        handler.removeCallbacksAndMessages(null);
        if (!attached) {
            attached = true;
            onViewsAdded(container, views);
        } else {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener() {
        return adListener;
    }

    public void setListener(IAdListener listener) {
        this.adListener = listener;
    }

    protected void onViewAdded(ViewGroup container, View adview) {

    }

    protected void onViewsAdded(ViewGroup container, List<View> views) {}

    public abstract void destroy();

    protected int getNativeRenderTagId() {
        return R.id.tag_native_render;
    }

    protected ViewGroup findContainer(ViewGroup adContainer) {

        return null;
    }

    public String getAppName2() {
        return null;
    }

    public String getPackageName() {
        return null;
    }
    public String getAdCode(){
        return null;
    }

    /**
     * A JSONException stops the remaining puts but is swallowed, so the caller may get a partly
     * filled object; a null getter value leaves its key out, as JSONObject.put removes the key for
     * null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
    
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getImageUrl());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getImageUrls());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getButtonText());
        } catch (JSONException e) {
        }

        return jsonObject;
    }

}
