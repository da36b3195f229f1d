/*
 * Connects JavaScript running in a dsbridge DWebView to native Android features. Each method
 * marked @JavascriptInterface can be called from the page; most take a JSONObject of arguments and
 * either return a value directly or answer later through a CompletionHandler. The web view and the
 * hosting WebHost are held only through weak references, so getContainer, getActivity and
 * getWebView can return null and most calls check before touching the host. UI work is handed to
 * MainThread, while a few calls run on a background thread or executor. Ad state lives here:
 * loadAdSdk and loadAdView lazily create the ad supports that showAd, showAdView, hideAdView and
 * the track calls rely on, and destory marks the object dead and releases cached ad workers.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvetor.base.utils.AesUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DigestHelper;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.NotificationUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.cocos.feed_display_support.AdDisplayCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedAdSupport;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.share.ShareManager;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SoftInputUtils;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.gdtcore.apk.GdtApkType;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppKeys;
import unnamed.CachedThreadExecutor;
import unnamed.ChannelUtils;
import unnamed.CallbackWrapper;
import unnamed.DownloadManagerHelper;
import unnamed.GlobalFlag;
import unnamed.LoginCallback2;
import unnamed.MainThread;
import unnamed.PageCallback;
import unnamed.PageEvent;
import unnamed.ServiceRouter;
import unnamed.StatusBarUtils3;
import unnamed.StoragePaths;
import unnamed.UsageTimer;
import unnamed.UserSession;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class BaseWebInterface implements ICocosBridgeHandle {

    /**
     * Dialog returned by ICocosBridgeHandle.sShowLoading; it is kept so that a later showLoading
     * can pass the previous instance back in, and so that hideLoading dismisses the same dialog
     * that was shown.
     */
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * At most one network listener is held per bridge: registerNetworkStatusChangedListener
     * unregisters the previous one before replacing it, and unregisterNetworkStatusChangedListener
     * removes whichever is current.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkStatusChangedListener;
    /**
     * Created lazily by either preloadAdDialog or showAdDialog and reused by both, so the view
     * preloaded with an ad URL is the same one later filled with data and dismissed by
     * closeAdDialog.
     */
    private AdDialogView mAdDialogView;
    /**
     * Tip overlay shown alongside a full-screen ad; showAd hides and replaces it before each new
     * ad, and destoryAdTipView hides it and clears the reference.
     */
    AdTipView mAdTipView;
    /**
     * The cover loading dialog most recently created by showCoverPageLoading; hideCoverPageLoading
     * dismisses it but leaves the reference in place.
     */
    private CoverPageLoadingDialog coverPageLoadingDialog;
    /**
     * Handler from the most recent onInputHeight call; it receives keyboard height updates as
     * progress data until offInputHeight completes it and sets the field to null.
     */
    private CompletionHandler inputHeightHandler;

    /**
     * Feed ad manager created on the first loadAdView call and bound to the host's
     * FeedAdContainerView; showAdView and hideAdView do nothing while it is still null.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    /**
     * Full-screen ad support created on the first loadAdSdk call; showAd returns early until it
     * exists, and the track calls consult it after the feed manager.
     */
    private FeedAdSupport mVideoAdSupport;

    /**
     * Set once by destory and never reset; ad, dialog and title bar calls check it, some inside
     * their posted runnables, so work queued before teardown does nothing once it runs.
     */
    protected boolean isDestory = false;
    /**
     * Weak so that the bridge does not keep the web view alive; destory additionally sets the
     * reference itself to null, after which getWebView always returns null.
     */
    protected WeakReference<DWebView> webViewReference;
    /**
     * Strong reference used for system services, toasts, dialogs and starting activities; destory
     * sets it to null, which is why several posted runnables test it before use.
     */
    protected Context mContext;
    protected WeakReference<WebHost> containerReference;
    /**
     * Ad workers keyed by string. destory destroys every non-null worker in this map and in
     * mAdWorkersForNative, then sets both maps and mAdLoaded to null.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * loadAdView returns early while this is true.
     */
    private boolean mAdLoading = false;

    /**
     * Stores the context directly but wraps the web view and the host in weak references, so the
     * caller must keep both alive for as long as the bridge should reach them.
     */
    public BaseWebInterface(Context context, DWebView webView, WebHost WebHost) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(WebHost);
    }

    /**
     * Returns null once the host has been collected; most callers in this class test the result
     * before using it.
     */
    protected WebHost getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    /**
     * Synchronous call whose return value goes straight back to the page: the request parameters
     * built by RequestParams.buildParams, serialised to a string. The argument is ignored.
     */
    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject arg) {
        return RequestParams.buildParams(mContext, true).toString();
    }

    @JavascriptInterface
    public void showSharePage(JSONObject arg) {
        // 分享页的路由在本宿主的路由表中找不到：按类打开，分享内容放在它读取的参数里
        Intent intent = new Intent(mContext, ShareActivity.class);
        // The whole argument object travels as one string extra, so ShareActivity receives exactly
        // the JSON the page sent, not selected fields.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), arg.toString());
        mContext.startActivity(intent);
    }

    /**
     * Reads the share type as an int, 0 when missing, and a nested share object, then configures
     * the ShareManager singleton with them and the host's web view title as the source. The
     * handler is completed once from whichever of onResult, onError or onCancel fires, always with
     * a JSON object from formatShareToChipJson; onStart sends nothing.
     */
    @JavascriptInterface
    public void share(JSONObject param, final CompletionHandler handler) {
        int sType = param.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        JSONObject shareJson = param.optJSONObject(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareJson.toString())
                .setShareType(sType).setSource(getContainer().getWebviewTitle())
                .shareWeb(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        // Only this path reports true; error and cancel both report false, so the
                        // page cannot tell a failed share from a cancelled one.
                        handler.complete(formatShareToChipJson(platform, true));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        handler.complete(formatShareToChipJson(platform, false));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                        handler.complete(formatShareToChipJson(platform, false));                    }
                });
    }

    /**
     * Builds a one-field JSON object holding the boolean result; the platform argument is not
     * written into it. A JSONException from put is only printed, which would leave an empty
     * object.
     */
    private String formatShareToChipJson(SHARE_MEDIA platform, boolean result) {
        //返回给cocos
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Takes its arguments like share but calls shareText; each outcome shows a long toast and
     * completes the handler with a fixed string instead of a JSON object.
     */
    @JavascriptInterface
    public void shareText(JSONObject param, final CompletionHandler handler) {
        int sType = param.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        JSONObject shareJson = param.optJSONObject(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        ShareManager.getInstance().setContext(mContext)
                .setShareJson(shareJson.toString())
                .setShareType(sType).setSource(getContainer().getWebviewTitle())
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        ToastUtils.makeToast(mContext,
                                StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                                Toast.LENGTH_LONG).show();

                        handler.complete(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        ToastUtils.makeToast(mContext,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                , Toast.LENGTH_LONG).show();

                        handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.makeToast(mContext,
                                StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                                Toast.LENGTH_LONG).show();

                        handler.complete(
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                });
    }

    /**
     * Decodes a required Base64 image and an optional second one into bitmaps and shares both.
     * When the first string is empty, nothing is shared and the handler is not completed. Any
     * exception during decoding or setup completes the handler with a message made of two fixed
     * strings around the exception text.
     */
    @JavascriptInterface
    public void sharePic(JSONObject param, final CompletionHandler handler){
        try {
            int sType = param.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            String imgBase64 = param.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));

            if(!TextUtils.isEmpty(imgBase64)) {

                // Base64.DEFAULT tolerates line breaks and padding, and
                // BitmapFactory.decodeByteArray returns null rather than throwing when the bytes
                // are not an image, so image may be null when it reaches shareImage.
                byte[] decode = Base64.decode(imgBase64, Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                String imgBase642 = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                // Stays null when the page sends no second image, and shareImage receives that
                // null.
                Bitmap image2 = null;
                if(!TextUtils.isEmpty(imgBase642)) {
                    decode = Base64.decode(imgBase642, Base64.DEFAULT);
                    image2 = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                }

                ShareManager.getInstance().setContext(mContext)
                        .setShareType(sType).setSource(getContainer().getWebviewTitle())
                        .shareImage(image, image2,new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {

                                //分享回掉
                                ToastUtils.makeToast(mContext,
                                        StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                        Toast.LENGTH_LONG).show();

                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                                ToastUtils.makeToast(mContext,
                                        StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})
                                        , Toast.LENGTH_LONG).show();

                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                                ToastUtils.makeToast(mContext,
                                        StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}),
                                        Toast.LENGTH_LONG).show();

                                handler.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
            }
        } catch (Exception e) {

            e.printStackTrace();

            handler.complete(StringDecoder.decode(new byte[]{},
                    new byte[]{})+ e.getMessage()
                    +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, so the host's UI method is
     * run through MainThread.postOrRun; the host is looked up inside the runnable because it may
     * be gone by then. The following show and hide methods follow the same pattern.
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.showLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.showLoadingDialog();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * A null argument is ignored, and a missing flag reads as false, which turns pull-to-refresh
     * off. The flag is read before posting so the runnable captures a final value.
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }
        final boolean enabled = param.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),false);
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.enablePullToRefresh(enabled);
                }
            }
        }, false);
    }

    /**
     * Same shape as enablePullToRefresh: a null argument does nothing, and a missing flag disables
     * reloading on login.
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }
        final boolean enabled = param.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),false);
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.enableReloadWhenLogin(enabled);
                }
            }
        }, false);
    }

    /**
     * Forwards a boolean, false when missing, telling the host whether page resume and pause
     * events should be enabled.
     */
    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject param) {
        if (param == null) {
            return;
        }

        final boolean enabled = param.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),false);

        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.enableOnResumeOnPause(enabled);
                }
            }
        }, false);
    }

    /**
     * Forwards a boolean, false when missing, to the host's enableOnBackPressed; a null argument
     * leaves the current setting unchanged.
     */
    @Override
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject param) {
        if (param == null) {
            return;
        }

        final boolean enabled = param.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),false);

        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.enableOnBackPressed(enabled);
                }
            }
        }, false);
    }

    /**
     * Asks the host to start a refresh; paired with onRefreshComplete, which the page calls when
     * its reload is done.
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.pullToRefresh();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * Unlike the surrounding host calls, this closes the host on the calling thread without going
     * through MainThread.
     */
    @Override
    @JavascriptInterface
    public void close(final JSONObject param) {
        WebHost webHost = getContainer();
        if (webHost != null) {
            webHost.close();
        }
    }

    /**
     * Both this and toast delegate to static helpers on ICocosBridgeHandle, so the logic is shared
     * with the other bridge implementations of that interface.
     */
    @Override
    @JavascriptInterface
    public boolean isAppInstall(JSONObject param) {
        return ICocosBridgeHandle.sIsAppinstall(param);
    }

    @Override
    @JavascriptInterface
    public void toast(final JSONObject param) {
        ICocosBridgeHandle.sTosat(param);
    }

    /**
     * Does nothing for a null argument or empty text. The clipboard service is fetched inside the
     * runnable, after checking that destory has not cleared mContext.
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }

        String text = param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        if (TextUtils.isEmpty(text)) {
            return;
        }

        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(ClipboardManager.class);
                clipboardManager.setText(text);
            }
        }, false);
    }

    /**
     * Answers with a one-field JSON object holding the clipboard's current text. If mContext was
     * cleared the runnable returns without completing the handler, and any exception is only
     * printed.
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject param, final CompletionHandler handler) throws JSONException {

        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                try {
                    final ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(ClipboardManager.class);
                    JSONObject data = new JSONObject();
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), clipboardManager.getText());

                    handler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, false);
    }

    /**
     * The whole argument is serialised and handed to the host unchanged; which buttons appear is
     * decided by the host's setActionButtons.
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.setActionButtons(param.toString());
                }
            }
        }, false);
    }

    /**
     * Navigation itself is done by ICocosBridgeHandle.sLaunch; when ARouter reports arrival at the
     * target, the current host is closed, so the launched page replaces this one.
     */
    @Override
    @JavascriptInterface
    public void launch(final JSONObject param) {
        ICocosBridgeHandle.sLaunch(param, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.close();
                }
            }
        });
    }

    /**
     * Every one of the eight visibility flags defaults to true, both when a key is missing and
     * when the argument is null, so an empty object or no argument shows all entries; only an
     * explicit false hides one.
     */
    @JavascriptInterface
    public void launchSettingPage(final JSONObject param) {
        SettingBean bean = new SettingBean();
        if (param != null) {
            bean.setShowPrivacy(param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) , true));

            bean.setShowUserTerm(param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));

            bean.setShowSDKList(param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), true));

            bean.setShowPermission( param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));

            bean.setShowRollback( param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));

            bean.setShowFeedback( param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));

            bean.setShowLogoutAccount( param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));

            bean.setShowPushMessage( param.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}),true));
        }

        com.telmeno.core.support.functions.SupportFunctions.openSettingPage(mContext, bean);
    }

    /**
     * Passes the previous dialog into the helper and stores whatever it returns, so repeated calls
     * work on one dialog instance. Nothing is shown when the host is gone.
     */
    @Override
    @JavascriptInterface
    public void showLoading(final JSONObject param) {
        if (getContainer() != null) {
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(getContainer().getActivity(), loadingV2Dialog, param);
        }
    }

    /**
     * Dismisses whatever showLoading stored; that is null if showLoading never ran, and the helper
     * receives that null.
     */
    @Override
    @JavascriptInterface
    public void hideLoading(final JSONObject param) {

        ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
    }

    /**
     * Binds a third-party account selected by a type string. For the first type, a missing access
     * permission answers at once with a failure object carrying code 0; otherwise weixinAuthorize
     * runs. The second type checks phone permission the same way before alipayAuthorize. Any other
     * type, or a null argument, returns without completing the handler.
     */
    @JavascriptInterface
    public void bind(JSONObject param, final CompletionHandler handler) {
        if (param == null) {
            return;
        }

        String thirdType = param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        if (thirdType.equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
            if (!AppDialogHelper.hasAccessPermission(mContext)) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));

                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(returnObj.toString());
                return;
            }

            weixinAuthorize(mContext, handler);
        } else if (thirdType.equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
            if (!AppDialogHelper.hasPhonePermission()) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));

                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(returnObj.toString());
                return;
            }
            alipayAuthorize(mContext, handler);
        }
    }

    /**
     * Two-step flow: the account service runs authorization and reports a PageEvent, then the main
     * service binds that event on the server. The handler gets exactly one reply per outcome: code
     * 1 from sendSuccess, or code 0 with a message after a bind error, an exception while binding,
     * a page failure, or onPageLoaded.
     */
    private void weixinAuthorize(final Context mContext, final CompletionHandler handler) {
        ServiceRouter.getInstance().getAccountService().authorizeWeixin(mContext, new PageCallback() {
            @Override
            public void onPageEvent(PageEvent event) {
                try {
                    ServiceRouter.getInstance().getMainService().bindWeixin(event,
                            response -> sendSuccess(handler, response),
                            error -> sendError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();

                    JSONObject returnObj = new JSONObject();
                    try {
                        returnObj.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        returnObj.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    handler.complete(returnObj.toString());
                }
            }

            // The server response is not copied into the reply; the page receives only the success
            // code 1.
            private static void sendSuccess(CompletionHandler handler, JSONObject response) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(returnObj.toString());
            }

            // Stores the Volley error message beside code 0; when the message is null,
            // JSONObject.put removes that key instead of storing null, so the page may see the
            // code alone.
            private static void sendError(CompletionHandler handler, VolleyError error) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), error.getMessage());
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }

            @Override
            public void onPageFailed(String error) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), error);
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }

            // Reaching onPageLoaded is treated as a final outcome and answered with code 0 and a
            // fixed message.
            @Override
            public void onPageLoaded() {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }
        });
    }

    /**
     * Mirrors weixinAuthorize: on authorization success the AlipayAuthBean is bound through the
     * main service and the reply carries code 1; bind errors, exceptions, failures and
     * cancellation all answer code 0 with a message.
     */
    private void alipayAuthorize(final Context mContext, final CompletionHandler handler) {

        ServiceRouter.getInstance().getAccountService().authorizeAlipay(mContext, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                try {
                    ServiceRouter.getInstance().getMainService().bindAlipay(authBean,
                            response -> sendSuccess(handler, response),
                            error -> sendError(handler, error));
                } catch (Exception e) {
                    e.printStackTrace();
                    JSONObject returnObj = new JSONObject();
                    try {
                        returnObj.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                                StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));

                        returnObj.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    handler.complete(returnObj.toString());
                }
            }

            private static void sendSuccess(CompletionHandler handler, JSONObject response) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(returnObj.toString());
            }

            private static void sendError(CompletionHandler handler, VolleyError error) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            error.getMessage());
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }

            @Override
            public void onFailure(String error) {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            error);
                    returnObj.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }

            @Override
            public void onCancel() {
                JSONObject returnObj = new JSONObject();
                try {
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    returnObj.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.complete(returnObj.toString());
            }
        });
    }

    /**
     * Always completes the handler with one numeric field: 0 for a null argument or an empty
     * package name, otherwise 1 or 0 depending on what AppUtils2.launchApp returns. The same
     * returnObj is filled on every path and each early path returns right after completing.
     */
    @JavascriptInterface
    public void launchApp(JSONObject param, final CompletionHandler handler) {

        JSONObject returnObj = new JSONObject();
        if (param == null) {
            try {
                returnObj.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(returnObj.toString());
            return;
        }

        String appPackageName = param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        if (TextUtils.isEmpty(appPackageName)) {
            try {
                returnObj.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(returnObj.toString());
            return;
        }

        boolean isOk = AppUtils2.launchApp(mContext, appPackageName);

        try {
            returnObj.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), isOk ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(returnObj.toString());
    }

    /**
     * Null when the host is gone; callers such as showCoverPageLoading and the status bar methods
     * check for that before posting work.
     */
    protected Activity getActivity() {
        WebHost webHost = getContainer();
        if (webHost != null) {
            return webHost.getActivity();
        }
        return null;
    }

    /**
     * Null both after destory, which drops the reference itself, and after the web view has been
     * collected.
     */
    protected DWebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    //reload页面
    @JavascriptInterface
    public void reload(JSONObject param) throws JSONException {
        // The host is looked up inside the posted runnable, not before posting, because it may
        // have been collected by the time the main thread runs it.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                WebHost container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * Takes two plain strings rather than a JSONObject. Returns early when mContext was cleared or
     * the second argument is blank after trimming; otherwise starts the download, posts a
     * notification that uses the URL as its title and in its text, and shows a toast.
     */
    @JavascriptInterface
    public void downloadFile(String url, String imgbase64) {
        if (mContext == null) {
            return;
        }

        if (imgbase64 == null || TextUtils.isEmpty(imgbase64.trim())) {
            return;
        }
        DownloadManagerHelper.getInstance(mContext).startDownload(url, imgbase64, null, false);
        AppUtils2.showNotification(R.mipmap.business_app_icon, mContext, url, url + StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // A toast needs a Looper thread, so it is shown directly when already on the main thread
        // and posted there from any other thread, such as the WebView's JavaScript thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeToast(mContext, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), Toast.LENGTH_LONG).show();

        } else {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(mContext, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * A null argument returns without completing; otherwise the argument's contents are not used.
     * Success answers with the session's access token and code 1, failure with code 0 only.
     */
    @JavascriptInterface
    public void login(JSONObject param,final CompletionHandler handler) {
        if (param == null) {
            return;
        }
        final ServiceRouter router = ServiceRouter.getInstance();
        router.getAccountService().login(new LoginCallback2() {
            @Override
            public void onSuccess(UserSession userSession) {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),userSession.accessToken);
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }

            @Override
            public void onFailure(String error) {

                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),0);
                    handler.complete(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reports the name and class of the last page recorded by PageTracker, plus the host's path id
     * only when the host exists and the id is non-empty, so the page must treat that field as
     * optional.
     */
    @JavascriptInterface
    public void getLastPageInfo(final JSONObject param, final CompletionHandler handler) {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), PageTracker.getInstance().getLastPageName());
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), PageTracker.getInstance().getLastPageClass());
                    WebHost webHost = getContainer();
                    if (webHost != null && !TextUtils.isEmpty(webHost.getPathId())) {
                        data.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), webHost.getPathId());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(data.toString());
            }
        }, false);
    }

    /**
     * 是否开启通知
     */
    @JavascriptInterface
    public void isNotificationEnabled(final JSONObject param, final CompletionHandler handler) throws JSONException {
        // The page is answered first with 1 or 0, then the same state is sent to SensorsData as a
        // tracked event holding the boolean; a JSONException from the first put propagates before
        // any reply is sent.
        final JSONObject data = new JSONObject();
        boolean enable = NotificationUtils.areNotificationsEnabled2(mContext);
        data.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), enable? 1 : 0);
        handler.complete(data.toString());

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), enable);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})
                    , properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开通知
     *
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(final JSONObject param) throws JSONException {
        // The argument is ignored; NotificationUtils decides which settings screen opens for
        // mContext.
        NotificationUtils.openNotificationSettings(mContext);
    }

    @JavascriptInterface
    public void savePicture(final JSONObject param) throws JSONException {
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                // The string is read inside the runnable and handed to Glide's load, so it may be
                // any source Glide can resolve, such as a URL. Once the bitmap is ready, the same
                // string is passed to saveImageToGallery, where its ending selects PNG or JPEG,
                // and a toast is shown.
                final String imageBase64 = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                if (mContext == null) {
                    return;
                }
                if (!TextUtils.isEmpty(imageBase64)) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(imageBase64)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImageToGallery(resource, imageBase64, true);
                                }
                            });
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void saveBase64Picture(final JSONObject param, final CompletionHandler handler) throws JSONException {
        // Decoding and saving run through MainThread.postToBackground, keeping the work off the
        // main thread. The reply's numeric field is 1 when the save call returns and 2 when
        // decoding or saving throws; an empty image string or a cleared context sends no reply at
        // all.
        MainThread.postToBackground(new Runnable() {
            @Override
            public void run() {
                final String imageBase64 = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                if (mContext == null) {
                    return;
                }
                final JSONObject data = new JSONObject();

                if (!TextUtils.isEmpty(imageBase64)) {

                    try {
                        byte[] decode = Base64.decode(imageBase64, Base64.DEFAULT);
                        Bitmap image = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                        // No toast is shown on this path; the page learns the outcome from the
                        // reply code instead.
                        saveImageToGallery(image, "", false);

                        data.put(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), 1);

                        handler.complete(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                        try {
                            data.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), 2);

                            handler.complete(data.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * Builds a file path from StoragePaths.audioDir and the current time in milliseconds, appends
     * one of two extensions depending on whether the url ends with a given suffix, PNG for a match
     * and JPEG otherwise, and passes path, timestamp and format to FileUtils. Example: if
     * currentTimeMillis returns 123456, the path is audioDir, a separator and 123456 followed by
     * the chosen extension.
     */
    private void saveImageToGallery(final Bitmap bitmap, final String url, boolean showToast) {
        if (mContext == null) {
            return;
        }

        // Two saves in the same millisecond produce the same path and timestamp.
        final String timestamp = "" + System.currentTimeMillis();
        //最终保存成功的路径
        final String audioPath = StoragePaths.audioDir + File.separator +
                timestamp;

        Bitmap.CompressFormat compressFormat;

        String pictureFilePath;
        if (url.endsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
            pictureFilePath = audioPath + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});

            //保存文件的格式
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {

            pictureFilePath = audioPath + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});

            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        FileUtils.saveImageToGallery(mContext, bitmap, showToast, pictureFilePath,
                timestamp, compressFormat);

    }

    /**
     * 用于唤起指定小程序
     *
     * @param param
     */
    @JavascriptInterface
    public void launchMini(final JSONObject param) throws JSONException {
        // The path is optional and only set on the request when non-empty; the mini program id
        // falls back to AppKeys.defaultMiniProgramId when its key is missing.
        String path = param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        String miniId = param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), AppKeys.defaultMiniProgramId);

        // The type defaults to 0 and is copied into miniprogramType unchanged.
        int mini_type = param.optInt(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),0);

        if (mini_type == 0) {
            mini_type = 0;
        }
        // A new IWXAPI is created on every call with AppKeys.wxAppId; sendReq hands the launch
        // request to the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppKeys.wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = mini_type;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }
        // A missing flag reads as false; the host's enableUploadAdSdkStatistic receives the value
        // on the main thread.
        final boolean enable = param.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),false);
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                WebHost container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(enable);
                }
            }
        }, false);
    }

    /**
     *  加载广告sdk 接口
     * @param param
     * @param handler
     */
    @Override
    @JavascriptInterface
    public void loadAdSdk(JSONObject param, final CompletionHandler handler) {
        // Returns without loading and without completing the handler when AppSettings reports
        // isSupported, when no activity is available, or when the argument is null.
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (param == null) {
            return;
        }
        MainThread.post(() -> {
            // The FeedAdSupport is created once, bound to the activity current at that moment, and
            // reused by later loads and by showAd.
            if (mVideoAdSupport == null) {
                mVideoAdSupport = new FeedAdSupport(getActivity());
            }
            try {
                // Forwards ad events to the page: close, click and failure go through sendResult,
                // while show is ignored. onFailed expects its data to be JSON text and drops the
                // event silently when parsing fails.
                BaseAdSupport adSupport = new BaseAdSupport() {
                    @Override
                    public void onShow(JSONObject data) {
                    }

                    @Override
                    public void onClose(JSONObject data) {

                        if (null != handler) {
                            sendResult(data, handler);
                        }
                    }

                    @Override
                    public void onClick(JSONObject data) {
                        if (null != handler) {
                            sendResult(data, handler);
                        }
                    }

                    @Override
                    public void onFailed(String data, AdWorker adWorker) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            if (null != handler) {
                                sendResult(obj, handler);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                // setAdWorker runs only after load returns, so any callback fired during load sees
                // a null adWorker and fillAdInfo adds nothing to that event.
                AdWorker adWorker = mVideoAdSupport.load(param, adSupport);
                adSupport.setAdWorker(adWorker);
            } catch (Exception e) {

            }
        });
    }

    /**
     * 加载广告信息流
     * @param param
     */
    @Override
    @JavascriptInterface
    public void loadAdView(JSONObject param) {
        // Each guard ends the call silently: a destroyed bridge, the loading flag, the isSupported
        // setting, a null argument, a missing host or a host without a feed container. The
        // callbacks created below do nothing, so the page gets no events from feed ads.
        if (isDestory) {
            return;
        }
        if (mAdLoading) {
            return;
        }
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (null == param) {
            return;
        }
        WebHost webHost = getContainer();
        if (webHost == null) {
            return;
        }
        FeedAdContainerView feedAdContainer = webHost.getFeedAdContainer();
        if (feedAdContainer == null) {
            return;
        }
        MainThread.post(() -> {
            // Created once per bridge with the first container seen; later calls reuse it even if
            // the host's container changes.
            if (mFeedAdDisplaySupport == null) {
                mFeedAdDisplaySupport = new FeedAdManager(feedAdContainer,
                        getActivity());
            }
            try {
                BaseAdSupport adSupport = new BaseAdSupport() {
                    @Override
                    public void onShow(JSONObject data) {

                    }

                    @Override
                    public void onClose(JSONObject data) {

                    }

                    @Override
                    public void onClick(JSONObject data) {

                    }

                    @Override
                    public void onFailed(String data, AdWorker adWorker) {

                    }
                };
                AdWorker adWorker = mFeedAdDisplaySupport.loadAd(param, adSupport);
                adSupport.setAdWorker(adWorker);
            } catch (Exception e) {

            }
        });
    }

    /**
     * Non-static inner class, so it can reach getWebView of the enclosing bridge. It keeps the
     * AdWorker that produced the ad so that fillAdInfo can add the ad source, slot id and ecpm to
     * every event it sends.
     */
    abstract class BaseAdSupport implements AdDisplayCallback {

        protected AdWorker adWorker;

        /**
         * Enriches the event, sends it as progress data so the JavaScript call stays open for
         * further events, and also pushes it into the page by loading a script that wraps the JSON
         * text between a fixed prefix and suffix. The same script is passed to
         * SensorsDataAutoTrackHelper.loadUrl2.
         */
        public void sendResult(JSONObject data,CompletionHandler handler){

            fillAdInfo(data);
            handler.setProgressData(data.toString());
            DWebView dWebView = getWebView();
            if (null != dWebView) {
                String js = StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                        + data.toString()
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{});
                dWebView.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(dWebView,js);
            }
        }

        public void setAdWorker(AdWorker adWorker) {
            this.adWorker = adWorker;
        }

        /**
         * Does nothing without a worker or loader. adSource stays null when the loader has no
         * source, and JSONObject.put with a null value removes that key rather than storing null.
         */
        public void fillAdInfo(JSONObject data) {
            if (null == adWorker) {
                return;
            }

            AdLoader loader = adWorker.getAdLoader();
            if (null == loader) {
                return;
            }

            String adSource = null;
            AdSource adSourceObj = loader.getSource();
            if (adSourceObj != null){
                adSource = adSourceObj.getSourceType();
            }
            String adslotID = loader.getPositionId();

            try {
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), adSource);
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), adslotID);
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), loader.getAdInfo().getEcpm());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JavascriptInterface
    public void showAd(JSONObject param) {
        // Needs the FeedAdSupport created by loadAdSdk; before that, or when isSupported is true
        // or the argument is null, it returns silently.
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (mVideoAdSupport == null) {
            return;
        }

        if (param == null) {
            return;
        }

        MainThread.post(() -> {
            try {
                // Any tip from an earlier ad is hidden first, so at most one AdTipView is held at
                // a time.
                destoryAdTipView();

                String adSlot = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                String adTip = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // A tip view is created only when a third field is non-empty; that field is passed
                // to setTip along with the slot and tip text.
                if (!TextUtils.isEmpty(param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})))) {
                    mAdTipView = new AdTipView(getActivity());
                    mAdTipView.setTip(adSlot, adTip, param.optString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})));
                }

                mVideoAdSupport.show(param);
                // After showing, the page is told about the slot with a step value of -1, using
                // the same injected-script pattern as sendResult.
                JSONObject stepInfo = new JSONObject();
                try {
                    stepInfo.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),adSlot);
                    stepInfo.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}),-1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView dWebView = getWebView();
                if (null != dWebView) {
                    String js = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + stepInfo.toString()
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{});
                    dWebView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView,js);
                }
            } catch (Exception e) {

            }
        });
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject param) throws JSONException {
        // The whole argument is passed to AdCoreManager as a JSON string.
        AdCoreManager.launchPage(mContext, param.toString());
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject param) throws JSONException {
        AdCoreManager.handleTarget(param.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{})));
    }

    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject param, final CompletionHandler handler) throws JSONException {
        // Applies the title bar settings to the host, then answers with two heights rounded to dp:
        // the status bar height and the app's action bar dimension. A null argument or a destroyed
        // bridge sends no reply.
        if (param == null) return;
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                WebHost webHost = getContainer();
                if (webHost != null) {
                    webHost.updateCoveredActionBar(param);
                }
                JSONObject data = new JSONObject();
                try {
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), ScreenUtils2.pxToDpRounded(DeviceInfoUtils.getStatusBarHeight(mContext)));
                    data.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), ScreenUtils2.pxToDpRounded(
                            mContext.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    handler.complete(data.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @Override
    @JavascriptInterface
    public void showAdView(JSONObject param) {
        // Acts only once loadAdView has created the feed ad manager; it then passes the argument
        // to updateLayout on the main thread, printing any exception.
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (isDestory) {
            return;
        }
        if (mFeedAdDisplaySupport != null && param != null) {
            WebHost webHost = getContainer();
            if (webHost == null) return;

            MainThread.post(() -> {
                try {
                    mFeedAdDisplaySupport.updateLayout(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void hideAdView(JSONObject param) {
        // Unlike showAdView, this checks neither isDestory nor the host before posting hideAd.
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (mFeedAdDisplaySupport != null && param != null) {
            MainThread.post(() -> {
                try {
                    mFeedAdDisplaySupport.hideAd(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    @JavascriptInterface
    public void preloadAdDialog(final JSONObject param) throws JSONException {
        // Creates or reuses the dialog view, attaches it to the current activity and starts
        // loading the ad URL, so showAdDialog later works with the same view.
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        if (param == null) {
            return;
        }
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                String adUrl = param.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

                if (mAdDialogView == null) {
                    mAdDialogView = new AdDialogView(getActivity());
                }
                mAdDialogView.attachTo(getActivity());
                mAdDialogView.loadAd(adUrl);

            }
        }, false);
    }

    @JavascriptInterface
    public void showAdDialog(final JSONObject param, final CompletionHandler handler) {
        // Parses the whole argument with fastjson into an AdDialogBean and completes the handler
        // with the result string from the button click. A parse or setup failure is only printed,
        // leaving the handler open.
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (isDestory) {
                    return;
                }
                try {
                    if (mAdDialogView == null) {
                        mAdDialogView = new AdDialogView(getActivity());
                    }
                    mAdDialogView.attachTo(getActivity());
                    AdDialogBean adDialogBean = JSON.parseObject(param.toString(), AdDialogBean.class);
                    mAdDialogView.setData(adDialogBean, new AdDialogView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(String result) {
                            JSONObject data = new JSONObject();
                            try {
                                data.put(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}), result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler.complete(data.toString());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void closeAdDialog(final JSONObject param) {
        // Dismisses the shared dialog view if one was created; the view is kept for reuse.
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (mAdDialogView != null) {
                    mAdDialogView.dismiss();
                }

            }
        }, false);
    }

    public void destory() {
        // The flag is set first so that posted work checking isDestory stops. Then the web view
        // reference and context are cleared, ShareManager is detached, workers in both ad maps are
        // destroyed and the maps nulled, and the tip view is hidden.
        isDestory = true;
        webViewReference = null;
        mContext = null;
        ShareManager.getInstance().clearContext();

        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (null != adWorker) {
                    adWorker.destroy();
                }
            }
            mAdWorkers = null;
        }
        mAdLoaded = null;
        destoryAdTipView();
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                if (null != adWorker) {
                    adWorker.destroy();
                }
            }
            mAdWorkersForNative = null;
        }
    }

    /**
     * Package-private and final; also called by showAd before each new ad, not only during
     * teardown.
     */
    final void destoryAdTipView() {
        if (mAdTipView != null) {
            mAdTipView.hide();
            mAdTipView = null;
        }
    }

    @Override
    @JavascriptInterface
    public void getLaunchStatus(JSONObject param, CompletionHandler handler) {
        // Wraps the handler in a CallbackWrapper and posts it on the default EventBus; the reply
        // comes from whichever subscriber receives that event.
        EventBus.getDefault().post(new CallbackWrapper(handler));
    }

    @Override
    @JavascriptInterface
    public String getNetworkState(JSONObject arg) {
        // Synchronous twin of getNetworkStateCompletionHandler; both use the same string from
        // sGetNetworkState.
        return ICocosBridgeHandle.sGetNetworkState();
    }


    @Override
    @JavascriptInterface
    public void getNetworkStateCompletionHandler(final JSONObject param, final CompletionHandler handler) {
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(final JSONObject param) {
        // Replaces any earlier listener so only one stays registered. On each change a one-field
        // object is set to false or true and pushed into the page by loading a script built around
        // its JSON text.
        if (networkStatusChangedListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
        }
        // Shared by both callbacks and overwritten on every change, so each push sends the latest
        // state.
        final JSONObject statusJson = new JSONObject();
        networkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

                try {
                    statusJson.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DWebView dWebView = getWebView();
                if (null != dWebView) {
                    String js = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + statusJson.toString()
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{});
                    dWebView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView,js);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    statusJson.put(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView dWebView = getWebView();
                    String js = StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                            + statusJson.toString()
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{});
                    dWebView.loadUrl(js);
                    SensorsDataAutoTrackHelper.loadUrl2(dWebView,js);
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(final JSONObject param) {
        // The field keeps pointing at the listener after this, so a later register unregisters it
        // again before replacing it.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusChangedListener);
    }

    @Override
    @JavascriptInterface
    public void openByBrowser(JSONObject param, final CompletionHandler handler) {
        // Delegates to the shared static helper with this bridge's context and handler.
        ICocosBridgeHandle.sOpenByBrowser(mContext, param, handler);
    }

    @Override
    @JavascriptInterface
    public void showNoNetworkDialog(JSONObject param, final CompletionHandler handler) {
        ICocosBridgeHandle.sShowNoNetworkDialog(mContext, handler);
    }

    @JavascriptInterface
    public void getStatusBarHeight(JSONObject param, final CompletionHandler handler) {
        // Reports the raw pixel height from BarUtils, unlike updateCoveredTitleBar and
        // notchHeight, which convert to dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete(data.toString());
    }

    // 读取数据，
    @Override
    @JavascriptInterface
    public String getItem(JSONObject arg) {
        return ICocosBridgeHandle.sGetItem(arg);
    }

    // 保存数据，
    @Override
    @JavascriptInterface
    public boolean setItem(JSONObject arg) {
        return ICocosBridgeHandle.sSetItem(arg);
    }

    // 清除单条数据，
    @Override
    @JavascriptInterface
    public void removeItem(JSONObject arg) {
        ICocosBridgeHandle.sRemoveItem(arg);
    }

    // 刘海屏高度，
    @Override
    @JavascriptInterface
    public double notchHeight(JSONObject arg) {
        double notchHeight = ICocosBridgeHandle.sNotchHeight(getActivity());
        // The status bar fallback applies only to builds whose AppKeys.keySuffix starts with a
        // given prefix, and only when the measured notch height is exactly 0.0.
        if (AppKeys.keySuffix.startsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) && notchHeight == 0.0) {
            // 取不到刘海高度时用状态栏高度代替
            return ScreenUtils2.pxToDpRounded(BarUtils.getStatusBarHeight());
        }
        return notchHeight;
    }

    // 用户信息，
    @Override
    @JavascriptInterface
    public String userInfo(final JSONObject param) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    @JavascriptInterface
    public boolean isCloseAd(JSONObject arg) {
        // The answer follows AppSettings.isFirstLaunch.
        return AppSettings.getInstance().isFirstLaunch();
    }

    // 下载apk，
    @Override
    @JavascriptInterface
    public void downloadApk(JSONObject arg) {
        ICocosBridgeHandle.sDownloadApk(arg);
    }

    // 下载进度，
    @Override
    @JavascriptInterface
    public void downloadApkByProgressRate(JSONObject param, final CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(param, handler);
    }

    // 下载完成的文件列表，
    @Override
    @JavascriptInterface
    public void downloadedApkFileList(JSONObject param, final CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(param, handler);
    }

    // saveDateForCompress
    @Override
    @JavascriptInterface
    public String saveDateForCompress(final JSONObject param) {
        return ICocosBridgeHandle.sSaveDateForCompress(param);
    }

    // 振动，
    @Override
    @JavascriptInterface
    public void vibrate(final JSONObject param) {
        ICocosBridgeHandle.sVibrate(param);
    }

    @JavascriptInterface
    public String value(JSONObject arg) {
        // Lowercases the id, places it between two fixed strings, digests the result with
        // DigestHelper.digest2 and lowercases the output, so ids that differ only in letter case
        // give the same value.
        String id = arg.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        return DigestHelper.digest2(StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + id.toLowerCase()
                + StringDecoder.decode(
                new byte[]{},
                new byte[]{})).toLowerCase();
    }

    @JavascriptInterface
    public void startPermissionRequest(JSONObject arg) {

        // A Handler built with no argument uses the Looper of the calling thread, so the
        // permission check is queued on that thread after the current message rather than run
        // inline.
        Handler permissionHandler = new Handler();
        permissionHandler.post(MustCheckPermissionActivity::checkPermission);
    }

    @JavascriptInterface
    public long getAppUserTime(JSONObject arg) {
        return UsageTimer.getInstance().getTotalTime();
    }

    //是否屏蔽广告
    @JavascriptInterface
    public boolean isSkipAd(JSONObject arg){
        // True when the install channel equals AppKeys.skipAdChannel, or when GlobalFlag is
        // enabled and a stored property parses as true. Boolean.parseBoolean accepts only the text
        // true in any letter case, so any other stored value counts as false.
        return TextUtils.equals(ChannelUtils.getChannel(AppDialogHelper.getApplication()), AppKeys.skipAdChannel)
                || (GlobalFlag.getEnabled() && Boolean.parseBoolean(
                PropertyStore.getInstance().getProperty(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},new byte[]{})
                        )));
    }

    //显示全屏loading，包括背景
    @JavascriptInterface
    public void showCoverPageLoading(JSONObject arg){
        if (getActivity() == null) {
            return;
        }
        // Text has a fallback default, cancelable defaults to true and cancelling on outside touch
        // to false. The dismiss and the new dialog are posted in that order, so the old dialog is
        // closed before its replacement is created.
        String text = arg.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
        boolean cancelable = arg.optBoolean(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                true);

        boolean outSideCancelAble = arg.optBoolean(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                false);

        if(coverPageLoadingDialog != null){
            MainThread.post(()->{
                coverPageLoadingDialog.dismiss();
            });
        }

        MainThread.post(()->{
            coverPageLoadingDialog = new CoverPageLoadingDialog(getActivity(),text,cancelable,outSideCancelAble);
            coverPageLoadingDialog.show();
        });

    }

    //隐藏全屏loading，包括背景
    @JavascriptInterface
    public void hideCoverPageLoading(JSONObject arg){
        // Dismisses but keeps the reference, so a later showCoverPageLoading dismisses it again
        // before creating a new one.
        if(coverPageLoadingDialog != null){
            MainThread.post(()->{
                coverPageLoadingDialog.dismiss();
            });
        }
    }

    @JavascriptInterface
    public boolean isNaturalChannel(JSONObject arg){
        // The answer follows AppSettings.isPending.
        return AppSettings.getInstance().isPending();
    }

    //退出登录
    @JavascriptInterface
    public void logout(final JSONObject param){
        // Passes the host's activity to AdCoreManager.logout, so it needs a live host.
        AdCoreManager.logout(getContainer().getActivity());
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject arg) throws JSONException {

        String data = "";

        return data;
    }

    /**
     * js监听键盘的高度
     *
     * @param handler
     */

    @JavascriptInterface
    public void onInputHeight(final JSONObject param, CompletionHandler handler) {
        // Only the latest handler is kept. The listener reads the field on every change, so once
        // offInputHeight sets it to null the updates stop even while the listener stays attached.
        inputHeightHandler = handler;
        SoftInputUtils.addSoftInputListener(getActivity(), h -> {
            if (inputHeightHandler != null) {
                // Each height is converted to dp and wrapped between two fixed strings before
                // being sent as progress data, which keeps the JavaScript call open for more
                // updates.
                inputHeightHandler.setProgressData(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                        + ScreenUtils2.pxToDpRounded(h) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                if (h == 0) {//键盘收起时隐藏导航栏
                    BarUtils.setNavBarVisibility(getActivity(), false);
                }
            }
        });
    }

    @JavascriptInterface
    public void offInputHeight(JSONObject param) {
        // Removes the listener from the activity window, then completes the pending handler once
        // with the current keyboard height, which unlike the progress updates is not passed
        // through pxToDpRounded, and clears it so a second call sends nothing.
        SoftInputUtils.removeSoftInputListener(getActivity().getWindow());
        if (inputHeightHandler != null) {
            inputHeightHandler.complete(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})
                    + SoftInputUtils.getKeyboardHeight(getActivity().getWindow())
                    + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            inputHeightHandler = null;
        }
    }

    @JavascriptInterface
    public String getPushInfo(JSONObject param) {
        // Parses the push info and returns it re-serialised, so only text that parses as a JSON
        // object is passed through; null or unparseable info falls back to a fixed string.
        String pushInfo = ServiceRouter.getInstance().getPushService().getPushInfo();
        if (pushInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(pushInfo);
                //包装一下
                return jsonObject.toString();
            } catch (Exception e) {

            }
        }

        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @JavascriptInterface
    public void showOpenOrInstallAppDialog(JSONObject param) {
        // Shows the install-or-open dialog and only logs which choice was checked or confirmed;
        // nothing is sent back to the page.
        com.telmeno.core.gdtcore.apk.OpenOrInstallDialog.show(new com.telmeno.core.gdtcore.apk.OpenOrInstallCallback() {
            @Override
            public void onChecked(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                }
            }

            @Override
            public void onConfirmed(GdtApkType.Type type) {
                switch (type) {
                    case INSTALL:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                    case OPEN:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                    case NO_APP:
                        LogUtils.log(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        break;
                }
            }
        });
    }

    /**
     * js调用接口，加密数据
     * @param param
     * @return
     */
    @JavascriptInterface
    public String et(JSONObject param){
        // Both fields must be non-empty and a user must be logged in with a non-empty userId;
        // otherwise, or when AesUtils throws, an empty string is returned. The user id and the
        // second field are passed to AesUtils together with the content.
        String content = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String isdn = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(isdn)){
            return "";
        }
        UserSession session =
                ServiceRouter.getInstance().getAccountService().getUserSession();
        if(session == null || TextUtils.isEmpty(session.userId)){
            return "";
        }
        try {
            return AesUtils.encrypt(content,session.userId,isdn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * js调用接口 解密数据
     * @param param
     * @return
     */
    @JavascriptInterface
    public String dt(JSONObject param){
        // Same checks as et, passing the same user id and second field to AesUtils.decrypt; any
        // failure returns an empty string, which the page cannot tell apart from an empty result.
        String content = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String isdn = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(isdn)){
            return "";
        }
        UserSession session =
                ServiceRouter.getInstance().getAccountService().getUserSession();
        if(session == null || TextUtils.isEmpty(session.userId)){
            return "";
        }
        try {
            return AesUtils.decrypt(content,session.userId,isdn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void showPackageInfo(JSONObject param) {
        // The activity is resolved from mContext with ActivityUtils.getActivityByContext and
        // handed to the main service.
        ServiceRouter.getInstance().getMainService().showPackageInfo(ActivityUtils.getActivityByContext(mContext));
    }

    @JavascriptInterface
    public void trackMGet(JSONObject param) {
        // Logs the argument, then offers it to the feed ad manager first and to the full-screen ad
        // support only when the first is absent or returns false.
        if(null == param) return;
        LogUtils.logWithTag(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(
                new byte[]{},
                new byte[]{})+param.toString());

        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackGet(param)) return;
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackGet(param)) return;
        }
    }

    @JavascriptInterface
    public void trackMPrepare(JSONObject param) {
        // Same routing as trackMGet: the feed ad manager gets the first chance, the full-screen
        // support only when the first is absent or returns false.
        if(null == param) return;
        LogUtils.logWithTag(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(
                new byte[]{},
                new byte[]{})+param.toString());

        if (mFeedAdDisplaySupport != null) {
            if (mFeedAdDisplaySupport.trackPrepare(param)) return;
        }

        if (mVideoAdSupport != null) {
            if (mVideoAdSupport.trackPrepare(param)) return;
        }
    }

    /**
     * 进入首页
     * @param param
     */
    @JavascriptInterface
    public void enterMainPage(JSONObject param) {
        // Reports a statistics stage and asks VersionSyncManager to sync with -2; the argument is
        // ignored.
        StatisticsReporter.reportSixthStage();
        VersionSyncManager.INSTANCE.syncVersion(-2);
    }

    //设置状态栏为亮色
    @JavascriptInterface
    public void enableLightStatusBar(JSONObject param) {
        // The activity is checked before posting, and getActivity is called again when the lambda
        // runs on the main thread.
        if (getActivity() == null) return;
        MainThread.post(() -> StatusBarUtils3.setLightStatusBar(getActivity()));
    }

    //清除状态栏 亮色
    @JavascriptInterface
    public void disableLightStatusBar(JSONObject param) {
        if (getActivity() == null) return;
        MainThread.post(() -> StatusBarUtils3.clearLightStatusBar(getActivity()));
    }

    //当前状态栏是否为亮色
    @JavascriptInterface
    public boolean isLightStatusBar(JSONObject param) {
        // Runs on the calling thread with whatever getActivity returns at that moment.
        return StatusBarUtils3.isLightStatusBar(getActivity());
    }

    @JavascriptInterface
    public void zxggzt(JSONObject param, CompletionHandler handler) {
        // Reads the stored value on a CachedThreadExecutor thread and answers with it in a
        // one-field object; a null value leaves the key out, because JSONObject.put with null
        // removes it.
        CachedThreadExecutor.getInstance().enqueue(()->{
            String value = MmkvStore.loadValue();
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(data.toString());
        });
    }
}
