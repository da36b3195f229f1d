/*
 * Adapts a TTNativeAd to the BaseAdController interface. The material getters read straight from
 * the SDK object, and image URLs are collected once into the inherited tags list. onViewsAdded
 * registers the given views, so the SDK's show callback becomes notifyShown and its two click
 * callbacks become notifyClicked. The constructor attaches an InstallReminderDownloadListener only
 * when a loader is given and isValid accepts the ad. destroy releases the SDK object.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告 (原生、信息流、draw 视频) 的控制器: 提供素材, 注册视图的曝光和点击
 */
public class CsjNativeAdWrapper extends BaseAdController<TTNativeAd> {

    /**
     * Interaction type the SDK reports for app-download ads; isValid accepts only this value, so
     * every other ad counts as invalid.
     */
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public CsjNativeAdWrapper(TTNativeAd data, IAdListener listener, AdLoader adLoader) {
        super(data, listener);
        // isValid reads the data set by super, so this check must come after the super call; ads
        // that are not download ads get no download listener.
        if (adLoader != null && isValid()) {
            data.setDownloadListener(new InstallReminderDownloadListener(adLoader));
        }
    }

    @Override
    protected void onViewsAdded(ViewGroup container, List<View> views) {
        // The same view list is passed as both the click views and the creative views, so a tap on
        // any of them fires a callback, and both click callbacks lead to notifyClicked.
        data.registerViewForInteraction(container, views, views, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShown();
            }
        });
    }

    @Override
    public boolean isValid() {
        return data.getInteractionType() == INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        // Returns the first URL collected by getImageUrls, or null when that list is empty.
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        // tags is filled only once and then reused, so later changes in the SDK image list are not
        // seen; null images are skipped, so for images [a, null, b] the list is [urlA, urlB].
        if (tags == null) {
            tags = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null) {
                        tags.add(image.getImageUrl());
                    }
                }
            }
        }
        return tags;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public View getAdView() {
        // Only feed ads supply a ready-made view; other native ads return null.
        return data instanceof TTFeedAd ? ((TTFeedAd) data).getAdView() : null;
    }

    @Override
    public void destroy() {
        data.destroy();
    }
}
