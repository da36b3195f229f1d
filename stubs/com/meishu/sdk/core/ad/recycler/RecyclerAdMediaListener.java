// Stand-in for Meishu SDK: video callbacks of a recycler (feed) ad's media view.
package com.meishu.sdk.core.ad.recycler;

public interface RecyclerAdMediaListener {
    void onVideoLoaded();

    void onVideoError();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();
}
