/*
 * Activity that hosts the Cocos game page as a single fragment filling the content area. It reuses
 * the fragment the system restored or adds a new one, and it lets the page handle Back before the
 * default. While alive, it answers launch-status requests posted on EventBus.
 */
package com.syvetor.main;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackWrapper;

/**
 * Cocos 游戏页的宿主，返回键先交给页面
 */
public class CocosGameActivity extends BaseActivity {

    private CocosGameFragment gamePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change super.onCreate has already restored the fragment, so
        // looking it up first avoids stacking a second game page.
        gamePage = (CocosGameFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (gamePage == null) {
            gamePage = new CocosGameFragment();
            // commitNow attaches the fragment synchronously, so gamePage is in the manager before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, gamePage).commitNow();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 页面 getLaunchStatus：回答 SDK 是否已加载（同意隐私协议后完成初始化）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusRequested(CallbackWrapper wrapper) {
        if (wrapper.callback != null) {
            // Replies with the string "true" or "false"; for example, it replies "false" while the
            // ad core has only pre-initialized.
            wrapper.callback.complete(String.valueOf(!AdCoreManager.isOnlyPreInit()));
        }
    }

    @Override
    public void onBackPressed() {
        // The page returns true when it consumed Back; only otherwise does the default handling
        // run.
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so EventBus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
