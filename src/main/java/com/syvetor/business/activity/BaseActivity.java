/*
 * Base activity that injects router arguments, sets the status bar and font scale, and measures
 * how long the page stays in the foreground. Each resume stores a start timestamp, and each pause
 * or destroy adds any open span to a running total. The view-time getters expose that total
 * divided by 1000, and subclasses change behavior by overriding the hook methods.
 */
package com.syvetor.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.Clock;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.crashreport.MemoryUtil;

import unnamed.FontScaleManager;

//activity基类
public class BaseActivity extends AppCompatActivity {

    /**
     * Clock timestamp of the latest onResume, or -1 once onPause has already added that span to
     * the total.
     */
    private long mLastResumeTime;
    private long mTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initBeforeContentView, so the hook and subclasses can read the
        // injected fields.
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        if(isNeedTranslateBar()) {
            StatusBarUtils.setStatusBarDark(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because the injector reads the activity's current intent;
        // otherwise the old extras would be injected again.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastResumeTime = Clock.getInstance().now();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mLastResumeTime != -1) {
            mTotalTime += Clock.getInstance().now() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }

    @Override
    protected void onDestroy() {
        if(mLastResumeTime != -1) {
            mTotalTime += Clock.getInstance().now() - mLastResumeTime;
        }
        //fixInputMethodLeak
        MemoryUtil.fixInputMethodLeak(this);
        super.onDestroy();
    }



    //进入当前页面加载的时间。单位秒
    public int getViewTime(){
        // Integer division truncates, so a total of 2500 gives 2.
        return (int) (mTotalTime/1000);
    }

    public double getViewTimeDouble(){
        return NumberUtils.roundToOneDecimal(mTotalTime*1.0f/1000);
    }

    protected boolean isNeedTranslateBar(){
        return true;
    }
    protected void initBeforeContentView(){

    }

    /**
     * 返回 是否字体适配，
     *
     * @return true 字体适配， false 字体不适配，按系统设置字体大小
     */
    protected boolean fontAdaptation() {
        // 默认字体适配
        return true;
    }

    /**
     * Every resources lookup passes through the font-scale manager, including colors read by
     * subclasses, and fontAdaptation() chooses between the target scale and the normal scale.
     */
    @Override
    public Resources getResources() {
        if (fontAdaptation()) {
            return FontScaleManager.getInstance().applyTargetScale(super.getResources());
        } else {
            return FontScaleManager.getInstance().applyNormalScale(super.getResources());
        }
    }
}
