/*
 * Loads one ad slot from the bytedance TTAdSdk, either directly or through a server-to-server bid
 * whose markup (adm) is fed back into the SDK request. In bidding mode, loadAfterInit sends the
 * subclass's bid token through S2SRequester. The reply is moved to the main thread: a usable adm
 * and price go to onBiddingResult, and anything else goes to postLoadFailure, then
 * handleLoadFailure. Later, startBiddingLoad writes the price into the stored markup, and
 * createAdSlot attaches it to the AdSlot through withBid. Win, loss and no-ad notices parse the
 * stored JSON arrays of URLs and fire one NetRequest per URL; their callbacks only log the
 * outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description:bidding 广告加载基类
 */

public abstract class AbstractBiddingAdLoader extends AdLoader {

    //保存服务端返回的ADM
    protected String admMarkup;
    //是否支持render渲染模式
    protected boolean renderControl;

    /**
     * Passes every argument straight to AdLoader; bidding state such as admMarkup stays unset
     * until an S2S reply arrives.
     */
    protected AbstractBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String posIdKey) {
        super(context, adSource, positionConfigItem, adListener, params, posIdKey);
    }

    @Override
    protected void startBiddingLoad() {
        long startTime = System.currentTimeMillis();
        // Scales the integral bid price down by 100000 in floating point; for example, a rawEcpm
        // of 250000 becomes 250000 / 1000 / 100 = 2.5. The cast comes first so the fraction
        // survives both divisions.
        double ecpm = (double)rawEcpm / 1000 / 100;
        if (!AdConfigManager.getInstance().isAdmPriceReplaceDisabled()) {
            // Replaces a placeholder inside the server markup with the price text, for example
            // "2.5". This expects admMarkup to have been filled by processResponse; a null markup
            // would throw here.
            admMarkup = admMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
            AppLog.logInfo(
                    AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            // With price replacement switched off in AdConfigManager, the markup is left exactly
            // as the server sent it and only the ids are logged.
            AppLog.logInfo(
                    AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The markup is rewritten before control returns to the base class, so admMarkup already
        // carries the price for whatever the base flow does next.
        super.startBiddingLoad();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the SDK request for positionId. It asks for one ad, with deep links allowed, portrait
     * orientation (1), and the reward user id and extra data attached. The image size starts at
     * the full app screen.
     */
    protected AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setUserID(makeRewardCallbackUserid())// user id whe reward
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The hook runs before render control and the bid are added, so an override sees the base
        // settings and cannot remove the later ones.
        configureSlotBuilder(builder);
        if (renderControl) {
            builder.supportRenderControl();
        }

        // The bid is attached only when a non-empty adm exists; a non-bidding load builds a plain
        // slot with no bid.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        //开屏
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            // Splash ads are sized to the container they will be shown in. For example, a laid-out
            // 1080x1700 container yields 1080x1700. A container not yet measured (0x0) falls back
            // to the screen size, and a missing container keeps the size set above.
            ViewGroup containView = params.getBannerContainer();
            if (containView != null) {
                int width = containView.getWidth();
                int height = containView.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    /**
     * When prime-rit is enabled in AdConfigManager, adds targetCSJPrimeId and randomCsjSeqId to
     * the builder; otherwise it only logs. Subclasses may override this hook, which createAdSlot
     * calls on every build.
     */
    protected void configureSlotBuilder(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager.getInstance().isPrimeRitEnabled()) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        }else {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Returns a new TTAdNative bound to the loader's context on each call, taken from the SDK's ad
     * manager; the SDK must already be initialised for getAdManager to work.
     */
    protected TTAdNative createTtAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mTTAdNative;
    }


    /**
     * Always reports that this loader can compute an eCPM; the method has no other branch.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void sendWinNotice() {
        long startTime = System.currentTimeMillis();
        // Runs only when win URLs were recorded and the loader is in bidding mode. winNoticeUrl
        // holds a JSON array string, the form that processResponse passes to onBiddingResult.
        if (winNoticeUrl != null && isBiddingMode()) {
            // The null check below covers a parse that yields no list; each entry then gets its
            // own independent request.
            List<String> winUrls = JSON.parseArray(winNoticeUrl, String.class);
            if (winUrls != null) {
                for (String url : winUrls) {
                    // Each request's success and failure are only logged, so a failed win notice
                    // is never retried and never changes the loader's state.
                    Response.Listener<String> listener = this::onWinNoticeResponse;
                    Response.ErrorListener errorListener = this::onWinNoticeError;
                    ((NetRequest) NetRequest.newBuilder(AdCoreManager.getApplication())
                            .url(url)
                            .success(listener)
                            .fail(errorListener).build()).request();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Success callback for one win-notice request; the response body is ignored.
     */
    private void onWinNoticeResponse(String s) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Failure callback for one win-notice request; the error details are dropped and only a fixed
     * message is logged.
     */
    private void onWinNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        long startTime = System.currentTimeMillis();
        // Loss notices, like win notices, need both stored URLs and bidding mode; otherwise
        // nothing is sent.
        if (lossNoticeUrl != null && isBiddingMode()) {
            // adName stays an empty string when there is no winner or when the winner's source
            // type matches none of the six known types. In that case the loss URL still gets
            // filled, with an empty name.
            String adName = "";
            if (winnerLoader != null) {
                // The winner's source type is compared against six fixed values in turn; the first
                // match picks the name written into the loss URL.
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> lossUrls = JSON.parseArray(lossNoticeUrl,String.class);
            if (lossUrls != null) {
                for (String url : lossUrls) {
                    // Fills three placeholders in each URL. The innermost call inserts a fixed
                    // value, the next inserts eCpm, and the outermost inserts adName, so the order
                    // decides which placeholder each value fills.
                    url = UrlParamUtils.fillPlaceholder(UrlParamUtils.fillPlaceholder(UrlParamUtils.fillPlaceholder(url,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(eCpm)),
                            StringDecoder.decode(new byte[]{}, new byte[]{}), adName);
                    // Logs the price and winner name actually sent; note that this uses the eCpm
                    // field, not the value scaled in startBiddingLoad.
                    AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(eCpm)
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adName);
                    Response.Listener<String> listener = this::onLossNoticeResponse;
                    Response.ErrorListener errorListener = this::onLossNoticeError;
                    ((NetRequest) NetRequest.newBuilder(AdCoreManager.getApplication()).url(url).success(listener).fail(errorListener).build()).request();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success callback for one loss-notice request; it only logs.
     */
    private void onLossNoticeResponse(String s) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Failure callback for one loss-notice request; the error is not inspected and the request is
     * not retried.
     */
    private void onLossNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //S2S 已加载但客户端无广告时，上报 loss 通知
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startTime = System.currentTimeMillis();
        // The base class handling runs first. Then every stored loss URL is reported, with no
        // check of bidding mode or of a null lossNoticeUrl at this level.
        super.biddingS2sHadLoadGetNoAD();
        List<String> lossUrls = JSON.parseArray(lossNoticeUrl, String.class);
        if (lossUrls != null) {
            for (String url : lossUrls) {
                // Each loss URL has one fixed token replaced with a fixed value before it is sent,
                // marking this as the loaded-but-no-ad case and not an ordinary loss.
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                // Outcomes of these no-ad notices are only logged and do not feed back into the
                // load.
                Response.Listener<String> listener = this::onNoAdNoticeResponse;
                Response.ErrorListener errorListener = this::onNoAdNoticeError;
                ((NetRequest) NetRequest.newBuilder(AdCoreManager.getApplication()).url(url).success(listener).fail(errorListener).build()).request();
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Success callback for a no-ad notice; it only logs.
     */
    private void onNoAdNoticeResponse(String s) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Failure callback for a no-ad notice; it only logs and drops the error.
     */
    private void onNoAdNoticeError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAfterInit() {
        // Chooses between the bidding path, which first asks the server for a bid, and the plain
        // SDK path through loadNormal.
        long startTime = System.currentTimeMillis();
        if (isBiddingMode()) {
            // Without a bid token no server request is made; the load fails at once with code 504,
            // and the waterfall moves on through postLoadFailure.
            if (TextUtils.isEmpty(getBidToken())) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1679569563346L)
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The token, sceneAdId and positionId go to the S2S server; the callback below decides
            // between bid success and load failure.
            S2SRequester.getInstance().requestS2S(getBidToken(), sceneAdId, positionId, new NetCallback() {
                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast directly to S2SResultResponse, so the requester must
                    // deliver that type on success.
                    handleResponse((S2SResultResponse) result);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1679569563345L)
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                public void handleResponse(S2SResultResponse resultResponse) {
                    long startTime = System.currentTimeMillis();
                    // Hands processing to the main thread, so admMarkup and onBiddingResult are
                    // touched there, just as the failure path is.
                    ThreadPoster.runOnMainThread(() -> processResponse(resultResponse));
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1679569563345L)
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void processResponse(S2SResultResponse resultResponse) {
                    long startTime = System.currentTimeMillis();
                    // A reply that arrives after the loader has timed out is dropped completely:
                    // no bid result, no failure, no notices.
                    if (isTimeOut) {
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1679569563345L)
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // admMarkup is stored before the checks below, so it keeps the server value
                    // even when the reply is then treated as a failure.
                    admMarkup = resultResponse.adm;
                    try {
                        if (!TextUtils.isEmpty(admMarkup)) {
                            // A price such as "3.25" parses to 3.25. A non-numeric or missing
                            // price throws, and the catch sends the reply down the failure path
                            // instead.
                            Double ecpm = Double.parseDouble(resultResponse.price);
                            List<String> winNoticeUrl = resultResponse.winNoticeUrl;
                            List<String> lossNoticeUrl = resultResponse.lossNoticeUrl;
                            // Win and loss URL lists are turned back into JSON strings;
                            // sendWinNotice and sendLossNotice parse them again later.
                            AbstractBiddingAdLoader.this.onBiddingResult(admMarkup, ecpm, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                            long costTime = System.currentTimeMillis() - startTime;
                            if (costTime > 1679569563345L)
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            return;
                        }
                    } catch (Exception e) {
                        // 价格解析失败时按加载失败处理
                    }

                    // Reached when the adm is empty or the price could not be parsed; the server's
                    // own status code and description are passed on.
                    String statusCode = resultResponse.statusCode;
                    String message = resultResponse.desc;
                    if (TextUtils.isEmpty(message)) {
                        // An empty description is replaced by a fixed default message, so the
                        // failure statistic never carries a blank reason.
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    AbstractBiddingAdLoader.this.postLoadFailure(statusCode, message);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1679569563345L)
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void onFail(String msg) {
                    long startTime = System.currentTimeMillis();
                    // Transport failures are reported with the same code 504 as a missing token,
                    // together with the requester's message.
                    AbstractBiddingAdLoader.this.postLoadFailure(String.valueOf(504), msg);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1679569563345L)
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Non-bidding loads skip the server round trip entirely.
            loadNormal();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Moves failure handling onto the main thread, so it is ordered with the success path and sees
     * the same isTimeOut value.
     */
    private void postLoadFailure(String s, String message) {
        long startTime = System.currentTimeMillis();
        ThreadPoster.runOnMainThread(() -> handleLoadFailure(s, message));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the main thread. It first moves on to the next loader, then records the failure
     * statistic, then sends any loss notices.
     */
    private void handleLoadFailure(String code, String message) {
        long startTime = System.currentTimeMillis();
        //超时不再无脑调用下层
        if (isTimeOut) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1679569563346L)
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loadNext();
        // The statistic joins code and message with a fixed separator; for example, code 504 and a
        // timeout message become one string.
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // A failed bid is also reported as a loss; this only sends when loss URLs are set and the
        // loader is in bidding mode.
        sendLossNotice();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each subclass supplies the SDK bid token for its ad type; an empty value makes loadAfterInit
     * fail with code 504.
     */
    protected abstract String getBidToken();

    /**
     * Reads a single fixed key from the SDK's extra map and copies the value into both the
     * request-id fields of the statistics. A null map or a non-string value leaves both fields
     * unchanged.
     */
    protected void setRequestIds(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        if (map != null) {
            Object object = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) object);
                mStatisticsAdBean.setPlacementRequestId((String) object);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void setAdvertisersEvent() {
        // Pulls advertiser details out of the SDK's ad information and stores them in the
        // statistics bean.
        long startTime = System.currentTimeMillis();
        JSONObject detailJsonObject = null;
        try {
            // The information must be a JSONObject; any other type throws ClassCastException, and
            // the catch below handles it.
            JSONObject adInfoObject = (JSONObject) getAdvertisersInformation();
            if (adInfoObject != null && adInfoObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // One field of the outer object holds a nested JSON string; it is parsed into its
                // own object. Two more outer fields are then copied into it, and org.json removes
                // a key when the copied value is null.
                detailJsonObject = new JSONObject(adInfoObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                detailJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                detailJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            // Any failure is logged, and the class name of the object given by
            // getAdReflectionTarget is recorded, so broken SDK objects can be told apart in the
            // statistics.
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdReflectionTarget() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionTarget().getClass().getName());
            }
        } finally {
            // This runs even after a failure. If the nested object was parsed but a later put
            // threw, the fields it already holds are still recorded.
            if (detailJsonObject != null) {
                mStatisticsAdBean.setAdAppName(detailJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(detailJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(detailJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(detailJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(detailJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Returns null by default, which skips recording a class name in setAdvertisersEvent;
     * subclasses override it to expose the SDK ad object behind getAdvertisersInformation.
     */
    protected Object getAdReflectionTarget() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1679569563346L)
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

}
