/*
 * Checks that WXPayEntryActivity, started with the intent the WeChat Open SDK produces for a
 * payment response, passes the result on and closes. payResultFromWeChat builds that intent by
 * sending a PayResp through MMessageActV2 and taking the activity start Robolectric recorded. The
 * first test registers both a WXPayManager callback and an EventBus subscriber and expects the
 * success status on each, the callback cleared afterwards and the page finishing; the second sends
 * a different code with no callback set and only expects the page to finish.
 */
package com.syvetor.vipgift.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.PayEvent;
import com.syvetor.business.pay.wxpay.WXPayManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Filled by onPayEvent; JUnit builds a new instance per test, so each test starts empty.
     */
    private final List<PayEvent> events = new ArrayList<>();

    /**
     * EventBus finds subscribers by this annotation and needs the method public to call it.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    @Test
    public void weChatPayResultReachesThePendingPay() {
        List<Pair<Integer, String>> results = new ArrayList<>();
        // The callback stores each reported code and message pair so the test can read them after
        // setup.
        WXPayManager.getInstance().setCallback(results::add);
        // Registered before the activity is built, because the event is posted while setup runs.
        EventBus.getDefault().register(this);

        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, payResultFromWeChat(0)).setup().get();

        assertEquals(PayEvent.Status.SUCCESS, (int) results.get(0).first);
        assertEquals(PayEvent.Status.SUCCESS, events.get(0).errCode);
        // The pending callback is cleared once a result is delivered, so a later result cannot
        // reach it again.
        assertNull(WXPayManager.getInstance().getCallback());
        assertTrue(page.isFinishing());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void weChatPayResultWithoutPendingPayClosesThePage() {
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, payResultFromWeChat(-2)).setup().get();

        assertTrue(page.isFinishing());
    }

    /** The intent WeChat sends back after a payment: the SDK's own message channel, with WeChat's token. */
    private static Intent payResultFromWeChat(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to this app's own wxapi entry activity, the class under test.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Robolectric records the resulting activity start instead of launching it; the next line
        // takes and removes it from the queue.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }
}
