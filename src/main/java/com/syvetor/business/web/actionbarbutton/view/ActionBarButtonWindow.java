package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * "更多"按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final ViewGroup contentContainer;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentContainer);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, final ButtonClickListener listener) {
        contentContainer.removeAllViews();
        if (buttons == null) {
            return;
        }
        Resources resources = context.getResources();
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean button = buttons.get(i);
            final int index = i;
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            textView.setText(button.getType() == 1 ? button.getSrc() : button.getText());
            contentContainer.addView(textView, itemLayoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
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
        contentContainer.removeAllViews();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
