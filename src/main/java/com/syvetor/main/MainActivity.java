package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.LoginManager;

import unnamed.GameConfig;
import unnamed.GameConfigCallback;
import unnamed.ServiceRouter;

/**
 * 游戏主页：经主服务取游戏配置后，在 QuanWebView 中打开游戏页
 */
public class MainActivity extends BaseActivity implements QuanWebView.ResumePauseListener {

    private QuanWebView gamePage;
    private boolean callbackWhenResumAndPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        gamePage = findViewById(R.id.main_game_page);
        gamePage.setUseGameLoading(true);
        gamePage.setWebInterface(null);
        gamePage.setResumePauseListener(this);
        loadGame();
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            RouteNavigator.navigate(scheme, this);
        }
    }

    private void loadGame() {
        ServiceRouter.getInstance().getMainService().checkAndLoadGift(new GameConfigCallback() {
            @Override
            public void onFailure(String errorStr) {
                if (!isFinishing()) {
                    ServiceRouter.getInstance().getMainService().showNoNetworkDialog(MainActivity.this, () -> loadGame());
                }
            }

            @Override
            public void onConfigLoaded(GameConfig gameConfig) {
                gamePage.loadUrl(gameConfig.gamePageUrl, true);
                LoginManager.getInstance().requestLogin(null);
            }
        });
    }

    @Override
    public void onResumePauseChanged(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript((BaseWebView) gamePage.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript((BaseWebView) gamePage.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        if (gamePage.canGoBack()) {
            gamePage.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gamePage.release();
        super.onDestroy();
    }
}
