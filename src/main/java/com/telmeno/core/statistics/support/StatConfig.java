/*
 * Wraps an optional StatFilter. An event is dropped only when a filter is set and that filter
 * returns true.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

public class StatConfig {

    private final StatFilter filter;

    public StatConfig(StatFilter filter) {
        this.filter = filter;
    }

    public boolean shouldFilter(String event, JSONObject properties) {
        return filter != null && filter.filter(event, properties);
    }
}
