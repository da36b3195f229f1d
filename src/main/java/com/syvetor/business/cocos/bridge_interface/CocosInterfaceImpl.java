/*
 * Implements the named operations the script bridge invokes with a JSONObject argument. Many calls
 * delegate to static helpers on ICocosBridgeHandle, while view, dialog and ad work is posted to
 * the main thread through MainThread. Two ad helpers are created lazily on first load and then
 * reused by the matching show and hide calls. Their event names are sent back as scripts through
 * the cocos service only once the game page is resumed, and destroy releases both helpers after
 * the base cleanup.
 */
package com.syvetor.business.cocos.bridge_interface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.business.cocos.feed_display_support.FeedAdManager;
import com.syvetor.business.cocos.feed_display_support.FeedAdSupport;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackWrapper;
import unnamed.GlobalFlag;
import unnamed.MainThread;
import unnamed.PageHost;
import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosInterfaceImpl extends CocosBridgeBase implements ICocosBridgeHandle {
    /**
     * Looked up once at construction and used for every script sent back to the game.
     */
    private final  ICocosService cocosService;

    /**
     * Assigned inside the posted task of loadAdView, so a showAdView or hideAdView that arrives
     * before that task has run returns without effect.
     */
    private FeedAdManager mFeedAdDisplaySupport;
    private LoadingV2Dialog loadingV2Dialog;
    /**
     * Created in loadAdSdk's posted task; showAd does nothing until then.
     */
    private FeedAdSupport mVideoAdSupport;

    public CocosInterfaceImpl(PageHost pageHost) {
        super(pageHost);
        cocosService = ServiceRouter.getInstance().getCocosService();
    }

    @Override
    public String getPheadString(JSONObject jsonObject){
        // The argument is ignored; the result is the common request parameters built for the
        // application, as text.
        return RequestParams.buildParams(AppDialogHelper.getApplication(),true).toString();
    }

    public String getHost(JSONObject jsonObject) {

        return RequestParams.getDefaultStatus(GlobalFlag.getEnabled());

    }

    /**
     * 加载信息流
     */
    @Override
    public void loadAdView(JSONObject jsonObject) {
        // Needs both an argument and an attached game page; the ad helper is then created on the
        // main thread if absent.
        if(jsonObject==null||mGamePage==null){
            return;
        }

        MainThread.post(() -> {

            if (mFeedAdDisplaySupport==null){
                mFeedAdDisplaySupport = new FeedAdManager(mGamePage.getFeedAdContainer(),getActivity());
            }

            // Any exception from loadAd is discarded, so a bad argument produces no ad and no
            // error.
            try {
                mFeedAdDisplaySupport.loadAd(jsonObject,
                        (onEventName)->{
                            if(mGamePage!=null){
                                // Each ad event waits until the game page is resumed and is then
                                // sent as a script built from a decoded prefix, the event name and
                                // a decoded suffix.
                                mGamePage.runWhenResumed(()->{
                                    cocosService.executeScript(StringDecoder.decode(new byte[]{},new byte[]{}) +onEventName + StringDecoder.decode(new byte[]{},new byte[]{}));
                                });
                            }
                        });
            } catch (Exception e) {
            }



        });
    }


    /**
     * 展示信息流
     */
    @Override
    public void showAdView(JSONObject jsonObject) {
        if(mFeedAdDisplaySupport==null||jsonObject==null){
            return;
        }
        MainThread.post(()->{
            mFeedAdDisplaySupport.updateLayout(jsonObject);
        });
    }

    /**
     * 关闭信息流广告
     */
    @Override
    public void hideAdView(JSONObject jsonObject) {
        if(mFeedAdDisplaySupport==null||jsonObject==null){
            return;
        }
        MainThread.post(()->{
            try {
                mFeedAdDisplaySupport.hideAd(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 加载广告资源
     */
    @Override
    public void loadAdSdk(JSONObject jsonObject, CompletionHandler handler) {
        // Requires an activity and an argument. The helper is then built on the main thread, and
        // its events are forwarded the same way as in loadAdView.
        if(getActivity()==null||jsonObject==null){
            return;
        }

        MainThread.post(()-> {
            if (mVideoAdSupport==null){
                mVideoAdSupport = new FeedAdSupport(getActivity());
            }

            try {
                mVideoAdSupport.load(jsonObject, onEventName->{
                    if(mGamePage!=null){
                        mGamePage.runWhenResumed(()->{
                            cocosService.executeScript(StringDecoder.decode(new byte[]{},new byte[]{}) +onEventName + StringDecoder.decode(new byte[]{},new byte[]{}));
                        });
                    }
                });
            } catch (JSONException e) {
            }

        });
    }


    @Override
    public void showAd(JSONObject jsonObject) {
        if(mVideoAdSupport==null||jsonObject==null){
            return;
        }

        MainThread.post(()-> {

            // A JSONException from show is discarded.
            try {
                mVideoAdSupport.show(jsonObject);
            } catch (JSONException e) {

            }
        });
    }

    @Override
    public String getNetworkState(JSONObject jsonObject) {

        return ICocosBridgeHandle.sGetNetworkState();
    }

    @Override
    public void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler) {
        // Same value as getNetworkState, delivered through the handler instead of as a return
        // value.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @Override
    public void openByBrowser(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(mGamePage.getActivity(),jsonObject,handler);
    }

    @Override
    public void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler) {
        MainThread.post(()->{
            ICocosBridgeHandle.sShowNoNetworkDialog(mGamePage.getActivity(),handler);
        });

    }

    @Override
    public void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler) {
        // Wraps the handler and posts it on the default EventBus; completing it is left to
        // whichever subscriber receives the wrapper.
        EventBus.getDefault().post(new CallbackWrapper(handler));
    }


    @Override
    public void close(JSONObject jsonObject) {
        // Finishing is posted to the main thread and the argument is ignored, which lets launch
        // call close(null).
        MainThread.post(()->{
            mGamePage.getActivity().finish();
        });
    }

    @Override
    public void enableOnBackpressed(JSONObject jsonObject) {
        if(jsonObject==null){
            return;
        }
        // The flag defaults to false when the decoded key is missing or cannot be read as a
        // boolean.
        boolean isEnable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false);

        MainThread.postOrRun(()->mGamePage.enableOnBackPressed(isEnable),false);
    }
    @Override
    public void enableOnResumeOnPause(JSONObject jsonObject) {
        if(jsonObject==null){
            return;
        }
        boolean isEnable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false);

        MainThread.postOrRun(()->mGamePage.callbackWhenResumAndPause(isEnable),false);
    }

    @Override
    public boolean isAppInstall(JSONObject jsonObject) {

        return ICocosBridgeHandle.sIsAppinstall(jsonObject);
    }


    @Override
    public void toast(JSONObject jsonObject) {
        ICocosBridgeHandle.sTosat(jsonObject);
    }


    @Override
    public void launch(JSONObject jsonObject) {
        ICocosBridgeHandle.sLaunch(jsonObject, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Once navigation reaches the target route, the game page is closed.
                close(null);
            }
        });
    }

    @Override
    public void showLoading(JSONObject jsonObject) {
        MainThread.post(()-> {
            // The returned dialog is kept so the next showLoading can pass it back and hideLoading
            // can hand it to sHideLoading; a hideLoading before any show passes null.
            loadingV2Dialog = ICocosBridgeHandle.sShowLoading(mGamePage.getActivity(), loadingV2Dialog, jsonObject);
        });

    }

    @Override
    public void hideLoading(JSONObject jsonObject) {
        MainThread.post(()-> {
            ICocosBridgeHandle.sHideLoading(loadingV2Dialog);
        });
    }

    @Override
    public String getItem(JSONObject jsonObject) {

        return ICocosBridgeHandle.sGetItem(jsonObject);
    }

    @Override
    public boolean setItem(JSONObject jsonObject) {

        return ICocosBridgeHandle.sSetItem(jsonObject);
    }

    @Override
    public void removeItem(JSONObject jsonObject) {
        ICocosBridgeHandle.sRemoveItem(jsonObject);
    }

    @Override
    public double notchHeight(JSONObject jsonObject) {

        return ICocosBridgeHandle.sNotchHeight(mGamePage.getActivity());
    }

    @Override
    public String userInfo(JSONObject jsonObject) {

        return ICocosBridgeHandle.sUserInfo();
    }

    @Override
    public boolean isCloseAd(JSONObject jsonObject) {
        // The argument is ignored; the answer is the app's first-launch flag.
        return AppSettings.getInstance().isFirstLaunch();
    }

    @Override
    public void downloadApk(JSONObject jsonObject) {
        ICocosBridgeHandle.sDownloadApk(jsonObject);
    }

    @Override
    public void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(jsonObject,handler);
    }

    @Override
    public void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(jsonObject,handler);
    }

    @Override
    public String saveDateForCompress(JSONObject jsonObject) {
        return ICocosBridgeHandle.sSaveDateForCompress(jsonObject);
    }

    @Override
    public void vibrate(JSONObject jsonObject) {
        ICocosBridgeHandle.sVibrate(jsonObject);
    }

    public  void track(JSONObject jsonObject) {
        // Event name and properties come from decoded keys. Per optString and optJSONObject, a
        // missing name yields an empty string and missing properties yield null.
        SensorsDataAPI.sharedInstance().track(jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})),jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the ad helpers are then released, but the fields keep their
        // references.
        super.destroy();
        if(mFeedAdDisplaySupport!=null){
            mFeedAdDisplaySupport.destroy();
        }

        if(mVideoAdSupport!=null){
            mVideoAdSupport.release();
        }
    }
}
