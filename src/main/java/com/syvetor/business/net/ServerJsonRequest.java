/*
 * Sends a Volley JSON request whose response body is gunzipped and parsed, then checked against a
 * status object before it reaches the caller's listener. deliverResponse passes the response on
 * only when the status code is 1 and the debug flag is 0; any other status becomes a
 * CommonServerError built by buildServerError and goes to the error listener. Requests and
 * responses are logged through AppLog and CrashLogWriter, with extra logging when GlobalFlag is
 * enabled.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalFlag;
import unnamed.LogUtil;

/**
 * 服务请求
 */
public class ServerJsonRequest extends JsonObjectRequest {

    /**
     * Same value as Volley's Request.Method.POST.
     */
    public static final int METHOD_POST = 1;

    private String requestUrl;
    /**
     * Text of the JSON body, kept only for logging, so errors can be traced to the request that
     * caused them.
     */
    private String requestBody;
    /**
     * Chooses which content-type prefix getBodyContentType uses; only create sets it to true.
     */
    private boolean useSecondaryUrl = false;


    public ServerJsonRequest(int method, String requestUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, jsonRequest, listener, errorListener);
        this.requestUrl = requestUrl;
        this.requestBody = jsonRequest != null ? jsonRequest.toString() : new JSONObject().toString();
        applyRetryPolicy();
    }

    public ServerJsonRequest(String requestUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(requestUrl, jsonRequest, listener, errorListener);
        this.requestUrl = requestUrl;
        // This null check runs after super, so the empty object is used only for the stored text
        // and the log, not for the body Volley sends.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        AppLog.verbose(jsonRequest.toString());
        applyRetryPolicy();
    }

    public static ServerJsonRequest create(String requestUrl, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest result;
        result = new ServerJsonRequest(requestUrl, jsonRequest, listener, errorListener);
        result.setUseSecondaryUrl(true);
        return result;
    }

    /**
     * 设置重试策略
     */
    private void applyRetryPolicy() {
        // A 10 second timeout, no retries and a backoff multiplier of 0, so a slow request fails
        // once and is not resent.
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                0));
    }

    public void setUseSecondaryUrl(boolean useSecondaryUrl) {
        this.useSecondaryUrl = useSecondaryUrl;
    }

    @Override
    public String getBodyContentType() {
        if (useSecondaryUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always read as gzip text, whatever the response headers say; any read or
            // JSON failure becomes a ParseError for the error listener.
            String jsonString = FileUtils2.readGzipText(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Reads the code and message from status, shows the message as a toast when the code is 4, and
     * puts the raw status text into the error's message. The error argument is stored as the
     * status, while errorCode comes from the status object; deliverResponse passes the same code
     * for both.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject response, JSONObject status, int error) {
        int errorCode = status.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = status.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.showToast(AppDialogHelper.getApplication(), errorMessage);
        }

        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + status.toString());
        serverError.setStatus(error);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(errorMessage);

        if (GlobalFlag.getEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMessage + "   " + url);
        }

        // The full response goes to the crash log on every server error, whatever GlobalFlag says.
        CrashLogWriter.getInstance().logJson(url, requestBody, response);
        return serverError;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        try {
            AppLog.verbose(response.toString());
            // getJSONObject throws when the status object is missing, which lands in the catch and
            // is delivered as a ParseError.
            JSONObject status = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String debugKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            int errorCode = status.optInt(codeKey);
            // 隐藏的键相同时（本构建中都为空）状态里没有单独的调试标记
            int isDebugVersion = debugKey.equals(codeKey) ? 0 : status.optInt(debugKey, 0);
            // For example, code 1 with debug flag 0 reaches the listener, while code 4 goes to
            // buildServerError, which also shows its message as a toast.
            if (errorCode == 1 && isDebugVersion == 0) {
                super.deliverResponse(response);
            } else {
                super.deliverError(buildServerError(requestUrl, requestBody, response, status, errorCode));
            }
            if (GlobalFlag.getEnabled()) {
                // Only values above 500 are logged; optInt gives 0 when the field is missing, so
                // such responses are never logged here.
                int processTime = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (processTime > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + processTime + "   " + getUrl());
                }
            }
            // Runs after delivery, for successes and server errors alike.
            CrashLogWriter.getInstance().logWithLevel(requestUrl, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            // Calling super skips this class's deliverError override, so parse errors raised here
            // get none of its extra logging.
            super.deliverError(new ParseError(e));
        }
    }


    @Override
    public void deliverError(VolleyError error) {
        // Errors from Volley itself arrive here, while server-status errors from deliverResponse
        // call super directly and bypass this logging.
        super.deliverError(error);
        if (GlobalFlag.getEnabled()) {
            // The format string takes three arguments in order: URL, request body and error text.
            String tip = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, error.toString());
            LogUtil.log((Object) tip);
            CrashLogWriter.getInstance().logError(requestUrl, tip);
        }
    }
}
