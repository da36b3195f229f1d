// Stand-in for Tencent GDT SDK (com.qq.e.union:union): loads express (SDK-rendered) native ads as placeholder views.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    private final ADSize size;
    private final String positionId;
    private final NativeExpressADListener listener;
    private final String token;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String positionId, NativeExpressADListener listener) {
        this(context, size, positionId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String positionId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.positionId = positionId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * The option is stored but never read here, since no video plays; the real SDK applies it to
     * the playback of video ads.
     */
    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD(final int count) {
        // Ads are built locally from the slot id here, while the real SDK requests them from its
        // ad server.
        StandInAd.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                StandInAd ad = new StandInAd(context, positionId, token);
                AdError error = ad.checkLoad();
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                ad.markLoaded();
                views.add(new NativeExpressADView(context, size, ad, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
