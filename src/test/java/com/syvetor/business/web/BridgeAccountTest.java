/*
 * Opens the game page against a fresh backend before each test and calls its bridge methods. Each
 * test compares the last script run in the WebView with the exact script answer builds. Async
 * calls return a callback name, and each answer must invoke that window function with the JSON
 * result quoted as a string and then delete it.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;

import com.syvetor.vipgift.AppRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/** The game page's user, login and bind, share and download calls. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAccountTest {

    private StandInBackend backend;
    private AppRun page;

    @Before
    public void openGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        page = AppRun.open();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Matches the bridge's reply script: JSONObject.quote passes the JSON as a string, and the
     * window entry is deleted even when the call throws.
     */
    private String answer(String callback, String json) {
        return "try{window[\"" + callback + "\"](" + JSONObject.quote(json) + ");}catch(e){}delete window[\"" + callback + "\"];";
    }

    @Test
    public void loginAnswersThePageWithTheServersVerdict() throws Exception {
        // userInfo must return parseable JSON, since building the object throws and fails the test
        // otherwise.
        new JSONObject(page.call("userInfo", "{}"));

        String callback = page.callAsync("login", "{}");
        AppRun.idle(1000);
        assertEquals(answer(callback, "{\"\":1}"), page.lastScript());

        // With the backend stopped, the same login call must answer 0 instead of 1.
        backend.stop();
        callback = page.callAsync("login", "{}");
        AppRun.idle(1000);
        assertEquals(answer(callback, "{\"\":0}"), page.lastScript());
    }

    @Test
    public void bindingWeChatIsRefusedWhileWeChatIsNotInstalled() throws Exception {
        String callback = page.callAsync("bind", "{\"\":\"\"}");
        assertEquals(answer(callback, "{\"\":0}"), page.lastScript());
    }

    @Test
    public void shareTellsThePageWhenNoPlatformCanShare() throws Exception {
        String callback = page.callAsync("share", "{\"\":{\"\":\"Join my game\"}}");
        AppRun.idle(300);
        assertEquals(answer(callback, "{\"\":false}"), page.lastScript());
    }

    @Test
    public void downloadsReportTheirEndToThePage() throws Exception {
        String url = backend.url() + "game/index.html";
        String callback = page.callAsync("downloadApkByProgressRate", "{\"\":\"" + url + "\"}");
        AppRun.idle(1500);
        // A download the backend serves ends with code 2; the next one, aimed at an address no
        // server answers, must end with -1.
        assertEquals(answer(callback, "{\"\":2}"), page.lastScript());

        callback = page.callAsync("downloadApkByProgressRate", "{\"\":\"http://127.0.0.1:9/missing.apk\"}");
        AppRun.idle(1500);
        assertEquals(answer(callback, "{\"\":-1}"), page.lastScript());

        // Asking about a file that was never downloaded answers an empty list.
        callback = page.callAsync("downloadedApkFileList", "{\"\":[{\"\":\"never-downloaded.apk\"}]}");
        AppRun.idle(300);
        assertEquals(answer(callback, "{\"\":[]}"), page.lastScript());
    }
}
