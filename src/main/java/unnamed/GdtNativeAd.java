/*
 * Adapts a NativeUnifiedADData to BaseAdController. onViewsAdded walks up from the given container
 * to the nearest NativeAdContainer and installs an event listener that turns exposure, click and
 * error into notifyShown, notifyClicked and notifyShowFailed. It then binds the views and, if
 * getAdView already made one, the MediaView. For a video ad to get its media view bound, getAdView
 * must therefore run before the views are added. videoOption is null when the short constructor is
 * used.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告的控制器: 提供素材, 在 NativeAdContainer 里绑定视图, 把曝光、点击和错误交给监听
 */
public class GdtNativeAd extends BaseAdController<NativeUnifiedADData> {

    private static final String TAG = "GdtNativeAd";
    /**
     * Ad pattern type the SDK reports for video ads; getAdView builds a MediaView only for this
     * type.
     */
    private static final int PATTERN_TYPE_VIDEO = 2;

    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;
    private MediaView mediaView;

    public GdtNativeAd(NativeUnifiedADData data, String sceneAdId, String sourceType, String positionId, IAdListener listener) {
        // No video option, so bindMediaView later receives null for it.
        this(data, null, sceneAdId, sourceType, positionId, listener);
    }

    public GdtNativeAd(NativeUnifiedADData data, VideoOption videoOption, String sceneAdId, String sourceType,
                       String positionId, IAdListener listener) {
        super(data, listener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    /** 广点通要求广告视图放在 NativeAdContainer 里 (AdContainerWrapper 把样式的容器放进了它) */
    @Override
    protected ViewGroup findContainer(ViewGroup adContainer) {
        // Starts at the container itself, so it qualifies if it is already a NativeAdContainer;
        // the walk stops at the first parent that is not a ViewGroup.
        ViewGroup view = adContainer;
        while (view != null) {
            if (view instanceof NativeAdContainer) {
                return view;
            }
            view = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        }
        // No NativeAdContainer anywhere up the view tree.
        return null;
    }

    @Override
    protected void onViewsAdded(ViewGroup container, List<View> views) {
        ViewGroup adContainer = findContainer(container);
        // instanceof also fails on null, so a missing container reports a show failure with code
        // -1, and nothing is bound or listened to.
        if (!(adContainer instanceof NativeAdContainer)) {
            AppLog.logError(TAG, "no NativeAdContainer for " + sourceType + " " + sceneAdId + "/" + positionId);
            notifyShowFailed(new ErrorInfo(-1, "no NativeAdContainer"));
            return;
        }
        // The listener is installed before binding; status changes are ignored.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyShown();
            }

            @Override
            public void onADClicked() {
                notifyClicked();
            }

            @Override
            public void onADError(AdError error) {
                notifyShowFailed(new ErrorInfo(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // The same views list serves as the clickable views; the third argument is passed as null.
        data.bindAdToView(adContainer.getContext(), (NativeAdContainer) adContainer, null, views);
        // mediaView exists only if getAdView ran earlier for a video ad.
        if (mediaView != null) {
            data.bindMediaView(mediaView, videoOption, null);
        }
    }

    @Override
    public boolean isValid() {
        return data.isAppAd();
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDesc();
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return data.getImgUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once into tags: the SDK image list when it has entries, else the single image URL,
        // else nothing. E.g. the list [a, b] gives [a, b], and an empty list with image URL c
        // gives [c].
        if (tags == null) {
            tags = new ArrayList<>();
            List<String> images = data.getImgList();
            if (images != null && !images.isEmpty()) {
                tags.addAll(images);
            } else if (data.getImgUrl() != null) {
                tags.add(data.getImgUrl());
            }
        }
        return tags;
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public int getType() {
        return 0;
    }

    /** 视频广告的播放视图, 图片广告为 null */
    @Override
    public View getAdView() {
        // Image ads get null; a video ad gets one MediaView, created on the first call with the
        // app context and reused on later calls.
        if (data.getAdPatternType() != PATTERN_TYPE_VIDEO) {
            return null;
        }
        if (mediaView == null) {
            mediaView = new MediaView(AdCoreManager.getContext());
        }
        return mediaView;
    }

    @Override
    public void destroy() {
        data.destroy();
        // Cleared, so a later getAdView builds a new view instead of returning the one bound to
        // the destroyed data.
        mediaView = null;
    }
}
