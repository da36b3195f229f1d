// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): an express (template) ad that renders itself as the green placeholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ExpressResponse extends BiddingAd {
    private final Context context;
    private final RequestParameters request;
    private ExpressInteractionListener listener;
    private Activity activity;
    private View adView;

    ExpressResponse(Context context, String slotId, RequestParameters request) {
        super(slotId);
        this.context = context;
        this.request = request;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    public void render() {
        AdPlaceholder.MAIN.post(() -> {
            if (lost()) {
                listener.onAdRenderFail(null, "ad lost the bid", 2);
                return;
            }
            int width = request != null && request.width > 0 ? request.width
                    : context.getResources().getDisplayMetrics().widthPixels;
            int height = request != null && request.height > 0 ? request.height : width * 9 / 16;
            // This stub draws the green placeholder in place of a template creative sent by the ad
            // server.
            FrameLayout view = new FrameLayout(context);
            TextView label = AdPlaceholder.fill(view, AdPlaceholder.title(slotId));
            view.setMinimumHeight(height);
            label.setOnClickListener(v -> listener.onAdUnionClick());
            view.setOnClickListener(v -> listener.onAdClick());
            AdPlaceholder.onShown(view, () -> listener.onAdExposed());
            adView = view;
            listener.onAdRenderSuccess(view, width, height);
        });
    }

    public boolean isAdAvailable() {
        return adView != null && !lost();
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return AdPlaceholder.STYLE_IMAGE;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
