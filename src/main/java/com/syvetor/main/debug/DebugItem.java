/*
 * Text row with a fixed label that is centered and at least one settings-item height tall. Tapping
 * it opens the main service's package-info screen, but only when the view's context leads to an
 * Activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ServiceRouter;

/**
 * 调试入口：点击后输入密码，打开调试面板
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(R.string.main_debug_item);
        setGravity(Gravity.CENTER);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.business_pop_setting_item_height));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityUtils resolves the Activity behind the view's context; when none is
                // found, the tap does nothing beyond click tracking.
                Activity activity = ActivityUtils.getActivityByContext(v.getContext());
                if (activity != null) {
                    ServiceRouter.getInstance().getMainService().showPackageInfo(activity);
                }
                // Click tracking runs last in every handler here, after the action, even when no
                // Activity was found.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
