package com.telmeno.core.statistics;

import android.content.Context;

/** Ad-error statistics entry: StatisticsManager under its obfuscated name. */
public final class b {

    private final StatisticsManager manager;

    private b(StatisticsManager manager) {
        this.manager = manager;
    }

    public static b a(Context context) {
        return new b(StatisticsManager.getInstance(context));
    }

    public void a(int errorType, String positionId, String sourceId, String placementId, String message) {
        manager.trackAdError(errorType, positionId, sourceId, placementId, message);
    }
}
