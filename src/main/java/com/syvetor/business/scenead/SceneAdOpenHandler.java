/*
 * Opens the URL carried in a scene-ad request's data under a decoded key, via RouteNavigator with
 * the caller's Context.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class SceneAdOpenHandler implements SceneAdHandler {

    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdRequest2) {
        // Missing data, or an empty or missing URL, means nothing happens. The request itself must
        // be non-null.
        if (sceneAdRequest2.data != null) {

            String url = sceneAdRequest2.data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                RouteNavigator.navigate(url, context);
            }

        }
    }
}
