// Stand-in for Tencent GDT SDK (com.qq.e.union:union): the container a self-rendered native ad is laid out in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
