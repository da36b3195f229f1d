/*
 * Sends ad fetch requests to the ad host and hands the parsed reply to a caller-supplied callback.
 * requestAd builds an AdRequest, converts it to a JSONObject via fastjson and posts it through
 * NetJsonRequest. The network layer later calls handleResponse or handleError, which translate the
 * outcome into callback.onSuccess or onFail. A single lazily created instance is shared through
 * getInstance, and getHost and getFunName override BaseNetController hooks.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetJsonRequest;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KsAdClient extends BaseNetController {
    /**
     * Returns the holder's instance; the holder class is loaded on the first call, so construction
     * happens once and lazily.
     */
    public static KsAdClient getInstance(){
        long time = System.currentTimeMillis();
        KsAdClient ksAdClient =InstanceHolder.INSTANCE;
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ksAdClient;
    }
    protected KsAdClient() {
        super(AdCoreManager.getApplication());
    }

    /**
     * Completes asynchronously: the callback fires later from the request's success or fail
     * handler. The exception is when JSON conversion throws, in which case onFail is called
     * synchronously with the exception message.
     */
    public final void requestAd(String sdkToken, String posId, NetCallback<AdResponse> callback) {
        long time = System.currentTimeMillis();
        try {
            String reqUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdRequest request = new AdRequest();
            request.sdkToken = sdkToken;
            AdRequest.AdImpInfo adImpInfo = new AdRequest.AdImpInfo();
            adImpInfo.posId = posId;
            List<AdRequest.AdImpInfo> adImpInfos = new ArrayList<>();
            adImpInfos.add(adImpInfo);
            request.adImpInfo = adImpInfos;
            // The fastjson output is re-parsed into an org.json JSONObject, the type the request
            // builder's json step takes.
            JSONObject reqJson = new JSONObject(JSON.toJSONString(request));
            NetJsonRequest req = (NetJsonRequest) NetJsonRequest.builder(context).url(reqUrl)
                    .json(reqJson)
                    .method(1)
                    .success(response -> KsAdClient.handleResponse(callback, response))
                    .fail(error -> KsAdClient.handleError(callback, error))
                    .build();
            req.request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static void handleResponse(NetCallback<AdResponse> callback, JSONObject response) {
        long time = System.currentTimeMillis();
        // The raw reply passes through NetJsonHelper.unwrap first, and only that result is mapped
        // onto AdResponse.
        String responseStr = NetJsonHelper.unwrap(response).toString();
        callback.onSuccess(JSON.parseObject(responseStr, AdResponse.class));
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static void handleError(NetCallback<AdResponse> callback, VolleyError error) {
        long time = System.currentTimeMillis();
        // Only the error message reaches the caller, and it may be null for errors created without
        // one.
        callback.onFail(error.getMessage());
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected String getFunName() {
        long time = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return s;
    }

    @Override
    protected String getHost() {
        long time = System.currentTimeMillis();
        String cross= NetUrlUtils.getAdHost();
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561121L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  cross;
    }

    private static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder using AdCoreManager.getApplication, so the
         * application must already be available when getInstance is first called.
         */
        private static final KsAdClient INSTANCE = new KsAdClient();
    }
}
