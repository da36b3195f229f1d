package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class UserRequester extends BaseNetClient {

  private static volatile UserRequester instance;

  private UserRequester() {
    super(com.syvetor.business.utils.AppDialogHelper.getApplication());
  }

  public static UserRequester getInstance() {
    if (instance == null) {
      synchronized (UserRequester.class) {
        if (instance == null) {
          instance = new UserRequester();
        }
      }
    }
    return instance;
  }

  @Override
  protected String getBaseUrl() {
    return StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  public NetTask postParamBean(PageEvent page,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.first);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.second);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.third);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            page.fourth);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            page.fifth);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.sixth);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.seventh);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postDefault(Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            getBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  /** 上报支付宝授权信息 */
  public NetTask postAlipayAuth(AlipayAuthBean aliBean,
                                Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{},
                    new byte[]{}), getBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            aliBean.aliOpenId);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            aliBean.aliUserId);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postToken(PageEvent page,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(StringDecoder.decode(new byte[]{},
            new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page.fourth);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  /** 地址中带设备标识，无请求体 */
  public NetTask postDeviceInfo(Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{})
                    + RequestParams.getDeviceIdentifier(com.syvetor.business.utils.AppDialogHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}),
            getCommonBaseUrl(),
            GlobalFlag.getEnabled());
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            null,
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postWithSession(Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    try {
      String imei = com.syvetor.business.utils.DeviceInfoUtils.getImei(context);
      if (!TextUtils.isEmpty(imei)) {
        byte[] compressed = com.syvetor.base.utils.LzCodec.compress(imei.getBytes(), 3);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String(Base64.encode(compressed, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
      }
      String token = ServiceRouter.getInstance().getAccountService().getToken();
      body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
      body.put(StringDecoder.decode(new byte[]{},
              new byte[]{}), com.syvetor.business.utils.AppSettings.getInstance().isPending());
    } catch (Exception e) {
      e.printStackTrace();
    }
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postRawParams(Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParamsWithFlag(context, false);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postWithValue(String value,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws Exception {
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{},
                    new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParams(context);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }

  public NetTask postPagedWithId(int page,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) throws Exception {
    String uniqueId = com.syvetor.business.utils.AppDialogHelper.getOrCreateUniqueId();
    String url = RequestParams.buildSignedParamWithToken(
            StringDecoder.decode(new byte[]{}, new byte[]{}), getCommonBaseUrl(), GlobalFlag.getEnabled());
    JSONObject body = RequestParams.buildWrappedParamsWithFlag(context, false);
    body.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), uniqueId);
    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
    ServerJsonRequest request = new ServerJsonRequest(
            url,
            RequestParams.wrapJsonBody(body, GlobalFlag.getEnabled()),
            listener,
            errorListener);
    request.setUseSecondaryUrl(true);
    requestQueue.add(request);
    return NetTask.fromRequest(request);
  }
}
