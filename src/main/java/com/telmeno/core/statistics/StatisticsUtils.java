/*
 * Adds the scene code and step code of a SceneAdPath to a URL as the sceneCode and stepCode query
 * parameters, keeping any query the URL already has.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    /** 在网页地址后带上场景来源, 供网页统计使用 */
    public static String appendSceneAdPath(String url, SceneAdPath path) {
        // An empty URL or a null path returns the input unchanged. Each code is added only when it
        // is non-empty, so "page?a=1" with only a scene code "s" becomes "page?a=1&sceneCode=s".
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getSceneCode())) {
            builder.appendQueryParameter("sceneCode", path.getSceneCode());
        }
        if (!TextUtils.isEmpty(path.getStepCode())) {
            builder.appendQueryParameter("stepCode", path.getStepCode());
        }
        return builder.build().toString();
    }
}
