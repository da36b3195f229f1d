package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.AppRun;
import com.telmeno.core.adcore.core.SdkConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AdDialogViewAdTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * From the start: the game page opens its reward dialog with an ad position; the dialog shows that position's
     * ad from the server's configuration, counts its show and click, and tells the page when it is closed; a later
     * dialog without an ad position does not keep the next one's ad hidden.
     */
    @Test
    public void gamePageDialogShowsThePositionsAdAndReportsItsClose() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun page = AppRun.open();
        String callback = page.callAsync("showAdDialog", "{\"adPosition\": \"1002\", \"title\": \"Bonus\", \"canClose\": 1}");
        View content = page.activity.findViewById(android.R.id.content);
        assertTrue(AppRun.waitFor(() -> AppRun.findText(content, "GDT ad gdt-feed-1002") != null, 5000));
        assertTrue(backend.requests().contains("api/ad/position"));
        AdDialogView dialog = content.findViewWithTag(AdDialogView.class.getName());
        ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
        TextView ad = AppRun.findText(banner, "GDT ad gdt-feed-1002");
        ad.performClick();
        AppRun.idle(100);
        assertEquals(1, SdkConfigService.getInstance().getAdShowTimes(page.activity));
        assertEquals(1, SdkConfigService.getInstance().getAdClickTimes(page.activity));

        dialog.findViewById(R.id.view_close).performClick();
        AppRun.idle(100);
        assertEquals(View.GONE, dialog.getVisibility());
        assertTrue(page.lastScript().contains(callback));

        page.callAsync("showAdDialog", "{\"title\": \"Bonus\", \"canClose\": 1}");
        AppRun.idle(100);
        page.callAsync("showAdDialog", "{\"adPosition\": \"1002\", \"title\": \"Bonus\", \"canClose\": 1}");
        assertTrue(AppRun.waitFor(() -> AppRun.findText(banner, "GDT ad gdt-feed-1002") != null, 5000));
    }
}
