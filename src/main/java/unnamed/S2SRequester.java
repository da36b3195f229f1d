/*
 * Singleton network controller, created by the holder class on the first getInstance call. It
 * posts a bid token with two ids and hands the callback either the parsed S2SResultResponse or a
 * failure message. Volley success and failure are routed to handleResponse and handleError, and a
 * JSONException while building the body fails the callback at once. The endpoint path and function
 * name come from StringDecoder.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲服务端竞价: 把 SDK 的竞价 token 交给服务器, 取回竞价结果 (adm、价格、竞胜/竞败通知地址)
 */
public class S2SRequester extends BaseNetController {

    private S2SRequester() {
        super(AdCoreManager.getApplication());
    }

    public static S2SRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void requestS2S(String bidToken, String sceneAdId, String positionId, NetCallback<S2SResultResponse> callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("bidToken", bidToken);
            // sceneAdId is sent under the key positionId, and positionId under the key
            // placementId.
            body.put("positionId", sceneAdId);
            body.put("placementId", positionId);
            requestBuilder().url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .json(body)
                    .method(Request.Method.POST)
                    .success(response -> handleResponse(callback, response))
                    .fail(error -> handleError(callback, error))
                    .build()
                    .request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }

    private static void handleResponse(NetCallback<S2SResultResponse> callback, JSONObject response) {
        // A null unwrapped payload is reported with the message no bid; otherwise fastjson maps
        // the payload onto S2SResultResponse.
        JSONObject data = NetJsonHelper.unwrap(response);
        if (data == null) {
            callback.onFail("no bid");
            return;
        }
        callback.onSuccess(JSON.parseObject(data.toString(), S2SResultResponse.class));
    }

    private static void handleError(NetCallback<S2SResultResponse> callback, VolleyError error) {
        // Only the error's message text reaches the callback.
        callback.onFail(error.getMessage());
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getHost() {
        return NetUrlUtils.getAdHost();
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE once, on first use, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final S2SRequester INSTANCE = new S2SRequester();
    }
}
