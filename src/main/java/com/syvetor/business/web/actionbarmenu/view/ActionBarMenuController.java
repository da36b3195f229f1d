/*
 * Fills a menu bar with icons parsed from a JSON menu description. Each top-level item becomes an
 * icon that routes to its URL. If the header has items, one more icon is added that opens an
 * ActionBarMenuWindow listing them. Every icon shares one LayoutParams instance with a 10dp right
 * margin and vertical centering, and the popup window is created once and refilled on each render.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarMenuItem;
import unnamed.Category;
import unnamed.CategoryGroup;

public class ActionBarMenuController {

    private final Context context;
    private final LinearLayout.LayoutParams layoutParams;
    private ActionBarMenuWindow menuWindow;

    public ActionBarMenuController(Context context) {
        this.context = context;
        this.layoutParams =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        this.layoutParams.rightMargin = ScreenUtils2.dpToPx(10.0f);
        this.layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void render(LinearLayout menuBar, String actionMenuJson){
        if (menuBar==null) {
            return;
        }
        // Views are cleared before the null JSON check, so passing null empties the bar.
        menuBar.removeAllViews();
        if(actionMenuJson==null){
            return;
        }

        if ( this.layoutParams != null) {
            // Malformed JSON makes fastjson throw out of render after the bar has already been
            // cleared.
            CategoryGroup categoryGroup = JSON.parseObject(actionMenuJson, CategoryGroup.class);
            List<ActionBarMenuItem> items = categoryGroup.getItems();

            for (ActionBarMenuItem item : items) {
                ImageView imageView = new ImageView(context);

                menuBar.addView(imageView,this.layoutParams );
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // A bad URL or a routing exception is swallowed, so the tap does
                            // nothing but is still tracked below.
                            ARouter.getInstance().build(Uri.parse(item.getUrl()) ).navigation();
                        }catch (Exception e){

                        }

                        //Step1:执行SensorsData内部点击事件埋点
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });

                Glide.with(context).load(item.getIconUrl()).into(imageView);
            }

            // The header is optional; without header items no overflow icon is added.
            Category header = categoryGroup.getHeader();
            if(header==null || header.getItems()==null){
                return;
            }
            ArrayList<ActionBarMenuItem> listitems = header.getItems();
            if (listitems.isEmpty()) {
                return;
            }

            final ImageView imageView = new ImageView(context);
            menuBar.addView(imageView, this.layoutParams);

            // One popup is kept across renders, and setItems replaces its rows each time.
            if (menuWindow==null) {
                menuWindow = new ActionBarMenuWindow(context);

            }
            menuWindow.setItems(listitems);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shifts the popup left so 80% of the icon width overlaps it; e.g. a 300px
                    // window on a 50px icon gets xoff -260, putting the window's right edge 40px
                    // past the icon's left edge.
                    menuWindow.showAsDropDown(imageView, -menuWindow.getWidth() + (int) (imageView.getWidth()*0.8f), 0);

                    //Step1:执行SensorsData内部点击事件埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The header title is used as the image source for the overflow icon.
            Glide.with(context).load(header.getTitle()).into(imageView);
        }
    }
}
