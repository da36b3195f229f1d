/*
 * Builds the strings and JSON bodies sent with the app's HTTP requests. The sign-string builders
 * join a key, the caller's params, decoded separators, a type, a brand flag and the current time.
 * The key comes from NetConfig: a non-empty environment replaces the default host when useBrand is
 * true. buildRequestParams gathers app, device, account and ad-identifier fields into one
 * JSONObject and ends with a lowercase digest over the key suffix, device identifier, timestamp
 * and decoded parts. The wrap methods nest bodies under decoded keys, and several values switch on
 * GlobalFlag.getEnabled().
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DigestHelper;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppKeys;
import unnamed.ChannelUtils;
import unnamed.FontScaleManager;
import unnamed.GlobalFlag;
import unnamed.ServiceRouter;
import unnamed.UrlConstants;

public class RequestParams {

    public static String buildSignedParam(int type, String params, boolean useBrand) {
        final String key = getUserToken(useBrand);
        return buildSignedParamRaw(type, params, key, useBrand);
    }
    
    public static String buildSignedParamForChannel(int type, String params, boolean useBrand) {
        final String key = getUserType(useBrand);
        return buildSignedParamRaw(type, params, key, useBrand);
    }

    public static String buildSignedParamWithDevice(int type, String params, boolean useBrand) {
        final String key = getFallbackKey(useBrand);
        return buildSignedParamRaw(type, params, key, useBrand);
    }
    
    /**
     * The output is: key, params, two decoded pieces, type, a decoded piece, 1 when useBrand is
     * false or 0 when it is true, a decoded piece, a literal "0", a decoded piece, then the
     * current millis. For example, type 3 with useBrand true places "3" and later "0" and "0". The
     * time is read on every call, so two calls with equal inputs give different strings.
     */
    public static String buildSignedParamRaw(int type, String params, String key, boolean useBrand){
        return key + params
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!useBrand ? 1 : 0)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0" + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * buildSignedString appends its token argument before its params argument, so the result here
     * is the user key, then this method's params, then its token.
     */
    public static String buildSignedParamWithToken(String token, String params, boolean useBrand) {
        return buildSignedString(getUserToken(useBrand), token, params, useBrand);
    }

    /**
     * Same tail as buildSignedParamRaw but without a type field: the brand flag (1 or 0), a
     * literal "0" and the current millis, each behind a decoded piece.
     */
    public static String buildSignedString(String key, String params, String token, boolean useBrand) {
        return key + token + params
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!useBrand ? 1 : 0)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * The environment value is called with isEmpty directly, so NetConfig must not return null for
     * it; an empty environment keeps the default host.
     */
    public static String getUserToken(boolean useBrand) {
        String key = NetConfig.getInstance().getDefaultHost();
        if (useBrand) {
            String token = NetConfig.getInstance().getEnvironment();
            if (!token.isEmpty()) {
                key = token;
            }
        }
        return key;
    }

    public static String getDefaultStatus(boolean useBrand) {
        return getUserToken(useBrand);
    }
    
    /**
     * Starts from UrlConstants.defaultType. Only when useBrand is true and the environment is
     * non-empty is it compared with three decoded substrings. The first one it contains picks the
     * matching decoded type; with no match the default stays.
     */
    public static String getUserType(boolean useBrand) {
        String type = UrlConstants.defaultType;
        if (useBrand) {
            String token = NetConfig.getInstance().getEnvironment();
            if (!token.isEmpty()) {
                if(token.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                else if (token.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return type;
    }
    
    /**
     * Works like getUserToken, except that an environment equal to one decoded value is first
     * swapped for another decoded value before the emptiness check.
     */
    public static String getAccountKey(boolean useBrand) {
        String key = NetConfig.getInstance().getDefaultHost();
        if (useBrand) {
            String token = NetConfig.getInstance().getEnvironment();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                token = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!token.isEmpty()) {
                key = token;
            }
        }
        return key;
    }

    /**
     * Returns the same decoded value whatever useBrand is.
     */
    public static String getFallbackKey(boolean useBrand) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String prefixWithToken(String url, boolean useBrand) {
        return getUserToken(useBrand) + url;
    }

    /**
     * Null when the router has no account service; otherwise the service's own token, which may
     * itself be null.
     */
    public static String getAccountToken() {
        IAccountService accountRouterService = ServiceRouter.getInstance().getAccountService();
        return accountRouterService != null ? accountRouterService.getToken() : null;
    }

    public static String getRouterAccountInfo(Context context) {
        IAccountService accountRouterService = ServiceRouter.getInstance().getAccountService();
        return null;
    }
    public static String getRouterAccountDetail(Context context) {
        IAccountService accountRouterService = ServiceRouter.getInstance().getAccountService();
        return null;
    }
    /**
     * Equivalent to buildRequestParams(context, false, true): the encrypted identifier field is
     * sent, the raw identifier field is not.
     */
    public static JSONObject buildBaseParams(Context context) {
        return buildParams(context, false);
    }

    public static JSONObject buildParams(Context context, boolean useAid) {
        return buildRequestParams(context, useAid, true);
    }

    /**
     * A null context gives an empty object. A JSONException stops filling and returns the fields
     * added so far. The raw identifier field needs both useAid and useSourceInfo to be true.
     */
    public static JSONObject buildRequestParams(Context context, boolean useAid, boolean useSourceInfo) {
        JSONObject params = new JSONObject();

        if (context != null) {
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getNetworkType());
                if (useAid && useSourceInfo) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                if (useSourceInfo) {
                    try {
                        // If AES encryption throws, the same key carries the plain identifier
                        // instead, so the field is present either way.
                        String aesAid = AESUtils.encrypt(getDeviceIdentifier(context));
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aesAid);
                    } catch (Exception ex) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(context));
                // Unlike getAccountToken, this dereferences the account service without a check.
                // The router must therefore have one registered, since the resulting exception is
                // not a JSONException and is not caught here.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRouter.getInstance().getAccountService().getUserId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.keySuffix);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneName());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getTimeZoneId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfoUtils.getScreenSize(context));
                if (getRouterAccountDetail(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRouterAccountDetail(context));
                }
                if (getRouterAccountInfo(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRouterAccountInfo(context));
                }
                // With org.json, putting a null value removes the key, so this field is simply
                // absent when no token is available.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfoUtils.getNetworkType(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unnamed.DeviceInfoUtils.getChannel(context));
                // OAID and CDID are each added only when non-null, so a request can carry none,
                // one or both.
                MdidInfo info = AdCoreManager.getMdidInfo();
                if (info != null) {
                    if (info.getOaid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getOaid());
                    }
                    if (info.getCdid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCdid());
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), FontScaleManager.getInstance().getScale(AppDialogHelper.getApplication().getResources()));
                // The same ts value is sent as a field and fed into the digest below, so the two
                // always agree.
                final long ts = System.currentTimeMillis();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts);
                // client signature: lowercased digest over the fields below
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(AppKeys.keySuffix);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With useSourceInfo false the identifier is left out of the digest input, while
                // the decoded separators around it stay in place.
                if (useSourceInfo){
                    sb.append(getDeviceIdentifier(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(ts);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String clientAuth = DigestHelper.digest2(sb.toString()).toLowerCase();

                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clientAuth);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
    
    /**
     * Only when GlobalFlag is enabled can a non-empty stored property override the Android ID; an
     * empty or missing property falls back to the Android ID.
     */
    public static String getDeviceIdentifier(Context context){
        if (GlobalFlag.getEnabled()) {
            String token = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(token)) {
                return token;
            }
        }
        return DeviceInfoUtils.getAndroidId(context);
    }

    /**
     * The envelope holds three fields: the first is 0, the second is 0 on success and 1 on
     * failure, and the third is data. If a put throws, the bare data is returned instead, so
     * callers can receive either shape.
     */
    public static JSONObject wrapJsonBody(JSONObject data, boolean success) {
        JSONObject response = new JSONObject();
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            int resCode = success ? 0 : 1;
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resCode);
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    /**
     * Same envelope as wrapJsonBody, built on OrderedJsonObject.
     */
    public static OrderedJsonObject wrapOrderJsonBody(OrderedJsonObject data, boolean success) {
        OrderedJsonObject response = new OrderedJsonObject();
        try {
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            int resCode = success ? 0 : 1;
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resCode);
            response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    public static JSONObject buildWrappedParams(Context context) {
        return buildWrappedParamsWithFlag(context, true);
    }

    /**
     * Nests the buildRequestParams result under one decoded key with useAid false, so the raw
     * identifier field is never included. On a JSONException an empty wrapper is returned.
     */
    public static JSONObject buildWrappedParamsWithFlag(Context context, boolean useSourceInfo) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildRequestParams(context, false, useSourceInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * Picks the key with GlobalFlag as useBrand. It keeps the params, separators, type and time of
     * buildSignedParamRaw but has no brand-flag or literal "0" fields.
     */
    public static String buildTimestampedSign(int type, String params) {
        return getUserToken(GlobalFlag.getEnabled())
                + params
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Appends a decoded piece plus the current millis only when the URL lacks a decoded marker, so
     * repeated calls don't stack timestamps. A null URL comes back unchanged.
     */
    public static String appendTimestamp(String url) {
        if (url != null && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url += StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * This check and the two below compare the current key, resolved with GlobalFlag as useBrand,
     * against one decoded value each.
     */
    public static boolean isTypeOne() {
        String key = RequestParams.getUserToken(GlobalFlag.getEnabled());
        return key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTypeTwo() {
        String key = RequestParams.getUserToken(GlobalFlag.getEnabled());
        return key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTypeThree() {
        String key = RequestParams.getUserToken(GlobalFlag.getEnabled());
        return key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sent as the first field of buildRequestParams. With GlobalFlag disabled it returns
     * AppKeys.versionCode; with it enabled, it returns the limit saved in AppSettings.
     */
    public static int getNetworkType() {
        if (!GlobalFlag.getEnabled()) {
            return AppKeys.versionCode;
        } else {
            return AppSettings.getInstance().getSavedLimit();
        }
    }

    public static int getUnsetValue(Context context) {
        return -1;
    }
}
