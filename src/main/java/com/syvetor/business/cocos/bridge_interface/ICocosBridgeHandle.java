/*
 * Declares the calls a Cocos game page makes through a DSBridge JavaScript bridge, and provides
 * static helpers that implementations can delegate to. Each call takes its arguments as a
 * JSONObject whose fields are read under keys from StringDecoder.decode. Results go back either as
 * a returned JSON string or through a CompletionHandler. The helpers hold no state of their own:
 * the loading dialog is handed in and handed back, so the caller owns it between calls. sGetItem,
 * sSetItem and sRemoveItem build their preference keys the same way, so together they read, write
 * and delete the same entries.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.NotchScreenHelper;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ApkFileCache;
import com.syvetor.business.download.update.DelegatingDownloadFactory;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.PluginDownloadPaths;
import com.syvetor.business.utils.ActivityTracker;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApkDownloader;
import unnamed.AppExecutor;
import unnamed.DownloadConfig;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.MainThread;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public interface ICocosBridgeHandle {

    /**
     * 关闭页面
     */
    void close(JSONObject args);

    /**
     * 显示广告View
     */
    void showAdView(JSONObject args);

    /**
     * 加载广告View
     */
    void loadAdView(JSONObject args);

    /**
     * 隐藏广告View
     */
    void hideAdView(JSONObject args);

    /**
     * 监听onBackpressed事件
     */
    void enableOnBackpressed(JSONObject args);

    /**
     * 显示广告
     */
    void showAd(JSONObject args);

    /**
     * 监听onResume,onPause事件
     */
    void enableOnResumeOnPause(JSONObject args);

    /**
     * 判断是否可以关闭广告
     */
    boolean isCloseAd(JSONObject args);

    /**
     * 通过浏览器打开URL
     */
    void openByBrowser(JSONObject args, CompletionHandler completionHandler);

    /**
     * 获取网络状态
     */
    String getNetworkState(JSONObject args);

    /**
     * 是否加载sdk
     */
    void getLaunchStatus(JSONObject args, CompletionHandler handler);

    /**
     * 异步获取网络状态
     */
    void getNetworkStateCompletionHandler(JSONObject args, CompletionHandler handler);

    /**
     * 获取SharedPreferences
     */
    String getItem(JSONObject args);

    /**
     * 保存SharedPreferences
     */
    boolean setItem(JSONObject args);

    /**
     * 删除SharedPreferences
     */
    void removeItem(JSONObject args);

    /**
     * 显示Loading
     */
    void showLoading(JSONObject options);

    /**
     * 隐藏Loading
     */
    void hideLoading(JSONObject options);

    /**
     * 获取刘海高度
     */
    double notchHeight(JSONObject options);

    /**
     * 获取用户信息
     */
    String userInfo(JSONObject args);


    String getPheadString(JSONObject args);

    /**
     * 下载
     */
    void downloadApk(JSONObject args);

    void loadAdSdk(JSONObject args, CompletionHandler completionHandler);

    void toast(JSONObject args);

    void launch(JSONObject args);

    void vibrate(JSONObject args);

    String saveDateForCompress(JSONObject jsonObject);

    void showNoNetworkDialog(JSONObject args, CompletionHandler completionHandler);

    void downloadedApkFileList(JSONObject args, CompletionHandler completionHandler);

    boolean isAppInstall(JSONObject args);

    void downloadApkByProgressRate(JSONObject args, CompletionHandler completionHandler);


    /**
     * The handler is completed only from the main service's dialog callback, and always with an
     * empty JSON object. If that callback never runs, the JavaScript side gets no result.
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler handler) {
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(context, () -> {
            handler.complete(new JSONObject().toString());
        });
    }

    /**
     * Asks IntentUtils2.openUri to open the URL and reports whether it succeeded as a boolean
     * field. A JSONException is caught before complete(), so the handler is completed even then,
     * possibly with an empty object.
     */
    static void sOpenByBrowser(Context context, JSONObject args, CompletionHandler completionHandler) {
        String url = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            boolean result = IntentUtils2.openUri(context, url);
            if (result) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(jsonObject.toString());
    }

    /**
     * Builds a one-field JSON string. The value stays the empty literal when the device is not
     * connected, or when the network type matches none of the listed cases and falls to default.
     */
    static String sGetNetworkState() {
        String res = "";
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_2G:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_ETHERNET:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    res = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Returns silently for null args or an empty message. The toast is posted to the main thread
     * because toasts must be shown from the UI thread, and it uses the Application rather than an
     * Activity as its context.
     */
    static void sTosat(JSONObject args) {
        if (args == null) return;
        String message = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        MainThread.post(
                () -> {
                    ToastUtils.makeToast(AppDialogHelper.getApplication(), message, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * The route string is parsed as a URI and handed to ARouter. navCallback is used only when the
     * flag field is true, and otherwise it is ignored. Exceptions from building or navigating are
     * caught and printed, so a bad route never reaches the bridge caller as an exception.
     */
    static void sLaunch(JSONObject args, NavCallback navCallback) {
        if (args == null) return;
        String route = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isNeedCallBack = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(route)) return;
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(route));
            if (isNeedCallBack) {
                // Passes no context, so the navigation result is reported only through
                // navCallback.
                postcard.navigation(null, navCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The requested key gets a decoded prefix, the same one sSetItem and sRemoveItem use, so
     * bridge-stored values live under their own prefixed names. A missing key field makes
     * optString return "", which leaves only the prefix. A missing default field gives "".
     */
    static String sGetItem(JSONObject args) {
        String key = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultString = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        Application application = AppDialogHelper.getApplication();
        SharedPrefsHelper Prefs = SharedPrefsHelper.getDefaultPrefs(application);
        return Prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultString);
    }

    /**
     * A missing value field is stored as "". The boolean returned to JavaScript is whatever
     * commit2() reports.
     */
    static boolean sSetItem(JSONObject args) {
        String key = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String newValue = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Application application = AppDialogHelper.getApplication();
        SharedPrefsHelper editor = SharedPrefsHelper.getDefaultPrefs(application);
        editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, newValue);
        return editor.commit2();
    }

    /**
     * Deletes the entry under the same prefixed key that sSetItem writes, so a later sGetItem for
     * that key falls back to its default.
     */
    static void sRemoveItem(JSONObject args) {
        Application application = AppDialogHelper.getApplication();
        SharedPrefsHelper editor = SharedPrefsHelper.getDefaultPrefs(application);
        String key = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        editor.remove2(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses the dialog passed in. When it is null, a new dialog is built on the Activity resolved
     * from the context, falling back to ActivityTracker's top Activity. The dialog is returned so
     * the caller can keep it. For example, a first call with null creates and returns a dialog,
     * and passing that dialog back on the next call shows it again instead of stacking a second
     * one. If no Activity is found, nothing is shown and null is returned.
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingV2Dialog, JSONObject args) {
        if (loadingV2Dialog == null) {
            Activity activityByContext = ActivityUtils.getActivityByContext(context);
            if (activityByContext == null) {
                activityByContext = ActivityTracker.getInstance().getTopActivity();
            }
            if (activityByContext != null) {
                loadingV2Dialog = new LoadingV2Dialog(activityByContext);
            }
        }

        if (loadingV2Dialog != null) {
            // Options are applied only when args is non-null. The defaults are an empty image URL
            // and a dialog that the back key cannot cancel.
            if (args != null) {
                String imageUrl = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean isCanBack = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingV2Dialog.setImageUrl(imageUrl);
                loadingV2Dialog.setCancelable(isCanBack);
            }
            loadingV2Dialog.show();
        }
        return loadingV2Dialog;
    }

    /**
     * Dismisses without discarding, so the same instance can be passed back to sShowLoading later.
     * A null dialog is ignored.
     */
    static void sHideLoading(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }

    /**
     * NotchScreenHelper reports pixels, and the value is converted to density-independent units
     * with rounding before it is returned.
     */
    static double sNotchHeight(Activity activity) {
        int px = NotchScreenHelper.getNotchHeight(activity);
        return ScreenUtils2.pxToDpRounded(px);
    }

    /**
     * Serialises whatever object the account service returns as the user session with fastjson, so
     * every field that object exposes reaches JavaScript.
     */
    static String sUserInfo() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserSession());
    }

    /**
     * Starts the download and returns without waiting, so nothing is reported back to the page.
     * The path provider, install creator and NoopUpdateTask are set on every call.
     */
    static void sDownloadApk(JSONObject args) {
        boolean isOnlyDownload = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String apkDownloadUrl = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // When no MD5 field is present, the current time in milliseconds takes its place, so two
        // such calls never carry the same value.
        String apkDownloadMd5 = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setOnlyDownload(isOnlyDownload);
        request.setUrl(apkDownloadUrl);
        request.setMd5(apkDownloadMd5);
        DownloadConfig config = DownloadConfig.create();
        config.setPathProvider(new PluginDownloadPaths());
        //不是仅仅下载apk
        if (!isOnlyDownload)
            config.setDownloadFactory(new NotificationDownloadFactory());
        config.setInstallCreator(new NotificationInstallCreator());
        config.setUpdateTask(new NoopUpdateTask());
        ApkDownloader.getInstance().download(request, config);
    }

    /**
     * Returns false for null args or an empty package name. Otherwise the result comes from
     * AppDialogHelper.checkPermission with the Application and that package name.
     */
    static boolean sIsAppinstall(JSONObject args) {
        if (args == null) return false;
        String packageName = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Application application = AppDialogHelper.getApplication();
        return AppDialogHelper.checkPermission(application, packageName);

    }

    /**
     * The handler stays open across several messages. onStart and onProgress send status 0 and 1
     * through setProgressData, which DSBridge delivers without ending the call. onComplete and
     * onError send 2 and -1 through complete(), which ends it. An empty URL returns before any
     * download starts, so that handler is never completed.
     */
    static void sDownloadApkByProgressRate(JSONObject args, CompletionHandler completionHandler) {
        String url = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The MD5 defaults to the URL itself, so repeated requests for one URL without an MD5
        // carry the same value.
        String md5 = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String fileName = args.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) return;
        DownloadRequest request = new DownloadRequest();
        request.setOnlyDownload(false);
        request.setUrl(url);
        request.setMd5(md5);
        DownloadConfig config = DownloadConfig.create();
        config.setPathProvider(new ApkFileCache(fileName));
        config.setUpdateTask(new NoopUpdateTask());
        config.setDownloadFactory(new DelegatingDownloadFactory(new DownloadListener() {
            @Override
            public void onProgress(long current, long total) {
                JSONObject jsonData = new JSONObject();
                // The division is done in double, so a zero total gives Infinity, or NaN when
                // current is also zero. Infinity takes the fixed-string branch because it is
                // greater than 1. NaN fails that test and is formatted. Example: current 512 and
                // total 2048 give 0.25, and 25.0 is passed to String.format.
                double intRate = (double) current / total;
                String strRate;
                if (intRate > 1) {
                    strRate = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    strRate = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), intRate * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                try {
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strRate);
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setProgressData sends this update while keeping the JavaScript callback open for
                // later updates.
                completionHandler.setProgressData(jsonData.toString());
            }

            @Override
            public void onStart() {

                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.setProgressData(jsonData.toString());

            }

            @Override
            public void onComplete(File downloadApkFile) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonData.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completionHandler.complete(jsonData.toString());

            }
        }));
        ApkDownloader.getInstance().download(request, config);
    }

    /**
     * Runs on AppExecutor so the directory listing and APK checks stay off the calling thread. For
     * each entry, the file name defaults to the URL, and the entry's cache directory is scanned
     * for ApkFileCache.apkFileName of that name. The original entry object is added to the result
     * only when a matching non-directory file passes AppUtils2.isValidApkFile. When the array
     * field is missing, the handler is never completed.
     */
    static void sDownloadApkFile(final JSONObject args, final CompletionHandler completionHandler) {
        JSONArray optJSONArray = args.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray != null) {
            final int length = optJSONArray.length();
            AppExecutor.getInstance().execute(() -> {
                try {
                    JSONArray marr = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(i);
                        String apkFileUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        String apkFileName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), apkFileUrl);
                        String apkFileDir = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final File downloadDir = ApkFileCache.getCacheRoot(apkFileDir);
                        File[] listFiles = downloadDir.listFiles();
                        if (listFiles != null) {
                            for (File file : listFiles) {
                                if (file.getName().equals(ApkFileCache.apkFileName(apkFileName)) && !file.isDirectory()) {
                                    String absolutePath = file.getAbsolutePath();
                                    if (AppUtils2.isValidApkFile(AppDialogHelper.getApplication(), absolutePath)) {
                                        marr.put(jSONObject);
                                    }
                                    // Stops after the first name match whether or not the file was
                                    // valid, because one directory cannot hold two files with the
                                    // same name.
                                    break;
                                }
                            }
                        }

                    }
                    JSONObject mJsonObject = new JSONObject();
                    mJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), marr);
                    completionHandler.complete(mJsonObject.toString());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            });
        }
    }

    /**
     * Adds a timestamp field to the caller's own JSONObject, compresses the JSON text with LzCodec
     * and Base64-encodes it without line breaks. If anything throws, the plain JSON text is
     * returned instead. It carries the timestamp if put() had already succeeded.
     */
    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] compressData = LzCodec.compress(jsonObject.toString().getBytes(), 3);
            byte[] base64 = Base64.encode(compressData, Base64.NO_WRAP);
            String base64Str = new String(base64, StandardCharsets.UTF_8);
            return base64Str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * args must be non-null. The duration defaults to 500 milliseconds, and vibrate(long) takes
     * milliseconds. Devices without vibration hardware are skipped.
     */
    static void sVibrate(JSONObject args) {
        int timeOut = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppDialogHelper.getApplication().getSystemService(Vibrator.class);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(timeOut);
        }
    }

}
