/*
 * Acts as the fallback scene-ad handler: it ignores the request and the passed Context. It opens
 * the ApiUrls2 download URL through RouteNavigator using the application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.ApiUrls2;

public class SceneAdDefaultHandler implements SceneAdHandler {

    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdRequest2) {
        RouteNavigator.navigate(ApiUrls2.getDownloadUrl(), AppDialogHelper.getApplication());
    }


}
