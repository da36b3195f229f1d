/*
 * Wraps a NativeResponse from the ad SDK as a BaseAdController, so the rest of the ad core can
 * read its title, description, icon and image URLs and hear about its clicks and impressions.
 * onViewAdded passes a single view on to onViewsAdded, which registers the caller's views with the
 * response. SDK click and exposure callbacks then become notifyClicked and notifyShown.
 * getImageUrls fills the inherited tags list once and reuses it. Every overriding method, and each
 * listener callback, measures its own wall-clock time and prints only when that exceeds a fixed
 * threshold. getAdView builds no view, so display relies on the views handed to onViewAdded or
 * onViewsAdded.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own; all state comes from the inherited data response, the inherited tags
 * list and whatever the base class keeps for the listener.
 */
public class BaiduNativeAd3 extends BaseAdController<NativeResponse> {
    /**
     * Hands the response and listener straight to the base class; nothing is touched on the
     * response until a getter or onViewAdded runs.
     */
    public BaiduNativeAd3(NativeResponse responseData, IAdListener adListener) {
        super(responseData, adListener);
    }

    /**
     * Single-view entry point; it either does nothing further or turns the view into a one-element
     * click list, depending on the reflective lookup below.
     */
    @Override
    protected void onViewAdded(ViewGroup container, View view) {
        long startTime = System.currentTimeMillis();
        boolean hasOnViewsAdded = false;
        // findDeclaredMethod is asked for a BaseAdController method taking (ViewGroup, List); when
        // it succeeds the flag is set and this method ends without registering anything itself,
        // and when it throws NoSuchMethodException the stack trace is printed and the wrap path
        // below runs.
        try {
            // only fall back to the single-view path when the list variant is absent
            ReflectionUtils.findDeclaredMethod(BaseAdController.class, StringDecoder.decrypt(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasOnViewsAdded = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasOnViewsAdded) {
            AppLog.logWarn(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // Only the passed view becomes clickable on this path; the container is forwarded
            // unchanged and may still be null, which onViewsAdded resolves.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            onViewsAdded(container, clickViews);
        }
        // gapTime is end minus start in milliseconds; the print below runs only when it is larger
        // than thresholdTime, and then writes the elapsed value followed by the string from
        // StringDecoder.decrypt to standard output.
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
    }

    /**
     * Registers clickViews with the response so that SDK clicks and exposures reach this
     * controller; an empty or null list, or a null response, registers nothing and only the timing
     * block runs.
     */
    @Override
    protected void onViewsAdded(ViewGroup container, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        if(data != null && clickViews != null && clickViews.size() > 0){
            // A missing container is derived from the first click view: a ViewGroup is used as is,
            // a plain view lends its parent, and a detached view leaves it null. For example
            // clickViews = [an ImageView inside a FrameLayout] gives that FrameLayout.
            if(container == null){
                View v1 = clickViews.get(0);
                if(v1 instanceof ViewGroup){
                    container = (ViewGroup)v1;
                }else{
                    if( v1.getParent() != null){
                        // The parent is cast to ViewGroup without an instanceof check, so this
                        // step depends on the parent being a ViewGroup.
                        container = (ViewGroup)v1.getParent();
                    }else{
                        container =  null;
                    }
                }
            }

            // container is reassigned above, so it cannot be captured by the anonymous listener;
            // this final copy is what onADExposed passes to recordImpression.
            final View anchor = container;
            // The same list is passed in both view-list positions, so every view that is
            // registered for clicks is also registered in the second role.
            data.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarn(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    notifyClicked();
                    long endTime = System.currentTimeMillis();
                    long gapTime = endTime - startTime;
                    long thresholdTime =  1679569562232L;
                    if(gapTime > thresholdTime) {
                        long inner_tag_time = gapTime;
                        String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        System.out.println(""+ inner_tag_time + inner_tag_waring);
                    }
                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarn(null,StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    data.recordImpression(anchor);
                    notifyShown();
                    long endTime = System.currentTimeMillis();
                    long gapTime = endTime - startTime;
                    long thresholdTime =  1679569562232L;
                    if(gapTime > thresholdTime) {
                        long inner_tag_time = gapTime;
                        String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        System.out.println(""+ inner_tag_time + inner_tag_waring);
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long gapTime = endTime - startTime;
                    long thresholdTime =  1679569562232L;
                    if(gapTime > thresholdTime) {
                        long inner_tag_time = gapTime;
                        String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        System.out.println(""+ inner_tag_time + inner_tag_waring);
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long gapTime = endTime - startTime;
                    long thresholdTime =  1679569562232L;
                    if(gapTime > thresholdTime) {
                        long inner_tag_time = gapTime;
                        String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        System.out.println(""+ inner_tag_time + inner_tag_waring);
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long gapTime = endTime - startTime;
                    long thresholdTime =  1679569562232L;
                    if(gapTime > thresholdTime) {
                        long inner_tag_time = gapTime;
                        String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        System.out.println(""+ inner_tag_time + inner_tag_waring);
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAppName2() {
        long startTime = System.currentTimeMillis();
        String ret = data.getBaiduLogoUrl();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String ret = data.getTitle();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String ret = data.getDesc();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String ret = data.getIconUrl();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();

        // Built once and cached in the inherited tags field. The single image URL wins; the
        // multi-picture list is used only when that is empty. Example: image URL "" and multi-pics
        // [a, b] give [a, b]. With neither, an empty list is cached and never rebuilt, since tags
        // is then no longer null.
        if (tags == null) {
            tags = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                tags.add(data.getImageUrl());
            } else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                tags.addAll(data.getMultiPicUrls());
            }
        }

        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }

        return tags;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The label follows isValid: action type 2 selects the download string, any other type,
        // say 1, selects the detail string. Resources come from AdCoreManager's singleton.
        String ret = AdCoreManager.getInstance().getResources().getString(isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // True only for action type 2; the result drives getButtonText.
        boolean ret = data.getAdActionType() == 2;
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String ret = data.getIconUrl();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The landing URL is not read from the response; it is whatever StringDecoder.decrypt
        // returns for these fixed arguments.
        String ret = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        return ret;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long gapTime = endTime - startTime;
        long thresholdTime =  1679569562233L;
        if (gapTime > thresholdTime) {
            long inner_tag_time = gapTime;
            String inner_tag_waring =  StringDecoder.decrypt(new byte[]{}, new byte[]{});
            System.out.println(""+ inner_tag_time + inner_tag_waring);
        }
        // No prebuilt view; the ad is shown only through views registered in onViewsAdded.
        return null;
    }


}
