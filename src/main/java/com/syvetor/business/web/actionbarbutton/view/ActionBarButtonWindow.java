/*
 * Popup listing title-bar buttons, built on ActionBarMenuWindow. setButtons rebuilds one text row
 * per button. Tapping a row closes the popup, clears that button's red dot and reports the row's
 * position to ButtonClickListener. release closes the popup and empties it.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarmenu.view.ActionBarMenuWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * "更多"按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends ActionBarMenuWindow {

    public ActionBarButtonWindow(Context context) {
        super(context);
        // Lets the popup react to touches outside its bounds, so a tap elsewhere can close it.
        setOutsideTouchable(true);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, final ButtonClickListener listener) {
        ((ViewGroup) getContentView()).removeAllViews();
        // Old rows are removed just before this check, so repeated calls replace the list instead
        // of appending, and a null list leaves the popup empty.
        if (buttons == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean button = buttons.get(i);
            // The loop position is copied into a final local so that the click handler reports the
            // index in the given list; for example, the third button reports 2.
            final int index = i;
            // Type 1 rows use the src field as their label; every other type uses text.
            TextView textView = addItem(button.getType() == 1 ? button.getSrc() : button.getText());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The bean is the same object held in the list passed in, so a list holding it
                    // stops reporting this dot.
                    button.clearRedPoint();
                    if (listener != null) {
                        listener.onButtonClick(index);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void release() {
        dismiss();
        ((ViewGroup) getContentView()).removeAllViews();
    }
}
