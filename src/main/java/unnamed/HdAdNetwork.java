/*
 * Network controller behind HdAdManager. postRequest appends its argument to a fixed prefix and
 * resolves that through the inherited getUrl. It then sends a GET carrying an empty JSON object,
 * with the caller's success and fail listeners attached. The base controller does the rest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class HdAdNetwork extends com.telmeno.core.base.net.BaseNetController {
    protected HdAdNetwork(Context context) {
        super(context);
    }

    /**
     * Returns the same constant on every call; the base controller reads it.
     */
    @Override
    protected String getFunName() {
        long tempTime = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561484L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Despite its name, url is a suffix: HdAdManager passes its extra value here, and it is joined
     * onto the prefix before getUrl resolves the full address.
     */
    protected void postRequest(String url, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long tempTime = System.currentTimeMillis();
        String reqUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

        // No parameters are ever added, so every request carries an empty JSON object.
        JSONObject params = new JSONObject();

        requestBuilder().url(reqUrl)
                .json(params)
                .success(successListener)
                .fail(errorListener)
                .method(Request.Method.GET)
                .build()
                .request();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561484L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
