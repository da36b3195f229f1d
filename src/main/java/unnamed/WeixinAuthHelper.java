/*
 * Bridges the Umeng share SDK's Weixin authorization to PageCallback: loginWithWeixin requests the
 * platform user info, and logoutWeixin deletes the stored authorization. In both, completion maps
 * to onPageEvent, error to onPageFailed and cancel to onPageLoaded. A null callback turns every
 * outcome into a no-op. Login copies eleven values from the SDK's result map into a PageEvent,
 * while logout sends a null event.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class WeixinAuthHelper {

    public static void loginWithWeixin(Activity activity, PageCallback callback) {
        // The result arrives later through the listener, not as a return value, and onStart is
        // ignored.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Each field is a separate map lookup, so a key the map lacks leaves that
                    // field null.
                    PageEvent event = new PageEvent();
                    event.first = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.second = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.third = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.fourth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.fifth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.sixth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.seventh = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.eighth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.ninth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.tenth = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    event.eleventh = map.get(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    callback.onPageEvent(event);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins a prefix, the SDK code i and the throwable's message,
                    // using an empty string when throwable is null.
                    callback.onPageFailed(StringDecoder.decode(new byte[] {}, new byte[] {}) + i + StringDecoder.decode(new byte[] {}, new byte[] {}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            // LoginManager.loginWithCallback turns this cancel signal into onLoginFailed.
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onPageLoaded();
                }
            }
        });
    }

    public static void logoutWeixin(Activity activity, PageCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Logout success carries no data, so onPageEvent receivers must accept a null
                    // event.
                    callback.onPageEvent((PageEvent) null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // Unlike login, this error text carries neither the code nor the throwable's
                    // message.
                    callback.onPageFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onPageLoaded();
                }
            }
        });
    }
}
