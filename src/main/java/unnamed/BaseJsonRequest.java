/*
 * Sends one JSON POST per call and delivers the parsed result or the error message through a
 * RequestCallback. Subclasses supply two StringCipher hooks. The request cipher transforms the
 * outgoing text before it is wrapped under a single key. The response cipher transforms the whole
 * reply before fastjson turns it into T. T is read at runtime from the subclass's generic
 * superclass, so each concrete request must extend its parent with a concrete type argument.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CallbackHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRequest<T> {
    /**
     * Returns as soon as the request is queued. The result arrives later through deliverResponse
     * or deliverError, which the listeners below attach. The content is expected to be a JSON
     * string, such as fastjson output.
     */
    void requestData(Context context, String url, String content, RequestCallback<T> callback) {
        long _st = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        JSONObject jsonObject = buildRequestBody(content);
        // Method code 1 is the value Volley's Request.Method uses for POST.
        NetRequest.requestBuilder(context).url(url).method(1).json(jsonObject).success((Response.Listener<JSONObject>) response -> deliverResponse(callback, response)).fail((Response.ErrorListener) error -> deliverError(callback, error)).build().request();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With a null callback the reply is only logged and never parsed. Otherwise every reply counts
     * as success, even when parsing yields null.
     */
    private void deliverResponse(RequestCallback callback, JSONObject response) {
        long _st = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        if (callback != null) {
            T value = parseResponse(response);
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (value == null? StringDecoder.decode(new byte[]{}, new byte[]{}): value));
            CallbackHelper.notifySuccess(callback, value);
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message is passed on, and it can be null, for example for a timeout with no
     * detail.
     */
    private static void deliverError(RequestCallback callback, VolleyError error) {
        long _st = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        if (callback != null) {
            CallbackHelper.notifyFailure(callback, error.getMessage());
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returning null sends the content unchanged. It is called twice per request, so it should
     * return the same cipher each time.
     */
    protected abstract StringCipher getRequestCipher();

    /**
     * Returning null makes parsing use the reply text as received.
     */
    protected abstract StringCipher getResponseCipher();

    /**
     * The whole content, transformed or not, becomes one string value under a single key. If put
     * fails, the exception is printed and an empty object is sent.
     */
    private JSONObject buildRequestBody(String requestContent) {
        long _st = System.currentTimeMillis();
        String encryptedContent = getRequestCipher() != null ? getRequestCipher().transform(requestContent) : requestContent;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Serialises the full reply to text, transforms it and parses it again. It returns null for a
     * null reply, or when the transformed text is not a valid JSON object.
     */
    private JSONObject decryptResponse(JSONObject response) {
        long _st = System.currentTimeMillis();
        if (response == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561296L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String responseString = response.toString();
        String decryptedData = getResponseCipher() != null ? getResponseCipher().transform(responseString) : responseString;
        JSONObject decryptedJson = null;
        try {
            decryptedJson = new JSONObject(decryptedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decryptedJson;
    }

    /**
     * Yields null when decryption fails or no entity type can be found. fastjson then maps the
     * reply's fields onto that type.
     */
    private T parseResponse(JSONObject response) {
        long _st = System.currentTimeMillis();
        JSONObject decryptedResponse = decryptResponse(response);
        Class<T> type = getResponseType();
        T data = null;
        if (decryptedResponse == null) {
            long _et = System.currentTimeMillis() - _st;
            if (_et > 1679569561296L) {
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (type != null) {
            data = JSON.parseObject(decryptedResponse.toString(), getResponseType());
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    // 从子类声明的泛型父类中取出实体类型
    private Class<T> getResponseType() {
        long _st = System.currentTimeMillis();
        Class<T> entityClass = null;
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            // The direct superclass must be parameterized, or this cast throws outside the try.
            // Only the immediate parent is checked, so a grandchild class must declare the
            // argument itself.
            Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            try {
                // For GameAccountLoginApi the argument is GameAccountLoginResponse. For a bare
                // PublicKeyJsonRequest it is a type variable, so the cast fails and null is
                // returned.
                entityClass = (Class<T>) actualTypeArguments[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561296L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entityClass;
    }
}
