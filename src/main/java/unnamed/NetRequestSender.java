/*
 * Builds and posts JSON requests for user and coin operations, each to a URL that getUrl builds
 * from a decoded path. The simple calls put the user id and counts straight into the body. The
 * operate calls instead build an inner JSON object holding a rounded amount and a fresh value from
 * nextNonce, AES-encrypt its text, and send the ciphertext as the body's only field. The nonce
 * field is the only mutable state, shared by all operate calls on one instance. Every method
 * prints and swallows its exceptions, and each times itself, printing only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class NetRequestSender extends BaseNetController {

    /**
     * Seeded from the wall clock plus a UUID hash code. That hash is an int and may be negative,
     * so two instances created in the same millisecond are unlikely to start from the same value.
     */
    private long nonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    /**
     * Adds the current System.nanoTime to the stored nonce and returns the new sum, so every call
     * changes it: a nonce of 1000 with a nanoTime of 500 stores and returns 1500. The long
     * addition wraps silently on overflow.
     */
    private long nextNonce() {
        long startTime = System.currentTimeMillis();
        long nextNonce = nonce += System.nanoTime();
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        if (timeUsed > 1679569561146L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextNonce;
    }

    protected NetRequestSender(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1679569561146L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sends an empty JSON object as the body, so only the decoded path tells the operations apart.
     */
    public void postRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBuilder().url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1679569561146L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * org.json's put removes the key when the value is null, so a null userId sends an empty
     * object.
     */
    public void postWithData(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            requestBuilder().url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postOperate(String userId, int operateType, Double operateAmount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operateType);
            // A null amount leaves the field out entirely. Otherwise the amount goes as a string
            // with exactly three decimals, so 2.5 becomes "2.500".
            if (operateAmount != null) {
                dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(operateAmount).toString());
            }
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // Every operate call draws a new nonce, so two otherwise identical operations still
            // produce different plaintexts.
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            // Writes the unencrypted payload to the verbose log before it is encrypted.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dataJson.toString());
            // The whole inner object is encrypted as one string and becomes the only field of the
            // outer body.
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(dataJson.toString()));
            // Uses NetRequest.requestBuilder with the inherited context, not the inherited
            // requestBuilder() used by the unencrypted methods.
            NetRequest.requestBuilder(context).url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            // A failure anywhere in the try, including during encryption, is only printed. The
            // error listener is not called from here, and nothing is sent if the failure comes
            // before request().
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same encrypted layout as postOperate, with extra descriptive fields. The fields are
     * put in a different order from the parameters, which changes nothing because JSON object keys
     * are unordered.
     */
    public void postDetailedOperate(String userId, int actionType, Double amountOperate, String detailDesc, Double score, String featName, String pos, String extraInfo, String extInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            if (amountOperate != null) {
                dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(amountOperate).toString());
            }
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailDesc);
            // The score is sent as a plain number, not as a rounded string like the amount. A NaN
            // or infinite score makes put throw JSONException, which the catch swallows, so no
            // request is sent.
            if (score != null) {
                dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), score.doubleValue());
            }
            // String fields go in unchanged, and any that are null are dropped by put rather than
            // sent as JSON null.
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), featName);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extInfo);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pos);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + dataJson.toString());
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(dataJson.toString()));
            NetRequest.requestBuilder(context).url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the same payload as postOperate but without the verbose log of the plaintext.
     * doubleValue unboxes the amount explicitly, after the null check.
     */
    public void postEncryptedOperate(String userId, int operateType, Double operateAmount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject dataJson = new JSONObject();
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operateType);
            if (operateAmount != null) {
                dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(operateAmount.doubleValue()).toString());
            }
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            dataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(dataJson.toString()));
            NetRequest.requestBuilder(context).url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long test7 = System.currentTimeMillis() - currentTimeMillis;
        if (test7 > 1679569561146L) {
            System.out.println(test7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unencrypted: type and userId are top-level body fields, and no nonce is added.
     */
    public void postWithCount(String userId, int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String result = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            requestBuilder().url(result).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the same body shape as postWithData and postQuery, but through
     * NetRequest.requestBuilder(context) instead of the inherited builder.
     */
    public void postPlain(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String result = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            NetRequest.requestBuilder(context).url(result).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postQuery(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis;
        currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            requestBuilder().url(url).json(requestBody).success(listener).fail(errorListener).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long test2 = System.currentTimeMillis() - currentTimeMillis;
        if (test2 > 1679569561146L) {
            System.out.println(test2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the exact binary value of the double, not its shortest decimal text, so an input
     * that looks like a tie at the fourth decimal may round down; 1.23456 gives 1.235. The 4
     * passed to setScale is BigDecimal.ROUND_HALF_UP. The operate methods pass a Double that is
     * auto-unboxed here, which is why they check for null first.
     */
    public BigDecimal roundToScale(double input) {
        long startTime = System.currentTimeMillis();
        // three decimal places, rounding half up
        BigDecimal bDecimal = new BigDecimal(input).setScale(3, 4);
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1679569561146L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bDecimal;
    }
}
