/*
 * Loads rewarded-video ads through the RewardVideoAD classes on top of BaseAdLoader and handles
 * the bidding steps around a load. When property is 5 and biddingMode is 1, loadAfterInit first
 * asks AdBidClient for a bid and moves the reply onto the main thread. It then either hands token,
 * price and bid URLs to onBiddingResult, or falls back to loadNext plus a tracking request. In
 * every other case it clears bid state and calls loadNormal. Subclasses build the ad with
 * createRewardVideoAd, record its price with applyEcpmPrice, and implement reportBiddingWin and
 * reportBiddingResult, which fire only outside that server-side mode. The inherited isTimeOut flag
 * cuts off bid replies that arrive late.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoAdLoader2 extends BaseAdLoader{
    /**
     * Placeholder tokens replaced inside the notice URLs by sendWinNotice and sendTrackingRequest:
     * placeholderIndex takes the price, placeholderSource the source string and placeholderCount
     * the status code.
     */
    private static final String placeholderIndex = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderSource = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderCount = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read once when the loader is built, so a later config change is not seen by this instance.
     * The value 1 selects the server-side path in loadAfterInit, applyEcpmPrice, sendWinNotice and
     * sendTrackingRequest.
     */
    protected final int biddingMode = AdConfigManager.getInstance().getBiddingMode();
    /**
     * Can still be null after the constructor when neither lookup finds an activity;
     * isSupportCache then reports false.
     */
    protected Activity activity;

    public RewardVideoAdLoader2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener baseAdListener, AdWorkerParams adWorkParams, String prePeculiarity) {
        super(context, source, positonConfigItem, baseAdListener, adWorkParams, prePeculiarity);
        activity = ActivityUtils.getActivityByContext(context);
        // When the given context yields no activity, the current top activity is used instead.
        if(activity == null) activity = ActivityUtils.getTopActivity();
    }

    /**
     * Status codes for subclasses; STATUS_NONE (-1) lies outside the 1 to 5 range used by the
     * others.
     */
    public interface AdStatus {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
        int STATUS_FIVE = 5;
        int STATUS_NONE = -1;

    }

    @Override
    protected boolean isBiddingModeS2s() {
        long beginTime=System.currentTimeMillis();
        // True only for biddingMode 1; biddingECPMWin and biddingECPMLoss use the negation to
        // decide whether the subclass reports the outcome itself.
        boolean isS2s = biddingMode == 1;
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isS2s;
    }

    

    /**
     * Called from biddingECPMWin only when bidding mode is on and the server-side mode is not.
     */
    protected abstract void reportBiddingWin();

    /**
     * Called from biddingECPMLoss with a reason picked from the winner's source type and this
     * loader's eCpm as the price.
     */
    protected abstract void reportBiddingResult(String reason, int price);

    @Override
    protected void loadAfterInit(){
        long beginTime=System.currentTimeMillis();
        // Both conditions must hold for the bid request; any other combination drops the bid token
        // and price left from an earlier request and loads without a bid.
        if (property == 5) {
            if (biddingMode == 1) {
                // The buyer id comes from the SDK manager with an empty map and is sent along with
                // the app id and positionId of this loader.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
                AdBidClient.getInstance().requestBid(getAppId2(), positionId, buyerId, new NetCallback()
                {
                    @Override
                    public void onSuccess(Object response)
                        {
                            long beginTime=System.currentTimeMillis();
                            // The reply is cast to BidResponse; any other type would throw
                            // ClassCastException here.
                            onBidResponse((BidResponse) response);
                            long endTime=System.currentTimeMillis()-beginTime;
                            if(endTime>1679569563374l){
                                System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                    public void onBidResponse(final BidResponse response) {
                        long beginTime=System.currentTimeMillis();
                        // The reply is processed on the main thread, so the isTimeOut check and
                        // the loader state changes in processBidResponse run there and not on the
                        // network callback thread.
                        ThreadPoster.runOnMainThread(() -> processBidResponse(response));
                        long endTime=System.currentTimeMillis()-beginTime;
                        if(endTime>1679569563374l){
                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void processBidResponse(final BidResponse response){
                        long beginTime=System.currentTimeMillis();
                        // After a timeout the loader has already moved on, so a late reply is
                        // dropped without reporting a result or an error.
                        if (isTimeOut) {
                            long endTime=System.currentTimeMillis()-beginTime;
                            if(endTime>1679569563374l){
                                System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        String token = response.token;
                        List<BidResponse.SeatBid> seatBids = response.seatBids;
                        // Only the first seat and its first bid are looked at. A null or empty
                        // list, or a bid without a price, falls through to onBidError with the
                        // reply's nbr code.
                        if (seatBids != null && !seatBids.isEmpty()) {
                            List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bids.get(0);
                                if (bid.price != null) {
                                    try{
                                        // the bid price arrives scaled by 100
                                        Double price=Double.parseDouble(bid.price)/100.0;
                                        // A price of "250" gives 2.5. It is passed with the token
                                        // and the bid's nurl and lurl strings to onBiddingResult.
                                        onBiddingResult(token, price, bid.nurl,  bid.lurl);
                                    }catch (Exception e){
                                        // Reached when the price does not parse as a number, and
                                        // also when onBiddingResult itself throws, since the call
                                        // sits inside the same try.
                                        onBidError(response.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long endTime=System.currentTimeMillis()-beginTime;
                                        if(endTime>1679569563374l){
                                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }
                                    long endTime=System.currentTimeMillis()-beginTime;
                                    if(endTime>1679569563374l){
                                        System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // Returning here keeps a good bid from also reaching the
                                    // onBidError call below.
                                    return;
                                }
                            }
                        }
                        onBidError(response.nbr, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime=System.currentTimeMillis()-beginTime;
                        if(endTime>1679569563374l){
                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    @Override
                    public void onFail(String error) {
                        long beginTime=System.currentTimeMillis();
                        // A network failure is reported with the fixed code "504" and the error
                        // text. It takes the same main-thread path as a reply without a usable
                        // bid.
                        onBidError(String.valueOf(504), error);
                        long endTime=System.currentTimeMillis()-beginTime;
                        if(endTime>1679569563374l){
                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void onBidError(final String code, final String message) {
                        long beginTime=System.currentTimeMillis();
                        // Posted to the main thread like processBidResponse, so both bid outcomes
                        // run under the same isTimeOut check.
                        ThreadPoster.runOnMainThread(() -> processBidError(code, message));
                        long endTime=System.currentTimeMillis()-beginTime;
                        if(endTime>1679569563374l){
                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void processBidError(final String code, final String message) {
                        long beginTime=System.currentTimeMillis();
                        if (isTimeOut) {
                            long endTime=System.currentTimeMillis()-beginTime;
                            if(endTime>1679569563374l){
                                System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Order: the next source is started first, then the failure is logged with
                        // code and message joined, then a tracking request goes out with an empty
                        // source, price 0 and status 4. With price 0, sendTrackingRequest fills
                        // the price slot with an empty string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        sendTrackingRequest("", 0, 4);
                        long endTime=System.currentTimeMillis()-beginTime;
                        if(endTime>1679569563374l){
                            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                });
            } else {
                bidToken = null;
                s2sBidPrice = null;
                loadNormal();
            }
        } else {
            bidToken = null;
            s2sBidPrice=null;
            loadNormal();
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void applyEcpmPrice(int ecpm, String ecpmPrice) {
        long beginTime=System.currentTimeMillis();
        // Three price sources. In server-side mode the stored s2sBidPrice is used, already divided
        // by 100, and a null leaves the price unchanged. With property 5 in another mode, ecpm is
        // in hundredths, so 350 gives 3.5, and -1 means no price. For any other property the
        // ecpmPrice string is parsed; null or non-numeric text is ignored and the price stays as
        // it was.
        if (property == 5) {
            if (biddingMode == 1) {
                if (s2sBidPrice != null) {
                    setCurADSourceEcpmPrice(s2sBidPrice);
                }
            } else if (ecpm != -1) {
                setCurADSourceEcpmPrice(ecpm / 100.0d);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmPrice));
            } catch (Exception e) {
            }
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long beginTime=System.currentTimeMillis();
        // The type decision is handed to AdSourceTypeResolver with this loader as input.
        AdSourceType adSourceType = AdSourceTypeResolver.resolve(this);
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    public String getAppId2() {
        long beginTime=System.currentTimeMillis();
        // getSource() must return a GDTSource here, or the cast throws ClassCastException.
        String appId = ((GDTSource) getSource()).getAppId();
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public boolean isSupportCache() {
        long beginTime=System.currentTimeMillis();
        // Caching is offered only when an activity was found in the constructor.
        boolean supported = activity != null;
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long beginTime=System.currentTimeMillis();
        // Every render passed in is returned wrapped in an AdContainerWrapper.
        AdContainerWrapper r= new AdContainerWrapper(render);
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String adId, RewardVideoADListener listener, String userId) {
        long beginTime=System.currentTimeMillis();
        // mutedConfig 0 keeps the SDK default; 1 turns the volume off
        Boolean volumeOn = null;

        // Traced: mutedConfig 1 gives volumeOn false; any other non-zero value, such as 2, gives
        // true; 0 leaves it null.
        if (mutedConfig != 0) {
            volumeOn = mutedConfig == 1;
            volumeOn = Boolean.valueOf(!volumeOn);
        }

        RewardVideoAD rewardVideoAd;
        // Without a userId the three-argument constructor is used when no volume choice exists,
        // and the four-argument one otherwise. With a userId the constructor needs a boolean, so
        // true is passed when no volume choice was made.
        if (TextUtils.isEmpty(userId)) {
            if (volumeOn == null) {
                rewardVideoAd = new RewardVideoAD(context, adId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(context, adId, listener, volumeOn.booleanValue());
            }
        } else if (volumeOn != null) {
            rewardVideoAd = new RewardVideoAD(context, adId, listener, volumeOn.booleanValue(), userId);
        } else {
            rewardVideoAd = new RewardVideoAD(context, adId, listener, true, userId);
        }

        // Server-side verification options are set on each ad built here, with the user id and
        // extra data from makeRewardCallbackUserid and makeRewardCallbackExtraData.
        rewardVideoAd.setServerSideVerificationOptions((new ServerSideVerificationOptions.Builder()).setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build());

        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    protected void applyPlacementRequestId(Map<String, Object> extraParams) {
        long beginTime=System.currentTimeMillis();
        // A null map, a missing key or a non-String value leaves the placement request id
        // unchanged.
        if (extraParams != null) {
            Object value = extraParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) value);
            }
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long beginTime=System.currentTimeMillis();
        JSONObject advertiserInfo = null;
        try {
            // The cast expects a JSONObject; a different type throws ClassCastException, which the
            // Throwable catch also takes.
            JSONObject information = (JSONObject) getAdvertisersInformation();
            if (information != null) {
                advertiserInfo = new JSONObject();
                advertiserInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), information.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertiserInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), information.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertiserInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), information.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested value is itself a JSON string that is parsed here. If the parse
                // fails, control jumps to the catch and the two keys below are never put.
                JSONObject appInfo = new JSONObject(information.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                advertiserInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                advertiserInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // also applies whatever was collected before a failure
            if (advertiserInfo != null) {
                // Keys that were never put read back as null, so the matching statistics fields
                // are set to null.
                mStatisticsAdBean.setAdAppName(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(advertiserInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }

        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
  
    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long beginTime=System.currentTimeMillis();
        // The base class handles the win first; the subclass report follows only for client-side
        // bidding.
        super.biddingECPMWin(winner);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long beginTime=System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // A default reason is used unless the winner's source type matches one specific type,
            // which swaps in a second reason. The price sent is this loader's own eCpm.
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (winner.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            reportBiddingResult(reason, eCpm);
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNotice() {
        long beginTime=System.currentTimeMillis();
        // A win notice is sent only when a URL is set and the loader is in the server-side bidding
        // mode.
        if (winNoticeUrl != null && property == 5 && biddingMode == 1) {

            // A winPrice of 0 fills the price slot with an empty string. The filled URL overwrites
            // winNoticeUrl.
            winNoticeUrl = UrlParamUtils.fillPlaceholder(winNoticeUrl, placeholderIndex, winPrice == 0 ? "" : String.valueOf(winPrice));

            RewardVideoAdLoader2 self = this;
            // The request result is only logged through the two handlers below, and a failed
            // notice is not retried.
            NetRequest request = (NetRequest) NetRequest.newBuilder(AdCoreManager.getContext()).url(winNoticeUrl).success((Response.Listener<String>) response -> self.logConfigResponse(response)).fail((Response.ErrorListener) e -> self.logConfigError(e)).build();
            request.request();
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is not read; only a fixed debug line is logged.
     */
    private void logConfigResponse(String response) {
        long beginTime=System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The VolleyError is not inspected; only a fixed debug line is logged.
     */
    private void logConfigError(VolleyError error) {
        long beginTime=System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendLossNotice() {
        long beginTime=System.currentTimeMillis();
        // Requires winnerLoader to be set. The winner's source type is hashed and sent with this
        // loader's eCpm and status 1.
        sendTrackingRequest(HashUtils.hashString(winnerLoader.getSource().getSourceType()), eCpm, 1);
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void sendTrackingRequest(String source, int price, int status) {
        long beginTime=System.currentTimeMillis();
        // Same guard as the win notice. Calls from other paths, such as processBidError, send
        // nothing unless lossNoticeUrl is set and the server-side mode applies.
        if (lossNoticeUrl != null && property == 5 && biddingMode == 1) {
            // The three placeholders are replaced in turn: price, then source, then status. The
            // call from processBidError ("", 0, 4) leaves the price and source slots empty and
            // puts "4" in the status slot. The result overwrites lossNoticeUrl.
            lossNoticeUrl = UrlParamUtils.fillPlaceholder(UrlParamUtils.fillPlaceholder(UrlParamUtils.fillPlaceholder(lossNoticeUrl,
                    placeholderIndex, price == 0 ? "" : String.valueOf(price)), placeholderSource, source), placeholderCount, String.valueOf(status));
            AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);

            RewardVideoAdLoader2 self = this;
            NetRequest request = (NetRequest) NetRequest.newBuilder(AdCoreManager.getContext()).url(lossNoticeUrl).success((Response.Listener<String>) response -> self.logTrackingResponse(response)).fail((Response.ErrorListener) e -> self.logTrackingError(e)).build();
            request.request();
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed line under the tracking tag; the response text is not used.
     */
    private void logTrackingResponse(String response) {
        long beginTime=System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed line under the tracking tag; the error object is not used.
     */
    private void logTrackingError(VolleyError error) {
        long beginTime=System.currentTimeMillis();
        AppLog.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
  
    protected void notifyShowFailed(int errorCode, String errorMsg) {
        long beginTime=System.currentTimeMillis();
        // With no listener nothing happens. An IAdListener2 receives the code and message in an
        // ErrorInfo, while a plain IAdListener gets the call without them.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime=System.currentTimeMillis()-beginTime;
        if(endTime>1679569563375l){
            System.out.println(endTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
