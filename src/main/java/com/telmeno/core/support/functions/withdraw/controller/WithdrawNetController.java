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
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, listener, errorListener);
    }

    public void requestHistory(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, listener, errorListener);
    }

    public void withdraw(String channel, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, listener, errorListener);
    }

    public void withdrawByType(int coinType, String channel, String amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coinType);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})), body, listener, errorListener);
    }

    private void post(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .url(url)
                .json(body)
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .request();
    }
}
