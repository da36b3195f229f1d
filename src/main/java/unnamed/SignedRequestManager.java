/*
 * Singleton network client that posts JSON bodies to a signed URL on its host through the request
 * queue inherited from BaseNetClient. All three post methods follow one recipe. Each derives a
 * status string from GlobalFlag, signs it into the URL with a decoded path and getHost, builds the
 * common wrapped parameters from the context, and adds its own fields. It then wraps the body,
 * queues the request with the secondary-URL flag set, and returns a NetTask for it.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseNetClient;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SignedRequestManager extends BaseNetClient{
    private static SignedRequestManager instance;
    protected SignedRequestManager() {
        // The base client is built with the application object returned by AppDialogHelper.
        super(AppDialogHelper.getApplication());
    }

    /**
     * synchronized makes the lazy creation happen once even when the first calls come from several
     * threads.
     */
    public static synchronized SignedRequestManager getInstance() {
        if (instance == null) {
            instance = new SignedRequestManager();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetTask postWithSessionParam(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The same GlobalFlag value feeds the status, the URL signing and the body wrapping.
        String defaultStatus = RequestParams.getDefaultStatus(GlobalFlag.getEnabled());
        String url = RequestParams.buildSignedString(defaultStatus, StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), GlobalFlag.getEnabled());
        JSONObject wrappedParams = RequestParams.buildWrappedParams(context);
        int sessionStatus = AppSettings.getInstance().getIntPref();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+sessionStatus);
        // The session status is added only when it is positive. Zero or negative leaves the key
        // out.
        if (sessionStatus > 0) {
            wrappedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionStatus);
        }
        // The user id from the account service is put without an empty check. A null id removes
        // the key, as org.json does for null values.
        String uid = ServiceRouter.getInstance().getAccountService().getUserId();
        wrappedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        // The isPending result is added as one more field.
        wrappedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isPending());
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParams.wrapJsonBody(wrappedParams, GlobalFlag.getEnabled()), listener, errorListener);
        request.setUseSecondaryUrl(true);
        // The request is queued and answered later through the listeners. The returned NetTask
        // refers to this same request.
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }

    /**
     * Same as postWithSessionParam but without the session status, user id and pending fields.
     */
    public NetTask postPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String defaultStatus = RequestParams.getDefaultStatus(GlobalFlag.getEnabled());
        String url = RequestParams.buildSignedString(defaultStatus, StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), GlobalFlag.getEnabled());
        JSONObject wrappedParams = RequestParams.buildWrappedParams(context);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParams.wrapJsonBody(wrappedParams, GlobalFlag.getEnabled()), listener, errorListener);
        request.setUseSecondaryUrl(true);
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }

    public NetTask postWithSessionAndType(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String defaultStatus = RequestParams.getDefaultStatus(GlobalFlag.getEnabled());
        String url = RequestParams.buildSignedString(defaultStatus, StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), GlobalFlag.getEnabled());
        JSONObject wrappedParams = RequestParams.buildWrappedParams(context);
        // The caller's type is the only field added beyond the wrapped defaults.
        wrappedParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParams.wrapJsonBody(wrappedParams, GlobalFlag.getEnabled()), listener, errorListener);
        request.setUseSecondaryUrl(true);
        requestQueue.add(request);
        return NetTask.fromRequest(request);
    }
}
