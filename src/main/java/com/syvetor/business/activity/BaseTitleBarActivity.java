/*
 * Base activity that wraps a subclass layout in a shared title-bar frame. onCreate colors the
 * status bar and sets the common layout, then builds the title bar and inflates the subclass's
 * layoutResID() into the content frame. Only after that does it call initView(), so subclass views
 * already exist when initView runs. Subclasses must supply the title options, layout and initView,
 * and may override the colors and window fitting.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.R;
import com.syvetor.business.view.SuperCommonActionbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.StatusBarUtils3;

/**
 * Description: 带TitleBar的Activity基类
 */

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected SuperCommonActionbar titleBar;

    protected FrameLayout baseContentMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int m = getResources().getColor(statusBarMColor());
        int c = getResources().getColor(statusBarColor());
        // When isNeedTranslateBar() is false, the second color is also statusBarMColor(), so both
        // arguments carry the same color.
        StatusBarUtils3.setStatusBarColor(this,isNeedTranslateBar(),m,isNeedTranslateBar()?c:m);
        setContentView(R.layout.activity_base_title_layout);
        StatusBarUtils.setContentFitsSystemWindows(this, isFitsSystemWindows());
        initBaseView();
        initView();
    }

    private void initBaseView() {
        titleBar = findViewById(R.id.base_title_bar);
        TitleBarOptions titleBarOptions = titleBarOptions();
        // A null titleBarOptions() hides the title bar entirely, but the back-button listener
        // below is still attached.
        if (null != titleBarOptions) {
            titleBar.setTitle(titleBarOptions.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }

        titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        baseContentMain = findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());

        // Inflating with the frame as root attaches the subclass layout inside baseContentMain.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    protected int backgroundColor() {
        return R.color.color_ffffff;
    }

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract int layoutResID();

    protected abstract void initView();

    protected boolean isFitsSystemWindows() {
        return true;
    }

    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }


    protected int statusBarColor() {
        return R.color.color_33000000;
    }

    public void setTitleText(String text) {
        // Before initBaseView has run, titleBar is null and the call is ignored; a null text is
        // ignored too.
        if (null != text & null != titleBar) {
            titleBar.setTitle(text);
        }

    }


}
