/*
 * Talks to the SDK's own server for two jobs: fetching configuration with requestConfig and
 * posting events with reportEvent. A config request path carries the product id, a channel code
 * and optional extra params. The reply string is parsed and only its nested data object is
 * forwarded to the listener; any other outcome becomes an error callback. Event reports are
 * fire-and-forget, and their results are only logged. One shared instance comes from getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetStringRequest;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkApiClient extends BaseNetController {

    public static SdkApiClient getInstance() {
        long time = System.currentTimeMillis();
        SdkApiClient sdkApiClient = InstanceHolder.INSTANCE;
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return sdkApiClient;
    }

    protected SdkApiClient() {
        super(AdCoreManager.getApplication());
    }

    /**
     * Joins the general host from NetUrlUtils.getHost, this client's getFunName and the given
     * path; requestConfig and reportEvent both build their URLs here.
     */
    @Override
    protected String getUrl(String path) {
        long time = System.currentTimeMillis();
        String cross=NetUrlUtils.getUrl(NetUrlUtils.getHost(), getFunName(), path);
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  cross;
    }

    /**
     * params is appended only when non-empty. listener receives the data object, and error
     * receives both network failures and replies that lack data. Both callbacks run later, after
     * the request returns.
     */
    public void requestConfig(String params, Response.Listener<JSONObject> listener, Response.ErrorListener error) {
        long time = System.currentTimeMillis();
        String channelCode;
        // 优先使用自定义渠道号，为空时使用默认渠道号
        if (TextUtils.isEmpty(AdCoreManager.getCustomChannel())) {
            channelCode = AdCoreManager.getDefaultChannel();
        } else {
            channelCode = AdCoreManager.getCustomChannel();
        }
        // The channel code chosen above goes after the product id and before any extra params.
        String reqUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreManager.getParams().getProductId()
                +StringDecoder.decode(new byte[]{}, new byte[]{}) + channelCode;
        if (!TextUtils.isEmpty(params)) {
            reqUrl += StringDecoder.decode(new byte[]{}, new byte[]{})+params;
        }
        // The relative path built above becomes a full URL only through getUrl here.
        NetStringRequest reqBuild = (NetStringRequest) NetStringRequest.builder(AdCoreManager.getApplication()).url(getUrl(reqUrl))
                .success(s -> SdkApiClient.deliverResponse(listener, error, s))
                .fail(error1 -> SdkApiClient.deliverError(error, error1))
                .build();
        reqBuild.request();
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static void deliverResponse(Response.Listener listener, Response.ErrorListener error, String s) {
        long time = System.currentTimeMillis();
        try {
            // A body that is not valid JSON, or whose data field is missing or not an object,
            // falls through to the single error callback below.
            JSONObject response = new JSONObject(s);
            JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                listener.onResponse(data);
                long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        } catch (JSONException e) {
            // 解析失败时走下面的错误回调
        }
        // The error carries a fixed message rather than the parse exception, so callers cannot
        // tell malformed JSON from a missing data object.
        error.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static void deliverError(Response.ErrorListener error, VolleyError e) {
        long time = System.currentTimeMillis();
        error.onErrorResponse(e);
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * Builds a JSON body with the event name, the uuid only when it is non-empty, and params, then
     * posts it. Any exception while building or sending is printed and swallowed, so callers get
     * no signal of failure.
     */
    public void reportEvent(String eventName, String uuid, String params) {
        long time = System.currentTimeMillis();
        String reqUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(uuid)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            }
            // params goes in as a string value even if it holds JSON text, so it is sent escaped
            // rather than as a nested object.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

            // requestBuilder comes from BaseNetController; unlike in requestConfig, the result
            // handlers here only log.
            requestBuilder()
                    .url(reqUrl)
                    .json(body)
                    .success(SdkApiClient::onReportSuccess)
                    .fail(SdkApiClient::onReportError)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    private static void onReportSuccess(JSONObject result) {
        long time = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Appends the error message to a fixed prefix; a null message prints as "null".
     */
    private static void onReportError(VolleyError error) {
        long time = System.currentTimeMillis();
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected String getFunName() {
        long time = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561760L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return s;
    }

    private static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder, so AdCoreManager.getApplication must already
         * return the application when getInstance is first called.
         */
        private static final SdkApiClient INSTANCE = new SdkApiClient();
    }
}
