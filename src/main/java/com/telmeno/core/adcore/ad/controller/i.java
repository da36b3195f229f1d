package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/** Video tips controller under its obfuscated name: a(String) shows the tips, a() hides them. */
public final class i {

    private final VideoTipsController controller;

    private i(VideoTipsController controller) {
        this.controller = controller;
    }

    public static i a(Context context) {
        return new i(VideoTipsController.getInstance(context));
    }

    public void a(String tips) {
        controller.showTips(tips);
    }

    public void a() {
        controller.onVideoComplete();
    }
}
