/*
 * Builds the panel UI in code from the models stored under the intent's panel id. Each model shows
 * as a button when it has an action, otherwise as a 16sp title, followed by each item's view, all
 * in a vertical layout inside a scroll view. It finishes at once when no list is found, and
 * removes the list when it finishes.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.List;

/**
 * The debug panel: every model of one {@link DebugTools#show()} call, its title (a button when it has an action) and its items.
 */
public class DebugToolsActivity extends Activity {

    private int panelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Yields 0 when the extra is missing, and show() never assigns 0, so the lookup returns
        // null. The static map is also empty after a process restart.
        panelId = getIntent().getIntExtra(DebugTools.EXTRA_PANEL_ID, 0);
        List<DebugModel> models = DebugTools.getPanel(panelId);
        if (models == null) {
            finish();
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            Runnable action = model.getAction();
            if (action != null) {
                Button button = new Button(this);
                button.setText(model.getTitle());
                // The click only runs the action; the panel stays open.
                button.setOnClickListener(v -> action.run());
                content.addView(button);
            } else {
                TextView title = new TextView(this);
                title.setText(model.getTitle());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                content.addView(title);
            }
            // Items come only through appendItem, which skips null; views are added in append
            // order.
            for (DebugModelItem item : model.getItems()) {
                content.addView(item.createView(this));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        // The content matches the width and wraps its height so that the scroll view can scroll
        // it.
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is removed only when the activity is really finishing, not when it is destroyed
        // for a configuration change. A recreated activity with the same intent therefore still
        // finds its list.
        if (isFinishing()) {
            DebugTools.removePanel(panelId);
        }
    }
}
