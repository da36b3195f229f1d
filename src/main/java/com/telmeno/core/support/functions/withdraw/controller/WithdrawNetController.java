/*
 * Sends the withdrawal requests as JSON POSTs through BaseNetController. Each public method passes
 * a path, both callbacks, and alternating keys and values to post. post builds the body and sends
 * it to getUrl(path). The paths, the keys and the function name all come from StringDecoder, and
 * replies and errors go straight to the caller's listeners.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal requests: records, history and the withdrawal itself.
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void requestRecords(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), listener, errorListener,
                StringDecoder.decode(new byte[]{}, new byte[]{}), type);
    }

    public void requestHistory(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), listener, errorListener,
                StringDecoder.decode(new byte[]{}, new byte[]{}), type);
    }

    public void withdraw(String channel, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), listener, errorListener,
                StringDecoder.decode(new byte[]{}, new byte[]{}), channel,
                StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
    }

    public void withdrawByType(int coinType, String channel, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // coinType is an int, so it goes into the body as a JSON number. The other values go in as
        // strings.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), listener, errorListener,
                StringDecoder.decode(new byte[]{}, new byte[]{}), coinType,
                StringDecoder.decode(new byte[]{}, new byte[]{}), channel,
                StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
    }

    /** POST to path a body of the given keys and values (key, value, key, value...) */
    private void post(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Object... keysAndValues) {
        // keysAndValues must hold an even count, with a String at each even index. An odd count
        // reads past the end of the array, and a non-String key fails the cast.
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is checked on the reply here. The success and error listeners are handed over as
        // given.
        requestBuilder()
                .url(getUrl(path))
                .json(body)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
