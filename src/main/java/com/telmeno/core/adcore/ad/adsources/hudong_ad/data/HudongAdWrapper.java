/*
 * Adapts an HdAdBean to the HudongAdData interface by exposing its image, label and jump protocol
 * and by attaching a click handler to a given view. On a click, the handler first registers a
 * close callback and a pending web interface class with PendingCallbackHolder. It then dispatches
 * the jump protocol, notifies the AdListener, sends the click report URL and records the click for
 * analytics.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdListener;
import unnamed.HdAdManager;
import unnamed.PendingCallbackHolder;
import unnamed.SdkBridge;

public class HudongAdWrapper implements HudongAdData {
    private HdAdBean adBean;
    public AdListener callback;

    public HudongAdWrapper(HdAdBean adBean, AdListener callback){
        this.adBean = adBean;
        this.callback = callback;
    }


    @Override
    public void bindClickListener(View clickView) {
        // A null view is ignored, so no listener is attached and no click can be reported.
        if(clickView != null){
            clickView.setOnClickListener(new View.OnClickListener() {

                private void reportClick(){
                    callback.onAdClicked();
                }

                @Override
                public void onClick(View v) {

                    // register a deferred callback for the web interface, then open the jump protocol
                    PendingCallbackHolder.getInstance().setCloseListener(()->{
                        callback.onAdClosed();
                    });
                    PendingCallbackHolder.getInstance().setPending(TuiAHdWebInterface.NAME_INTERFACE, TuiAHdWebInterface.class);

                    SdkBridge.dispatch(v.getContext(), adBean.getJumpProtocol());
                    // onAdClicked fires only after the jump protocol has been dispatched, and only
                    // when a listener was supplied.
                    if(callback != null){
                        reportClick();
                    }
                    // The click callback URL is read from the bean on every click, so each click
                    // sends its own report.
                    HdAdManager.getInstance(v.getContext()).sendReport(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    /**
     * Returns the same jump protocol string that the click handler dispatches.
     */
    @Override
    public String getJumpProtocol2() {
        return adBean.getJumpProtocol();
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }

}
