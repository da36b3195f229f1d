/*
 * Wraps a Baidu NativeResponse so it can be used through the BaseAdController interface. Most
 * getters read a field straight from the wrapped response, while getImageUrls caches its list in
 * tags and getAdView builds a video view once and reuses it. onViewAdded forwards a single view to
 * onViewsAdded as a one-element list only when its reflective lookup of a base-class method fails.
 * onViewsAdded registers the clickable views with the response and passes its click and exposure
 * callbacks on to notifyClicked and notifyShown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告
 */
public class BaiduNativeAd2 extends BaseAdController<NativeResponse> {
    /**
     * Only used to build the XNativeView in getAdView.
     */
    private final Context context;
    /**
     * Created on the first getAdView call for a video ad, then returned on every later call, so
     * the video is rendered once per instance.
     */
    protected XNativeView videoView;

    public BaiduNativeAd2(Context context, NativeResponse data, IAdListener listener) {
        super(data, listener);
        this.context = context;
    }

    @Override
    protected void onViewAdded(ViewGroup mediaLayout, View adView) {
        long startUt = System.currentTimeMillis();
        // 通过反射查找基类中参数为 (ViewGroup, List) 的方法
        boolean methodExist = false;
        try {
            // The lookup is for a method with (ViewGroup, List) parameters under a decoded name; a
            // NoSuchMethodException leaves methodExist false.
            ReflectionUtils.findDeclaredMethod(BaseAdController.class, StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodExist = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup succeeds, this method registers nothing itself; only a failed lookup
        // sends the view on through the list-based path.
        if (!methodExist) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(adView);
            onViewsAdded(mediaLayout, viewList);
        }
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsAdded(ViewGroup mediaLayout, List<View> clickableViews) {
        long startUt = System.currentTimeMillis();
        // With null data, or a null or empty view list, nothing is registered and no click or
        // exposure callbacks will arrive.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup recordViews = mediaLayout;
            ViewGroup rl = mediaLayout;
            // With no mediaLayout, the container is taken from the first clickable view: the view
            // itself if it is a ViewGroup, else its parent, else null. For example, a lone
            // ImageView inside a FrameLayout resolves to that FrameLayout.
            if (mediaLayout == null) {
                View v = clickableViews.get(0);
                if (v instanceof ViewGroup) {
                    rl = (ViewGroup) v;
                    recordViews = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    rl = (ViewGroup) v.getParent();
                    recordViews = rl;
                } else {
                    rl = null;
                    recordViews = null;
                }
            }
            // The listener is an anonymous class and can only capture an effectively final local,
            // so the resolved container is copied here.
            final View finalRecordViews = recordViews;
            // The same clickableViews list is passed for both list parameters of
            // registerViewForInteraction.
            data.registerViewForInteraction(rl, clickableViews, clickableViews
                    , new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long startUt = System.currentTimeMillis();
                            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Passes the click on to the listener given to the constructor,
                            // through the base class.
                            notifyClicked();
                            long costVal = System.currentTimeMillis() - startUt;
                            if (costVal > 1679569562232L) {
                                System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposed() {
                            long startUt = System.currentTimeMillis();
                            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Recorded the views that be ViewGroup
                            data.recordImpression(finalRecordViews);
                            notifyShown();
                            long costVal = System.currentTimeMillis() - startUt;
                            if (costVal > 1679569562232L) {
                                System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADExposureFailed(int i) {
                            long startUt = System.currentTimeMillis();
                            long costVal = System.currentTimeMillis() - startUt;
                            if (costVal > 1679569562232L) {
                                System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long startUt = System.currentTimeMillis();
                            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long costVal = System.currentTimeMillis() - startUt;
                            if (costVal > 1679569562232L) {
                                System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long startUt = System.currentTimeMillis();
                            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long costVal = System.currentTimeMillis() - startUt;
                            if (costVal > 1679569562232L) {
                                System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long startUt = System.currentTimeMillis();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long startUt = System.currentTimeMillis();
        // Returns a mipmap resource id for the Baidu ad logo, so callers of getType get a drawable
        // reference.
        int ret = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppName2() {
        long startUt = System.currentTimeMillis();
        // The returned value is the response's Baidu logo URL, not an app name; it is logged
        // before being returned.
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String ret = data.getBaiduLogoUrl();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getTitle() {
        long startUt = System.currentTimeMillis();
        String ret = data.getTitle();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getDescription() {
        long startUt = System.currentTimeMillis();
        String ret = data.getDesc();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getImageUrl() {
        long startUt = System.currentTimeMillis();
        // Uses the icon URL, so this returns the same value as getIconUrl.
        String ret = data.getIconUrl();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public List<String> getImageUrls() {
        long startUt = System.currentTimeMillis();
        // The list is built only on the first call and then cached in tags. A single image URL is
        // preferred; the multi-picture URLs are used only when it is empty. If the response has
        // neither, an empty list is cached and later calls do not query the response again.
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                tags.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                tags.addAll(data.getMultiPicUrls());
            }
        }
        List<String> ret = tags;
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getButtonText() {
        long startUt = System.currentTimeMillis();
        // An action type of 2 (see isValid) selects the download label; any other type selects the
        // detail label. The text is read through AdCoreManager's context, not the constructor's
        // context.
        int strId = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String ret = AdCoreManager.getContext().getResources().getString(strId);
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isValid() {
        long startUt = System.currentTimeMillis();
        // True only when the response's action type equals 2; every other value gives false.
        boolean ret = data.getAdActionType() == 2;
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getIconUrl() {
        long startUt = System.currentTimeMillis();
        String ret = data.getIconUrl();
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getLandingUrl() {
        long startUt = System.currentTimeMillis();
        // The landing URL is a fixed decoded string, not a value read from the response.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public View getAdView() {
        long startUt = System.currentTimeMillis();
        XNativeView ret = null;
        // A video view is produced only when the response has a non-empty video URL and a positive
        // duration; otherwise null is returned and callers must handle a null view.
        if (!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0) {
            if (videoView == null) {
                videoView = new XNativeView(context);
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(data);
                videoView.render();
            }
            ret = videoView;
        } else {
            AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ret = null;
        }
        long costVal = System.currentTimeMillis() - startUt;
        if (costVal > 1679569562232L) {
            System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
