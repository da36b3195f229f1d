/*
 * Sends JSON POST requests through one lazily built OkHttp client and reports the results through
 * Volley-style listeners. postJson starts from a shared request-header JSON, adds a timestamp and
 * an encoded copy of that JSON, and sends the result as a single header. It wraps params under one
 * key and encodes them as the body. The enqueued callback runs off the main thread, decodes the
 * reply and sorts it into success, server error, null body or parse failure. Each listener call is
 * posted to the main thread through ThreadPoster, and logSuccess and logFailure print details only
 * when AppLog debugging is on.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpClientHelper {
    /**
     * Tag used for every AppLog call in logSuccess and logFailure.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared client, created on the first getHttpClient call and reused after that.
     */
    private static OkHttpClient httpClient;

    /**
     * Builds the client once, with a 30-second connect timeout, retry on connection failure and an
     * event-listener factory from TimingEventListener, then returns the cached instance on later
     * calls.
     */
    public static OkHttpClient getHttpClient() {
        long currTime = System.currentTimeMillis();
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient client = builder.connectTimeout(30L, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
            httpClient = client;
        }
        OkHttpClient okHttpClient = httpClient;
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return okHttpClient;
    }

    /**
     * Sends an asynchronous POST to url and returns at once. listener gets the object under a
     * decoded key of the reply when its error code is 0, and errorListener gets every other
     * outcome. Both are called on the main thread, and a null listener is skipped.
     */
    public static void postJson(Context context, String url, JSONObject params,
                                com.android.volley.Response.Listener<JSONObject> listener,
                                com.android.volley.Response.ErrorListener errorListener
    ) {
        long currTime = System.currentTimeMillis();
        // Starts from the shared request-header JSON for this context, and every field added below
        // goes into that same object.
        JSONObject firstParams = com.telmeno.core.base.net.RequestHeaders.build(context);
        try {
            // The timestamp is put in first, so the encoded copy made on the next step includes
            // it.
            firstParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The header JSON is encoded as it stands, and that encoded string is then stored back
            // into the same object. The sent header therefore carries both the plain fields and
            // their encoded form.
            String json = com.telmeno.core.encode.EncodeUtils.encodeJson(firstParams);
            firstParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (org.json.JSONException e) {
        }

        // A JSONException from the puts above is swallowed, so the header is sent with whatever
        // fields were added before it. This string is also what the notify and log helpers receive
        // as their url argument.
        String headerJson = firstParams.toString();
        Headers.Builder headers = new Headers.Builder();
        // addUnsafeNonAscii lets the header value contain non-ASCII characters, which OkHttp's
        // plain add would reject.
        headers.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
        Request.Builder builder = new Request.Builder().url(url).headers(headers.build());

        // With null params no body is set, so the request keeps Request.Builder's default GET
        // method.
        if (params != null) {
            // params is nested under a single key of a new wrapper object instead of being sent as
            // it is.
            JSONObject p = new JSONObject();
            try {
                p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The wrapper's JSON string is encoded before sending, and the media type is parsed
            // from a decoded string.
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), com.telmeno.core.encode.EncodeUtils.encodeBody(p.toString())));
        }

        Request request = builder.build();
        // enqueue delivers the callback on an OkHttp worker thread, which is why every listener
        // call below is posted to the main thread.
        getHttpClient().newCall(request).enqueue(new Callback() {
            // Handles network and I/O failures. When errorListener is null, the failure is not
            // reported anywhere.
            @Override
            public void onFailure(Call call, IOException e) {
                long currTime = System.currentTimeMillis();
                if (errorListener != null) {
                    ThreadPoster.runOnMainThread(() -> {
                        notifyFailure(call, headerJson, params, e,errorListener);
                    });
                }
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Logs the failure, then passes only the exception message inside a new VolleyError;
            // the IOException itself is not attached as a cause.
            private static void notifyFailure(Call call, String url, JSONObject params, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                long currTime = System.currentTimeMillis();
                logFailure(call, url, params, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // OkHttp calls this for any HTTP status, including non-2xx ones. The code never checks
            // the status, so only the decoded JSON's error code decides success or failure.
            @Override
            public void onResponse(Call call, Response response) {
                long currTime = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body, which is then decoded and parsed. A
                        // failure in any of these steps jumps to the catch block below.
                        JSONObject responseBody = new JSONObject(com.telmeno.core.encode.EncodeUtils.decodeBody(body.string()));
                        // optInt returns 0 when the key is missing or not numeric, so a reply
                        // without an error code is treated as success.
                        int errorCode = responseBody.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadPoster.runOnMainThread(() -> {
                                    notifySuccess(call, headerJson, params, responseBody, listener);
                                });
                            }
                        } else {
                            // A non-zero code becomes a server-error object carrying that code and
                            // the reply's message text. For example, code 5 with its message
                            // reaches errorListener as that object rather than as a ParseError.
                            String errorMsg = responseBody.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(errorMsg);
                            if (errorListener != null) {
                                ThreadPoster.runOnMainThread(() -> {
                                    notifyServerError(call, headerJson, params, responseBody, errorListener, error);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException. The stack trace is copied onto the ParseError so
                        // it points at this spot.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError err = new com.android.volley.ParseError(e);
                        err.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadPoster.runOnMainThread(() -> {
                                notifyNullBodyError(call, headerJson, params, e, errorListener, err);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Read failures, decode errors and JSON parse errors all land here. The stack
                    // trace is printed only in debug mode, but the caller is told in every case.
                    if (AppLog.isDebugEnabled()) {
                        e.printStackTrace();
                    }
                    // Wraps the caught exception in a ParseError and copies its stack trace, so
                    // errorListener sees where the failure started.
                    VolleyError err = new com.android.volley.ParseError(e);
                    err.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadPoster.runOnMainThread(() -> {
                            notifyParseError(call, headerJson, params, e, errorListener, err);
                        });
                    }
                }
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Logs first, then passes the listener the object stored under a decoded key of the
            // reply. optJSONObject gives null when that key is missing or not an object, so the
            // listener can receive null.
            private static void notifySuccess(Call call,
                                              String url,
                                              JSONObject params,
                                              JSONObject responseBody,
                                              com.android.volley.Response.Listener<JSONObject> listener) {
                long currTime = System.currentTimeMillis();
                logSuccess(call, url, params, responseBody);
                JSONObject output = responseBody.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onResponse(output);
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Logs through logSuccess because a well-formed reply did arrive, even though the
            // caller is told the request failed.
            private static void notifyServerError(Call call,
                                                  String url,
                                                  JSONObject params,
                                                  JSONObject responseBody,
                                                  com.android.volley.Response.ErrorListener errorListener,
                                                  StarbabaServerError error) {
                long currTime = System.currentTimeMillis();
                logSuccess(call, url, params, responseBody);
                errorListener.onErrorResponse(error);
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Logs with the NullPointerException, then hands errorListener the ParseError built in
            // onResponse.
            private static void notifyNullBodyError(Call call,
                                                  String url,
                                                  JSONObject params,
                                                  NullPointerException e,
                                                  com.android.volley.Response.ErrorListener errorListener, VolleyError err) {
                long currTime = System.currentTimeMillis();
                logFailure(call, url, params, e);
                errorListener.onErrorResponse(err);
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            // Logs with the original exception, then passes the prepared ParseError to
            // errorListener.
            private static void notifyParseError(Call call,
                                                 String url,
                                                 JSONObject params,
                                                 Exception e,
                                                 com.android.volley.Response.ErrorListener errorListener, VolleyError err) {
                long currTime = System.currentTimeMillis();
                logFailure(call, url, params, e);
                errorListener.onErrorResponse(err);
                long stamp1 = System.currentTimeMillis();
                if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only when debug logging is on, prints the request method and URL, the params, the header
     * JSON passed in as url, and the full reply. These lines are framed by decoded marker lines,
     * two before and one after.
     */
    private static void logSuccess(Call call,
                                   String url,
                                  JSONObject params,
                                  JSONObject responseBody) {
        long currTime = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();

            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +  request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());

            // A null params is printed as an empty string so that toString is never called on
            // null.
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +  (params == null ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Uses the same layout as logSuccess, except that it prints the exception message in place of
     * the reply.
     */
    private static void logFailure(Call call,
                                   String url,
                                   JSONObject params,
                                   Exception e) {
        long currTime = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long stamp1 = System.currentTimeMillis();
        if (stamp1 - currTime > 1679569561349L)System.out.println((stamp1 - currTime)+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
