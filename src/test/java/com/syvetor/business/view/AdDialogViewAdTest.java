package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.telmeno.core.adcore.core.AdTestPage;
import com.telmeno.core.adcore.core.SdkConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AdDialogViewAdTest {

    private AdTestPage page;

    @After
    public void stop() {
        page.stop();
    }

    /**
     * From the start: the game page opens its reward dialog with an ad position; the dialog shows that position's
     * ad from the server's configuration, counts its show and click, and tells the page when it is closed.
     */
    @Test
    public void gamePageDialogShowsThePositionsAdAndReportsItsClose() throws Exception {
        page = AdTestPage.start(StandInBackend.DEFAULT_DATA);
        page.callBridge("showAdDialog", "{\"adPosition\": \"1002\", \"title\": \"Bonus\", \"canClose\": 1}", "dialog1");
        View content = page.activity.findViewById(android.R.id.content);
        assertTrue(AdTestPage.waitFor(() -> AdTestPage.findText(content, "GDT ad gdt-feed-1002") != null, 5000));
        assertTrue(page.backend.requests().contains("api/ad/position"));
        AdDialogView dialog = content.findViewWithTag(AdDialogView.class.getName());
        TextView ad = AdTestPage.findText(dialog.findViewById(R.id.fl_banner_container), "GDT ad gdt-feed-1002");
        ad.performClick();
        AdTestPage.idle(100);
        assertEquals(1, SdkConfigService.getInstance().getAdShowTimes(page.activity));
        assertEquals(1, SdkConfigService.getInstance().getAdClickTimes(page.activity));

        dialog.findViewById(R.id.view_close).performClick();
        AdTestPage.idle(100);
        assertEquals(View.GONE, dialog.getVisibility());
        assertTrue(shadowOf(page.webView()).getLastEvaluatedJavascript().contains("dialog1"));
    }
}
