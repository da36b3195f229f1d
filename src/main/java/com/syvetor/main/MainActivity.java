/*
 * Main game screen that loads the game URL into a QuanWebView once the main service returns the
 * game config. A failed config fetch shows a no-network dialog whose refresh button retries.
 * Network-change events from EventBus either dismiss that dialog and retry, or, once the game is
 * loaded, offer a page reload. The activity also forwards resume and pause to the web view, can
 * run a script on each, steps Back through web history, answers launch-status requests and opens a
 * route passed in the intent.
 */
package com.syvetor.main;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.support.api.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackWrapper;
import unnamed.GameConfig;
import unnamed.GameConfigCallback;
import unnamed.MultiTypeItem;
import unnamed.RefreshClickListener;
import unnamed.ServiceRouter;

/**
 * 游戏主页：经主服务取游戏配置后，在 QuanWebView 中打开游戏页
 */
public class MainActivity extends BaseActivity implements QuanWebView.ResumePauseListener {

    private QuanWebView gamePage;
    /**
     * The page sets this through onResumePauseChanged; while it is true, onResume and onPause each
     * run a script in the page.
     */
    private boolean callbackWhenResumAndPause;
    /**
     * Becomes true on the first successful config and is never cleared; a network loss offers a
     * page reload only after that.
     */
    private boolean gameConfigLoaded;
    /**
     * True between a failed fetch and the next success or network-restore retry; a restore event
     * retries only while it is set.
     */
    private boolean gameConfigFailed;
    /**
     * The last dialog shown, kept so that a second one is not stacked and so that restoring the
     * network can dismiss it.
     */
    private Dialog noNetworkDialog;
    /**
     * Final, so the same instance given to registerReceiver in onCreate is the one passed to
     * unregisterReceiver in onDestroy.
     */
    private final NetWorkChangeBroadcastReceiver networkReceiver = new NetWorkChangeBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        gamePage = findViewById(R.id.main_game_page);
        gamePage.setUseGameLoading(true);
        gamePage.setWebInterface(null);
        gamePage.setResumePauseListener(this);
        EventBus.getDefault().register(this);
        // 网络变化的广播只能动态注册才收得到
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The overload that takes a flag exists from API 33, where the receiver is marked not
        // exported; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
        loadGame();
        // When the intent carries this extra, its route opens right after the game load has been
        // requested; without it, only the game loads.
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            RouteNavigator.navigate(scheme, this);
        }
    }

    private void loadGame() {
        // Each call issues a new request, and the callbacks below set the flags that
        // onNetworkChanged reads.
        ServiceRouter.getInstance().getMainService().checkAndLoadGift(new GameConfigCallback() {
            @Override
            public void onFailure(String errorStr) {
                gameConfigFailed = true;
                if (!isFinishing()) {
                    // Refresh calls loadGame again, so the user can retry any number of times; a
                    // finishing activity gets no dialog.
                    showNoNetworkDialog(() -> loadGame());
                }
            }

            @Override
            public void onConfigLoaded(GameConfig gameConfig) {
                gameConfigLoaded = true;
                gameConfigFailed = false;
                gamePage.loadUrl(gameConfig.gamePageUrl, true);
                // Login is requested with a null callback, only after the game URL has been handed
                // to the page.
                LoginManager.getInstance().requestLogin(null);
            }
        });
    }

    /**
     * 页面 getLaunchStatus：回答 SDK 是否已加载（同意隐私协议后完成初始化）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusRequested(CallbackWrapper wrapper) {
        if (wrapper.callback != null) {
            // Gives the same reply as CocosGameActivity: "true" once the ad core is past
            // pre-initialization, otherwise "false".
            wrapper.callback.complete(String.valueOf(!AdCoreManager.isOnlyPreInit()));
        }
    }

    /**
     * 游戏页打开后网络断开时提示无网络，点刷新重新加载页面；网络恢复时关掉无网络弹窗，重取此前没取到的游戏配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(MultiTypeItem networkState) {
        // Only TYPE_ZERO takes the restore path; any other type is treated as a loss.
        if (networkState.getType() == MultiTypeItem.TYPE_ZERO) {
            if (noNetworkDialog != null) {
                noNetworkDialog.dismiss();
            }
            if (gameConfigFailed) {
                // The flag is cleared before retrying so that another restore event does not start
                // a second request; a new failure sets it again.
                gameConfigFailed = false;
                loadGame();
            }
        } else if (gameConfigLoaded && !isFinishing()) {
            // Before the config has loaded, a loss shows nothing here, and the failure path of
            // loadGame covers that case.
            showNoNetworkDialog(() -> gamePage.reload());
        }
    }

    /** 无网络弹窗同一时间只显示一个 */
    private void showNoNetworkDialog(RefreshClickListener listener) {
        // A dialog that is already showing is kept, so the first listener wins. For example, a
        // failed fetch followed by a network loss leaves the retry-config dialog up.
        // NoNetworkDialog returns null when no usable activity exists, and the next call then
        // tries again.
        if (noNetworkDialog == null || !noNetworkDialog.isShowing()) {
            noNetworkDialog = NoNetworkDialog.showNoNetworkDialog(this, listener);
        }
    }

    @Override
    public void onResumePauseChanged(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.resumeWebView();
        if (callbackWhenResumAndPause) {
            // Runs a decoded script in the page after the web view has resumed.
            WebViewHelper.executeJavascript((BaseWebView) gamePage.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        gamePage.pauseWebView();
        if (callbackWhenResumAndPause) {
            // The pause script runs after pauseWebView has been called.
            WebViewHelper.executeJavascript((BaseWebView) gamePage.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only from the first
        // page.
        if (gamePage.canGoBack()) {
            gamePage.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes the registrations made in onCreate before the web page is released.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        gamePage.release();
        super.onDestroy();
    }
}
