package com.syvetor.business.statistics;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.GlobalFlag;

/**
 * 同步应用到达的版本（阶段）
 */
public class VersionApi extends BaseNetClient {

    public static final VersionApi instance = new VersionApi();

    private VersionApi() {
        super(AppDialogHelper.getApplication());
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetTask requestVersion(int versionCode,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildSignedParamWithToken(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
        JSONObject body = RequestParams.buildWrappedParams(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        ServerJsonRequest request = ServerJsonRequest.create(
                url, RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()), listener, errorListener);
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }
}
