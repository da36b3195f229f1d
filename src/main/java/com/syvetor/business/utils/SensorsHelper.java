/*
 * Wraps the Sensors Data analytics SDK. initSensorsData picks a server URL from the environment
 * and channel, starts the SDK, and registers properties that are attached to every later event. It
 * then writes device profile data and records an install. The other methods work through the SDK's
 * shared instance, so they expect initSensorsData to have run first. setProfile is the single path
 * for profile writes: it stamps each write with the current time and then either sets the values
 * once or overwrites them.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppKeys;
import unnamed.ChannelUtils;
import unnamed.GlobalFlag;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class SensorsHelper {
    public static final String defaultServerUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 初始化神策数据采集sdk
     */

    public static void initSensorsData(Application application) {

        String server_url;
        // Any environment other than the release one gets the first URL. Release builds are then
        // split by channel, so a channel that isNormalChannel rejects gets the third URL.
        String serverEnv = RequestParams.getUserToken(GlobalFlag.getEnabled());
        if (!AppKeys.releaseEnv.equals(serverEnv)) {
            server_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isNormalChannel()) {
            server_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            server_url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(server_url);
        // 全埋点配置：启动与退出事件
        saConfigOptions.setAutoTrackEventType(3).enableLog(GlobalFlag.getEnabled());
        if (!AppSettings.getInstance().isNotifyDisabled()) {
            saConfigOptions.disableDataCollect();
        }
        // The SDK is started before any sharedInstance() call below, so the super properties,
        // profile writes and install event all reach the configured instance.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        try {
            // Super properties are merged into every later event. If building them throws, the
            // catch drops them silently, and startup still goes on to the profile and install
            // steps.
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.keySuffix);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtils.getChannel(application));
            // Two version values are sent: the installed package's version code, read at runtime,
            // and the constant from AppKeys.
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.versionCode);
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }
        trackDeviceInfo(application);
        trackInstall();
    }

    /**
     * Reads AppKeys.keySuffix rather than the runtime channel. Returns false when the suffix
     * starts with either of two prefixes or equals one of three exact codes, and true otherwise.
     */
    private static boolean isNormalChannel() {
        String channelCode = AppKeys.keySuffix;
        if (channelCode.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelCode.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channelCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
            return false;
        return true;
    }


    /**
     * 追踪设备信息
     */
    public static void trackDeviceInfo(Context application) {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        String channelCode = ChannelUtils.getChannel(application);
        // 没有用户id时使用渠道号
        String sensorsUniqueId;
        // TextUtils.isEmpty treats both null and an empty string as missing, so a user without an
        // id is profiled under the channel code instead.
        if (TextUtils.isEmpty(userId)) {
            sensorsUniqueId = channelCode;
        } else {
            sensorsUniqueId = userId;
        }
        // Identity fields go through set-once, so the first values written stay. The second block
        // overwrites on every call, which keeps the version code and the runtime flag current.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.keySuffix);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppKeys.productCode);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorsUniqueId);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RuntimeCheck.isReflectiveFlagSet());
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户端事件
     */
    public static void trackEvent(final String eventName, final JSONObject data) {
        // The event is sent to the SDK regardless of the flag. The block below only mirrors it to
        // the local log, and a JSON failure there is ignored without affecting the tracked event.
        SensorsDataAPI.sharedInstance().track(eventName, data);
        if (GlobalFlag.getEnabled()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(jsonObject.toString()));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Writes only the user id as a set-once profile property, so an id already stored in the
     * profile is not replaced by a later call.
     */
    public static void setProfileOnce(String userId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        // Called at the end of initSensorsData, after the SDK has started.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 允许WebView被神策SDK进行可视化分析
     */
    public static void showWebView(DWebView webView) {
        // A null view is ignored, so callers need no check of their own.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 设置用户属性
     *
     * @param once       设为true表示只能设置一次
     */
    public static void setProfile(JSONObject properties, boolean once) {
        // A null map returns before any SDK call, so nothing is recorded, not even the timestamp.
        if (properties == null) {
            return;
        }
        try {
            // The timestamp key is added to the caller's own object, so passing the same
            // JSONObject twice replaces its timestamp with the newer time.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentDateTimeText());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 占位代码
     */
    public static void doNothing() {
    }
}
