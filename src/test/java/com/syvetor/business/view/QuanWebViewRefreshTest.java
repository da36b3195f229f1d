package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.syvetor.main.GamePageSupport;
import com.syvetor.main.MainActivity;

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
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void gamePagePullsToRefreshOnlyAfterItEnablesIt() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        MainActivity main = GamePageSupport.openGamePage().get();
        ShadowWebView page = shadowOf(GamePageSupport.webView(main));

        GamePageSupport.callBridge(main, "pullToRefresh", "{}", null);
        GamePageSupport.idle(200);
        assertEquals(0, page.getReloadInvocations());

        // the page's argument key is hidden, so it is "" in this build
        GamePageSupport.callBridge(main, "enablePullToRefresh", "{\"\":true}", null);
        GamePageSupport.callBridge(main, "pullToRefresh", "{}", null);
        GamePageSupport.idle(200);
        assertEquals(1, page.getReloadInvocations());
    }
}
