// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): common state of a loaded ad, the placeholder views it shows and the download of the app it advertises.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class PlaceholderAd {
    static final int COLOR = 0xFFFFE0B2;
    static final int BUTTON_COLOR = 0xFFFFB74D;
    static final int TEXT_COLOR = 0xFF212121;
    // Interaction type "download": every placeholder advertises an app named after its slot.
    static final int DOWNLOAD = 4;
    // The advertised app's APK arrives in chunks of this size.
    private static final int APK_CHUNK = 16 * 1024;
    private static final int APK_SIZE = 4 * APK_CHUNK;
    private static int requestCount;

    final Context context;
    final AdSlot slot;
    final String title;
    private final String requestId;
    boolean destroyed;
    private TTAppDownloadListener downloadListener;
    private boolean downloading;

    PlaceholderAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.title = "Pangle ad " + slot.codeId + (slot.adCount > 1 ? " #" + (index + 1) : "");
        requestCount++;
        this.requestId = TextUtils.isEmpty(slot.bidAdm)
                ? slot.codeId + "-" + requestCount
                : "bid-" + Integer.toHexString(slot.bidAdm.hashCode()) + "-" + index;
    }

    /**
     * The request_id here is made up locally: the code id and a per-process counter (the third
     * request for slot 9 gives 9-3), or for a bid, a hash of the bid markup plus the ad's index.
     * The SDK gets this id from its server.
     */
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("request_id", requestId);
        return info;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        if (listener != null && !downloading) {
            post(listener::onIdle);
        }
    }

    // A click downloads the advertised app: its APK is written under the app's download directory a chunk at a time,
    // each chunk reported to the download listener, then the finish. (The placeholder APK installs nothing, so
    // onInstalled never comes.)
    void downloadApp() {
        // The SDK fetches the advertised APK over the network. This stub writes four zero-filled
        // 16 KB chunks to a local file, one chunk per main-thread turn. A listener therefore sees
        // onDownloadActive at 16, 32 and 48 KB, then onDownloadFinished at 64 KB. onDownloadPaused
        // is never called.
        if (destroyed || downloading) {
            return;
        }
        downloading = true;
        final String appName = "App of " + slot.codeId;
        final File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), slot.codeId + ".apk");
        post(new Runnable() {
            private long done;

            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(apk, done > 0)) {
                    out.write(new byte[APK_CHUNK]);
                    done += APK_CHUNK;
                } catch (IOException e) {
                    downloading = false;
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(APK_SIZE, done, apk.getPath(), appName);
                    }
                    return;
                }
                if (done < APK_SIZE) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadActive(APK_SIZE, done, apk.getPath(), appName);
                    }
                    post(this);
                } else if (downloadListener != null) {
                    downloadListener.onDownloadFinished(APK_SIZE, apk.getPath(), appName);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Runs r (posted) the first time the view is attached to a window.
    static void whenShown(View view, final Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    FrameLayout placeholder(Context c, final Runnable onClick) {
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(COLOR);
        TextView text = new TextView(c);
        text.setText(title);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(14);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(c);
        label.setText("AD");
        label.setTextColor(TEXT_COLOR);
        label.setTextSize(10);
        label.setBackgroundColor(BUTTON_COLOR);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        root.setOnClickListener(v -> {
            onClick.run();
            downloadApp();
        });
        return root;
    }

    static TextView button(FrameLayout parent, String word, int gravity, final Runnable action) {
        TextView button = new TextView(parent.getContext());
        button.setText(word);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(14);
        button.setBackgroundColor(BUTTON_COLOR);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> action.run());
        parent.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    // Full-size placeholder over the activity's content, with a Close button that removes it.
    FrameLayout overlay(Activity activity, Runnable onShow, Runnable onClick, final Runnable onClose) {
        final FrameLayout overlay = placeholder(activity, onClick);
        button(overlay, "Close", Gravity.TOP | Gravity.END, () -> {
            removeFromParent(overlay);
            onClose.run();
        });
        whenShown(overlay, onShow);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    // "Finish video" and "Skip" buttons; the first one tapped ends the video and removes both.
    static void videoButtons(FrameLayout overlay, final Runnable onFinish, final Runnable onSkip) {
        final TextView[] buttons = new TextView[2];
        buttons[0] = button(overlay, "Finish video", Gravity.BOTTOM | Gravity.START, () -> {
            removeFromParent(buttons[0]);
            removeFromParent(buttons[1]);
            onFinish.run();
        });
        buttons[1] = button(overlay, "Skip", Gravity.BOTTOM | Gravity.END, () -> {
            removeFromParent(buttons[0]);
            removeFromParent(buttons[1]);
            onSkip.run();
        });
    }
}
