// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): the banner view type (the deprecated banner loader only declares it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
