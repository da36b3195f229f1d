/*
 * Forwards events to the host app's statistics class, which is named in the AdCoreManager params
 * and created by reflection through its no-argument constructor on first use. A single lazily made
 * instance holds that object. While the object cannot be created, events are skipped.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 把事件交给接入方 (初始化参数里的统计类) 上报
 */
public final class ThirdPartyStats {

    private static final String TAG = "ThirdPartyStats";

    private static volatile ThirdPartyStats instance;

    private IThirdPartyStatistics statistics;

    private ThirdPartyStats() {
    }

    public static ThirdPartyStats getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyStats.class) {
                if (instance == null) {
                    instance = new ThirdPartyStats();
                }
            }
        }
        return instance;
    }

    public void execUpload(Context context, String event, JSONObject json) {
        IThirdPartyStatistics target = getStatistics();
        if (target != null) {
            target.execUpload(context, event, json);
        }
    }

    private synchronized IThirdPartyStatistics getStatistics() {
        // Creation is retried on every call while the field is null. Missing params, a missing
        // class or a failed constructor each leave the field null, and the method returns null.
        if (statistics == null && AdCoreManager.getParams() != null) {
            Class<? extends IThirdPartyStatistics> statisticsClass = AdCoreManager.getParams().getStatisticsClass();
            if (statisticsClass != null) {
                try {
                    statistics = statisticsClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    Log.e(TAG, "cannot create " + statisticsClass.getName(), e);
                }
            }
        }
        return statistics;
    }
}
