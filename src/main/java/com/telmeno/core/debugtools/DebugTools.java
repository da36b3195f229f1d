/*
 * Collects debug models. show() stores a copy of them in a static map under a new panel id and
 * starts the panel activity with that id. The activity reads the list by id and removes it when it
 * finishes; the map is guarded by locking on itself.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's debug tools: collects debug models and shows them in the debug panel.
 */
public final class DebugTools {

    static final String EXTRA_PANEL_ID = "panelId";

    /**
     * The map lives for the whole process, and entries leave it only through removePanel.
     */
    private static final Map<Integer, List<DebugModel>> PANELS = new HashMap<>();
    /**
     * Incremented under the map's lock before use, so the first id is 1. The default of 0 that a
     * missing extra yields therefore never names a panel.
     */
    private static int nextPanelId;

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    public DebugTools add(DebugModel model) {
        // Null models are ignored, and the builder is returned so calls can be chained.
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        int panelId;
        synchronized (PANELS) {
            panelId = ++nextPanelId;
            // Stores a copy, so models added to this builder after show() do not change the panel
            // already shown.
            PANELS.put(panelId, new ArrayList<>(models));
        }
        Intent intent = new Intent(context, DebugToolsActivity.class);
        intent.putExtra(EXTRA_PANEL_ID, panelId);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<DebugModel> getPanel(int panelId) {
        synchronized (PANELS) {
            return PANELS.get(panelId);
        }
    }

    static void removePanel(int panelId) {
        synchronized (PANELS) {
            PANELS.remove(panelId);
        }
    }
}
