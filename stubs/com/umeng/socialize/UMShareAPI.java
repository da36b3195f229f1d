// Stand-in for Umeng share (com.umeng.umsdk:share-core): share and sign-in entry point; a share hands its content to the platform's installed app as a send intent, while no sign-in service is reachable, so sign-in reports the platform as unavailable.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The stored share config is never read, unlike Umeng, and neither listener ever gets onCancel.
 */
public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = packageOf(platform);
        if (pkg == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    public void doShare(final Activity activity, ShareAction action, final UMShareListener listener) {
        final SHARE_MEDIA platform = action.getPlatform();
        final boolean installed = isInstall(activity, platform);
        final Intent send = installed ? action.toSendIntent() : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (send != null) {
                    activity.startActivity(send.setPackage(packageOf(platform)));
                    // Reports success as soon as the app is started, whereas Umeng waits for the
                    // platform's own result, so a share the user abandons still counts as done.
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalStateException(!installed
                            ? "share failed: " + platform + " has no app installed"
                            : "share failed: nothing to share"));
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(platform, ACTION_DELETE, listener);
    }

    private void failAuth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Throwable error = new IllegalStateException(
                "sign-in failed: " + platform + " is not available, no sign-in service can be reached");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, error);
            }
        });
    }

    /**
     * Does nothing, unlike Umeng, which needs this call to pass QQ and Sina results back to the
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests complete without leaving the app, so no result is awaited.
    }

    public void release() {
        // Nothing is held per activity.
    }
}
