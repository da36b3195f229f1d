// Stand-in for Tencent GDT SDK (com.qq.e.union:union): one loaded self-rendered native ad (price, bidding, app compliance info).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.StandInAd;

public class NativeUnifiedADData extends StandInAd {

    NativeUnifiedADData(Context context, String positionId, String token) {
        super(context, positionId, token);
    }

    // Every placeholder native ad is a download ad for an app named after its slot.
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo("1.0", "Developer of " + getTitle(),
                url("privacy.html"), url("permissions.html"));
    }

    // The placeholder has no video, so there is no playback to resume.
    public void resume() {
    }
}
