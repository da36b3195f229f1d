package com.telmeno.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {

    /** true: the event is dropped and not uploaded */
    boolean filter(String event, JSONObject bundle);
}
