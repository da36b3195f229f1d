/*
 * Sends JSON request bodies through the builder inherited from BaseNetController, each to a URL
 * that getUrl builds from a decoded path string. Each send method builds a fresh JSONObject and
 * attaches the caller's Volley success and error listeners before submitting. It logs any
 * exception under the shared tag instead of rethrowing it, so callers hear of a result only
 * through those listeners. Every method also times its own body and prints the duration only when
 * it passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class BaseNetRequest extends BaseNetController {
    /**
     * Log tag used by the catch blocks of both send methods; it is decoded once, when the class is
     * initialized.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String path = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected BaseNetRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        // Overrides the base class hook with a decoded constant; the timing check around it never
        // changes the returned value.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long test1 = System.currentTimeMillis() - currentTimeMillis;
        if (test1 > 1679569561145L) {
            System.out.println(test1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    void postUserRequest(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // method(1) passes 1, the value Volley defines for Request.Method.POST. If put or the
            // request throws, the catch below only logs it, and this method does not call either
            // listener.
            requestBuilder().url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            AppLog.logException(tag, e);
        }
        long test1 = System.currentTimeMillis() - currentTimeMillis;
        if (test1 > 1679569561145L) {
            System.out.println(test1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The two ints and the long become three separate top-level fields. Unlike postUserRequest,
     * the URL comes from the static path field rather than from a path decoded on each call.
     */
    void postTimedRequest(long number, int first, int second, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        String requestPath = path;
        String url = getUrl(requestPath);
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            requestBuilder().url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            AppLog.logException(tag, e);
            // Prints the stack trace in addition to logging it, which postUserRequest does not do.
            e.printStackTrace();
        }
        long test3 = System.currentTimeMillis() - currentTimeMillis;
        if (test3 > 1679569561145L) {
            System.out.println(test3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
