/*
 * Adapts a Kuaishou KsNativeAd to BaseAdController. The getters map the ad's app name,
 * description, icon, image list and action text onto the common fields, and getAdView builds a
 * video view with sound off. Interaction goes through onViewsAdded, which finds a parent ViewGroup
 * when none is given and registers the views with the SDK; the SDK's click and show callbacks are
 * forwarded to notifyClicked and notifyShown. onViewAdded reaches that path only when a reflective
 * lookup on BaseAdController fails, wrapping its single view in a list. Each method times itself
 * and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsAdWrapper extends BaseAdController<KsNativeAd> {

    public KsAdWrapper(KsNativeAd data, IAdListener adListener) {
        super(data, adListener);
    }

    @Override
    protected void onViewAdded(ViewGroup parentViewGroup, View targetView) {
        long currentTimeBegin = System.currentTimeMillis();
        // hasMethod turns true only if findDeclaredMethod returns normally. Only
        // NoSuchMethodException is caught, so any other exception from the lookup leaves this
        // method.
        boolean hasMethod = false;
        // Reflective lookup on the base class; if it fails, the single view is forwarded as a list
        try {
            ReflectionUtils.findDeclaredMethod(BaseAdController.class, StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            // When the lookup succeeds nothing else happens here. The found method is not invoked,
            // and targetView is not registered by this method.
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!hasMethod) {
        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A one-element list lets the single view reuse the multi-view registration path below.
        List<View> targetViews = new ArrayList<>();
        targetViews.add(targetView);
        onViewsAdded(parentViewGroup, targetViews);
        }
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsAdded(ViewGroup parentViewGroup, List<View> targetViews) {
        long currentTimeBegin = System.currentTimeMillis();
        // Nothing is registered when data is null or the list is null or empty. In that case no
        // click or show callback from this call will ever reach notifyClicked or notifyShown.
        if (data != null && targetViews != null && targetViews.size() > 0) {
        // Parent fallback when none is given. If the first view is itself a ViewGroup, it is used
        // directly. For example, with targetViews holding only a button that sits in a
        // FrameLayout, the FrameLayout becomes the parent. A detached non-group view leaves the
        // parent null.
        if (parentViewGroup == null) {
        View view = targetViews.get(0);
        if (view instanceof ViewGroup) {
        parentViewGroup = (ViewGroup) view;
        } else {
        if (view.getParent() != null) {
        parentViewGroup = (ViewGroup) view.getParent();
        } else {
        parentViewGroup = null;
        }
        }
        }
        // The anonymous listener holds a reference to this wrapper, so the wrapper stays reachable
        // for as long as the SDK keeps the listener.
        data.registerViewForInteraction(parentViewGroup, targetViews, new KsNativeAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        long currentTimeBegin = System.currentTimeMillis();
        // Each click callback maps one-to-one onto notifyClicked; the view and ad arguments are
        // ignored.
        notifyClicked();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
        long currentTimeBegin = System.currentTimeMillis();
        // Here the show is reported from the SDK's own callback, not at registration time as in
        // HudongAdWrapper.
        notifyShown();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        }

        @Override
        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
         long currentTimeBegin = System.currentTimeMillis();
          // Returns false and never calls onClickListener.
          boolean returnInfo = false;
          long currentTimeEnd = System.currentTimeMillis();
          if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
              String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
              System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return returnInfo;
        }

        @Override
        public void onDownloadTipsDialogShow() {
        // Both download-tips dialog callbacks only run the timing check.
        long currentTimeBegin = System.currentTimeMillis();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        long currentTimeBegin = System.currentTimeMillis();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        }
    });
        }
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeBegin = System.currentTimeMillis();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long currentTimeBegin = System.currentTimeMillis();
        // The type value is the sceneadsdk_kuaishow_ks_ad_tag field of R.drawable, whereas
        // HudongAdWrapper returns 0.
        int returnInfo = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getTitle() {
        long currentTimeBegin = System.currentTimeMillis();
        // The app name serves as the title.
        String returnInfo = data.getAppName();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getDescription() {
        long currentTimeBegin = System.currentTimeMillis();
        String returnInfo = data.getAdDescription();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getImageUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        // Returns the app icon URL, the same value as getIconUrl. The ad's own images come only
        // from getImageUrls.
        String returnInfo = data.getAppIconUrl();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeBegin = System.currentTimeMillis();
        // tags is built once. After the first call it is returned as it is, so later changes to
        // data's image list are not seen, and every caller gets the same modifiable list.
        if (tags == null) {
            tags = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            // A null image list yields an empty cached list rather than null.
            if (imageList != null) {
                for (KsImage image : imageList) {
                    // Null image URLs are added as they are, so there is one entry per KsImage.
                    tags.add(image.getImageUrl());
                }
            }
        }
        List<String> returnInfo = tags;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getButtonText() {
        long currentTimeBegin = System.currentTimeMillis();
        String string = data.getActionDescription();
        // TextUtils.isEmpty covers both null and zero-length text, and either one falls back to
        // the decoded default text.
        if (TextUtils.isEmpty(string)) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String returnInfo = string;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public boolean isValid() {
        long currentTimeBegin = System.currentTimeMillis();
        // Valid only when getInteractionType() returns exactly 1; every other value gives false.
        boolean returnInfo = data.getInteractionType() == 1;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getIconUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        String returnInfo = data.getAppIconUrl();
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public String getLandingUrl() {
        long currentTimeBegin = System.currentTimeMillis();
        // The landing URL is a fixed decoded string, not read from data.
        String returnInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    @Override
    public View getAdView() {
        long currentTimeBegin = System.currentTimeMillis();
        // A fresh config with video sound disabled is built on every call, and each call passes it
        // to getVideoView.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        // Uses the context from AdCoreManager rather than one taken from a view.
        View returnInfo = data.getVideoView(AdCoreManager.getContext(), config);
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }

    /**
     * Only returns the wrapped KsNativeAd. It calls neither notifyClicked nor any SDK method.
     */
    public KsNativeAd fireClicked() {
        long currentTimeBegin = System.currentTimeMillis();
        KsNativeAd returnInfo = data;
        long currentTimeEnd = System.currentTimeMillis();
        if (currentTimeEnd - currentTimeBegin > 1679569561106L) {
            String blockTime = String.valueOf(currentTimeEnd - currentTimeBegin);
            System.out.println(blockTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnInfo;
    }
}
