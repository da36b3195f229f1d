// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded native ad: its data, its video placeholder and click/show tracking on the app's views.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final AdInfo adInfo;

    KsNativeAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getAppName() {
        return adInfo.adBaseInfo.appName;
    }

    public String getAdDescription() {
        return adInfo.adBaseInfo.adDescription;
    }

    public String getAppIconUrl() {
        return adInfo.adBaseInfo.appIconUrl;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(adInfo.adBaseInfo.imageUrl));
    }

    public String getActionDescription() {
        return adInfo.adBaseInfo.adActionDescription;
    }

    public int getInteractionType() {
        return adInfo.adBaseInfo.adOperationType;
    }

    public String getAdSource() {
        return adInfo.adBaseInfo.adSourceDescription;
    }

    /**
     * The play config is ignored and the returned view is a static card showing the product name,
     * whereas the real SDK returns a player view for the ad's video that applies that config.
     */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return KsAdViews.card(context, adInfo.adBaseInfo.productName);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        KsAdViews.track(container != null ? container : clickViews.get(0), () -> listener.onAdShow(this), null, null);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
