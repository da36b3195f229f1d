/*
 * Base for a debug panel row. Subclasses build their own view, using package helpers for a padded
 * vertical column, a sized text view, a resource fallback for empty text, and dp-to-pixel
 * conversion.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the debug panel.
 */
public abstract class DebugModelItem {

    public abstract View createView(Context context);

    static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // 8dp on every side, converted to pixels for the device's density.
        int padding = dp(context, 8);
        column.setPadding(padding, padding, padding, padding);
        return column;
    }

    static TextView text(Context context, CharSequence text, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    static String orDefault(String text, Context context, int defaultRes) {
        // Both null and empty text fall back to the string resource.
        return TextUtils.isEmpty(text) ? context.getString(defaultRes) : text;
    }

    static int dp(Context context, int value) {
        // The cast truncates. For example, 8dp at density 1.33 is 10.64, which becomes 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
