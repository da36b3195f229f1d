/*
 * A popup that lists menu items as text rows and routes a tapped row's URL through ARouter. The
 * constructor fixes the width from a dimension resource and inflates the row container. setItems
 * rebuilds the rows, using addItem to style and append each one. Show and dismiss print exceptions
 * instead of letting them propagate.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuItem;

public class ActionBarMenuWindow extends PopupWindow {

    private final Context context;
    private ViewGroup contentContainer;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMenuWindow(Context context) {
        // Width comes from business_pop_setting_width; the height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable lets the popup receive key events such as back while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initView();
    }

    private void initView() {
        Resources resources = context.getResources();
        // Every row shares these params: full width and a fixed height from
        // business_pop_setting_item_height.
        this.itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        contentContainer = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.web_view_action_bar_setting_layout,null);
        setContentView(contentContainer);
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        // Old rows are removed first, so null items leave the popup empty.
        contentContainer.removeAllViews();
        if (items == null || this.itemLayoutParams == null) {
            return;
        }
        for (final ActionBarMenuItem item : items) {
            TextView textView = addItem(item.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A routing failure is swallowed and the click is still tracked.
                    try{
                        ARouter.getInstance().build(Uri.parse(item.getUrl()) ).navigation();
                    }catch (Exception e){

                    }

                    //Step1:执行SensorsData内部点击事件埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }

    }

    protected TextView addItem(CharSequence title) {
        Resources resources = context.getResources();
        TextView textView = new TextView(this.context);
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
        // Rows are appended in call order, so the popup keeps the order of the item list.
        contentContainer.addView(textView, this.itemLayoutParams);
        textView.setText(title);
        return textView;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            // An exception from showing is printed rather than thrown to the click handler.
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
