/*
 * Checks that the game page's pullToRefresh call reloads the WebView only after
 * enablePullToRefresh has been called with true, counting reloads through Robolectric's
 * ShadowWebView.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class QuanWebViewRefreshTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void gamePagePullsToRefreshOnlyAfterItEnablesIt() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun game = AppRun.open();
        ShadowWebView page = shadowOf(game.webView);

        game.call("pullToRefresh", "{}");
        AppRun.idle(200);
        // Before enabling, the call is ignored and no reload is recorded.
        assertEquals(0, page.getReloadInvocations());

        // the page's argument key is hidden, so it is "" in this build
        game.call("enablePullToRefresh", "{\"\":true}");
        game.call("pullToRefresh", "{}");
        AppRun.idle(200);
        // After enabling, one pull gives exactly one reload.
        assertEquals(1, page.getReloadInvocations());
    }
}
