package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SecureRequester extends com.syvetor.business.net.BaseNetClient {

    private static volatile SecureRequester instance;

    private SecureRequester() {
        super(com.syvetor.business.utils.AppDialogHelper.getApplication());
    }

    public static SecureRequester getInstance() {
        if (instance == null) {
            synchronized (SecureRequester.class) {
                if (instance == null) {
                    instance = new SecureRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 构造请求体：写入公共字段后编码，再做 Base64；失败时返回原始 JSON
     */
    private String buildEncryptedBody(JSONObject businessParams) {
        try {
            businessParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.keySuffix);
            businessParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    RequestParams.getDeviceIdentifier(context));
            businessParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    System.currentTimeMillis());
            byte[] json = businessParams.toString().getBytes();
            byte[] compressed = com.syvetor.base.utils.LzCodec.compress(json, 3);
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return businessParams.toString();
    }

    public NetTask postEncrypted(JSONObject params,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildSignedParamWithToken(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
        JSONObject body = RequestParams.buildWrappedParams(context);
        int proxyValue = AppSettings.getInstance().getIntPref();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), proxyValue);
        body.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), buildEncryptedBody(params));
        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
                listener,
                errorListener);
        request.setUseSecondaryUrl(true);
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }

    public NetTask postEncryptedWithTimeout(JSONObject params,
                                            Response.Listener<JSONObject> listener,
                                            Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildSignedParamWithToken(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
        JSONObject body = RequestParams.buildWrappedParams(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildEncryptedBody(params));
        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
                listener,
                errorListener);
        request.setUseSecondaryUrl(true);
        // 超时 5 秒，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }
}
