// Stand-in for Meishu SDK: click callback of a recycler (feed) ad bound to the app's views.
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
