/*
 * Runs Alipay authorization in two stages: authenticate asks the main service for authorization
 * info, and the response handler decodes it, runs the Alipay SDK's AuthTask and reduces the result
 * to one outcome of success, cancel or failure. The auth string sits in a nested JSON object as
 * Base64 text of LzCodec-compressed bytes. Those bytes are decompressed and read as UTF-8 before
 * being passed to authV2. Every outcome in this class goes through the notify helpers, which skip
 * a null callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * The first three are compared with getResultStatus, and the RESULT_STATUS_ pair with
     * getResultCode, in handleAuthResult.
     */
    private static final String RESULT_SUCCESS = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String RESULT_CANCEL = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String RESULT_FAILURE = StringDecoder.decode(new byte[] {}, new byte[]{});
    private static final String RESULT_STATUS_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String RESULT_STATUS_OK = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String RESULT_STATUS_ERROR = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String EXTRA_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Returns as soon as the request is issued, and the outcome arrives later through the response
     * or error lambda. An exception while issuing the request is caught and turned into a failure,
     * so the callback still hears back.
     */
    public static void authenticate(Activity activity, AlipayAuthCallback alipayCallback) {
        try {
            ServiceRouter.getInstance().getMainService().requestAlipayAuthInfo(
                    response -> handleAuthResult(alipayCallback, activity, response),
                    error -> notifyError(alipayCallback, error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(alipayCallback, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Each branch ends after exactly one notify call. A missing nested object or an empty auth
     * string fails before the SDK is touched.
     */
    private static void handleAuthResult(AlipayAuthCallback callback, Activity activity, JSONObject result) {
        JSONObject jsonObject = result.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + result.toString());
        if (jsonObject == null) {
            notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        String authInfo = jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        jsonObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (TextUtils.isEmpty(authInfo)) {
            notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // Flag 0 is Base64.DEFAULT, and malformed Base64 makes Base64.decode throw
        // IllegalArgumentException out of this method.
        byte[] decode = LzCodec.decompress(Base64.decode(authInfo, 0));
        String decodedAuthInfo = new String(decode, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + decodedAuthInfo);
        AuthTask authTask = new AuthTask(activity);
        // authV2 returns the SDK's raw result map, which AuthResult wraps for the status, result
        // code, auth code and user id read below.
        Map<String, String> authV2 = authTask.authV2(decodedAuthInfo, true);
        AuthResult authResult = new AuthResult(authV2, true);
        String resultStatus = authResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + authResult.getAuthCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + authResult.getUserId());
        // Success needs both the status and the result code to match. Otherwise the cancel,
        // failure and error checks below run in that order, and the first match wins.
        if (TextUtils.equals(resultStatus, RESULT_SUCCESS) && TextUtils.equals(authResult.getResultCode(), RESULT_STATUS_OK)) {
            // A success that lacks either the auth code or the user id is still a failure, since
            // AlipayAuthBean is built from both.
            if (TextUtils.isEmpty(authResult.getAuthCode()) || TextUtils.isEmpty(authResult.getUserId())) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            notifySuccess(callback, new AlipayAuthBean(authResult.getAuthCode(), authResult.getUserId()));
            return;
        }
        if (TextUtils.equals(resultStatus, RESULT_CANCEL)) {
            notifyCancel(callback);
            return;
        }
        if (TextUtils.equals(resultStatus, RESULT_FAILURE)) {
            notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[]{}));
            return;
        }
        if (TextUtils.equals(authResult.getResultCode(), RESULT_STATUS_ERROR)) {
            notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        // Any other combination of status and code lands here as a failure.
        notifyFailure(callback, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * getMessage can be null, so the callback may receive a null message.
     */
    private static void notifyError(AlipayAuthCallback callback, VolleyError volleyError) {
        notifyFailure(callback, volleyError.getMessage());
    }

    private static void notifySuccess(final AlipayAuthCallback callback, final AlipayAuthBean authBean) {
        if (callback != null) {
            callback.onSuccess(authBean);
        }
    }

    private static void notifyCancel(final AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private static void notifyFailure(final AlipayAuthCallback callback, final String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
