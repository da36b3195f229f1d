/*
 * Sends a POST with no body parameters through the app's shared Volley queue to the backend and
 * expects a string response.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class RequestQueuesTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aPostWithoutParametersReachesTheServer() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AtomicReference<Object> result = new AtomicReference<>();
        // The same AtomicReference receives either the response string or the VolleyError, so the
        // stored value's type tells which listener ran.
        RequestQueues.getRequestQueue(RuntimeEnvironment.getApplication())
                .add(new StringRequest(Request.Method.POST, backend.url() + "api/none", result::set, result::set));

        AppRun.waitFor(() -> result.get() != null, 5000);
        // waitFor's result is ignored; if nothing arrives within 5000 ms the value stays null and
        // this assertion fails with "null".
        assertTrue(String.valueOf(result.get()), result.get() instanceof String);
    }
}
