/*
 * Network controller for ad events, built on the shared base controller. getFunName supplies the
 * function name the base uses. postJson resolves a URL from the base host plus two fixed path
 * segments and sends a JSON body with the given callbacks. The constructor is protected, so
 * instances come from this package, such as the reporter.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AdEventRequest extends com.telmeno.core.base.net.BaseNetController {

    private final  String path = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected AdEventRequest(Context context) {
        super(context);
    }

    /**
     * Name reported to the base controller, decoded again on each call.
     */
    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    protected void postJson(JSONObject js , Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = com.telmeno.core.base.net.NetUrlUtils.getUrl(getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // method(1) is Volley's POST. The request is built and started in one chain.
        requestBuilder().url(url).json(js).success(successListener).fail(errorListener).method(1).build().request();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	protected void postEvent(int event, String module, String sceneId, String slotId, String reason, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
