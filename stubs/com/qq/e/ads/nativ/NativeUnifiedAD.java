// Stand-in for Tencent GDT SDK (com.qq.e.union:union): loads self-rendered native ads (placeholder data) for a slot.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final Context context;
    private final String positionId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String positionId, NativeADUnifiedListener listener) {
        this(context, positionId, listener, null);
    }

    public NativeUnifiedAD(Context context, String positionId, NativeADUnifiedListener listener, String token) {
        this.context = context;
        this.positionId = positionId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(final int count) {
        // Ads are built locally from the slot id here, while the real SDK fetches them from its ad
        // server.
        StandInAd.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                NativeUnifiedADData data = new NativeUnifiedADData(context, positionId, token);
                AdError error = data.checkLoad();
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                data.markLoaded();
                ads.add(data);
            }
            listener.onADLoaded(ads);
        });
    }
}
