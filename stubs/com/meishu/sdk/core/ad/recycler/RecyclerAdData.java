// Stand-in for Meishu SDK: one recycler (feed) ad made from its slot id; binds clicks and draws a purple video placeholder.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class RecyclerAdData {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int COLOR = 0xFFE1BEE7;
    private static final int BUTTON_COLOR = 0xFFBA68C8;
    private static final int TEXT_COLOR = 0xFF212121;
    private final String slotId;
    private final int adPatternType;
    private final int interactionType;
    private Activity activity;
    private FrameLayout mediaView;
    private boolean destroyed;

    // adPatternType 2 is a video ad; interactionType 1 is an app-download ad.
    public RecyclerAdData(String slotId, int adPatternType, int interactionType) {
        this.slotId = slotId;
        this.adPatternType = adPatternType;
        this.interactionType = interactionType;
    }

    /**
     * Title, content, icon, image and source are all built from the slot id, whereas the real SDK
     * returns the text and URLs of the ad it served.
     */
    public String getTitle() {
        return "Meishu ad " + slotId;
    }

    public String getContent() {
        return "Sponsored content for slot " + slotId;
    }

    public String getIconUrl() {
        return "https://ads.invalid/" + slotId + "/icon.png";
    }

    public String[] getImgUrls() {
        return new String[]{"https://ads.invalid/" + slotId + "/image.png"};
    }

    public String getFrom() {
        return "Advertiser " + slotId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                             final RecylcerAdInteractionListener listener) {
        this.activity = activity;
        if (clickViews == null) {
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onAdClicked();
                }
            });
        }
    }

    // Draws the video placeholder into the container: loaded, then start on attach, pause/resume on detach/re-attach.
    public void bindMediaView(ViewGroup container, final RecyclerAdMediaListener listener) {
        if (destroyed || adPatternType != 2 || container == null) {
            MAIN.post(listener::onVideoError);
            return;
        }
        Context context = container.getContext();
        final FrameLayout media = new FrameLayout(context);
        media.setBackgroundColor(COLOR);
        media.setMinimumHeight(dp(context, 80));
        media.addView(text(context, getTitle(), 14), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        media.addView(text(context, "AD", 10), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        final TextView finish = text(context, "Finish video", 12);
        finish.setBackgroundColor(BUTTON_COLOR);
        finish.setOnClickListener(v -> {
            if (finish.getParent() != null) {
                media.removeView(finish);
                listener.onVideoCompleted();
            }
        });
        media.addView(finish, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        media.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean started;

            @Override
            public void onViewAttachedToWindow(View v) {
                final boolean resume = started;
                started = true;
                MAIN.post(() -> {
                    if (resume) {
                        listener.onVideoResume();
                    } else {
                        listener.onVideoStart();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!destroyed) {
                    MAIN.post(listener::onVideoPause);
                }
            }
        });
        removeMedia();
        mediaView = media;
        MAIN.post(listener::onVideoLoaded);
        container.addView(media, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        destroyed = true;
        removeMedia();
        activity = null;
    }

    private void removeMedia() {
        if (mediaView == null) {
            return;
        }
        ViewParent parent = mediaView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mediaView);
        }
        mediaView = null;
    }

    private static TextView text(Context context, String word, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(sizeSp);
        int pad = dp(context, 6);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
