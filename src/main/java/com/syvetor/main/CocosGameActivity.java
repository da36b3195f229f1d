package com.syvetor.main;

import android.os.Bundle;

import com.syvetor.business.activity.BaseActivity;

/**
 * Cocos 游戏页的宿主，返回键先交给页面
 */
public class CocosGameActivity extends BaseActivity {

    private CocosGameFragment gamePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gamePage = (CocosGameFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (gamePage == null) {
            gamePage = new CocosGameFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, gamePage).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
