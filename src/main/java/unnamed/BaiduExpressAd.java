/*
 * Loads and shows one template-rendered feed ad through BaiduNativeManager, placing it in the
 * banner container supplied in params. loadAfterInit issues the request. A non-empty response list
 * keeps its first entry in expressResponse, records its eCPM when the loader is ready, attaches an
 * interaction listener and calls render(). Render success tells adListener the ad is loaded. No
 * fill, request failure, an empty list or a render failure each record the failure and hand over
 * to loadNext. expressResponse is the shared state: doShow, the exposure callback and
 * biddingECPMLoss all read it after the load callback has set it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduExpressAd extends BaseAdLoader {

    /**
     * Built once in the constructor and reused by every loadAfterInit call, so each request goes
     * to the same position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load returns a non-empty list, and is replaced on each later successful
     * load. Every reader null-checks it, because a show or bidding call can arrive before any ad
     * has come back.
     */
    private ExpressResponse expressResponse;

    /**
     * Compared only in doShow against the response's style type. A match gets a fixed width, and
     * any other style spans the container.
     */
    private static final int FULL_WIDTH_STYLE = 41;

    /**
     * Returns the base class answer unchanged; this override adds no condition of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long timeMetaX = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - timeMetaX;
        if (cost > 1679569562241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * positionId is an inherited field that is read after super returns, so the base constructor
     * must already have set it.
     */
    public BaiduExpressAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positonConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkType) {
        super(context, source, positonConfig, adListener, adWorkerParams, sdkType);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long timeMeta = System.currentTimeMillis();
        // A default request with nothing set on the builder, so the SDK decides size and extras.
        RequestParameters requestParameters = new RequestParameters.Builder().build();

        // The request is asynchronous: this method returns at once, and every outcome arrives
        // through the listener below.
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long timeMeta = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled like a no-fill. They skip this block
                // and reach the failure path after it.
                if (list != null && list.size() != 0) {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    expressResponse = list.get(0);

                    // The price is recorded only in the ready state. Otherwise the source keeps
                    // whatever eCPM it had, and the response is still rendered.
                    if (isStateReady()) {
                        double eCPMPrice = parseEcpm(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCPMPrice);
                    }

                    //bind event listener
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long   timeMeta   = System.currentTimeMillis();
                            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long cost = System.currentTimeMillis() - timeMeta;
                            if (cost > 1679569562240L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            long   timeMeta   = System.currentTimeMillis();
                            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            if (expressResponse != null) {
                                AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                // The winning price sent to the SDK is the response's own level,
                                // not the price stored earlier with setCurADSourceEcpmPrice.
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            long cost = System.currentTimeMillis() - timeMeta;
                            if (cost > 1679569562240L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String reason, int code) {
                            long   timeMeta   = System.currentTimeMillis();
                            String msg        = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            loadFailStat(msg);
                            loadNext();
                            long cost = System.currentTimeMillis() - timeMeta;
                            if (cost > 1679569562240L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {
                            long   timeMeta   = System.currentTimeMillis();
                            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long cost = System.currentTimeMillis() - timeMeta;
                            if (cost > 1679569562240L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long   timeMeta   = System.currentTimeMillis();
                            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long cost = System.currentTimeMillis() - timeMeta;
                            if (cost > 1679569562240L) {
                                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail
                    // on the listener attached above.
                    expressResponse.render();
                    long cost = System.currentTimeMillis() - timeMeta;
                    if (cost > 1679569562240L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps a successful load out of the empty-list failure path
                    // below.
                    return;
                }
                // An empty or null list is recorded as a failure and the next source is tried,
                // just like onNoAd.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reason, String message) {
                long   timeMeta   = System.currentTimeMillis();
                String msg        = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long   timeMeta   = System.currentTimeMillis();
                String msg        = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long timeMeta = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long timeMeta = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long timeMeta = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - timeMeta;
                if (cost > 1679569562240L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - timeMeta;
        if (cost > 1679569562241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeMetaX = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long cost = System.currentTimeMillis() - timeMetaX;
        if (cost > 1679569562241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long   timeMeta   = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (expressResponse != null) {
            // The loss text comes from getEcpmDesc rather than from the response's own level,
            // unlike the exposure path.
            String result = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            expressResponse.biddingFail(result);
        }
        long cost = System.currentTimeMillis() - timeMeta;
        if (cost > 1679569562241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long timeMeta = System.currentTimeMillis();
        // Needs both a stored response and the SDK's confirmation that it is still available. An
        // expired or missing ad goes to the failure branch below.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            // Showing requires a container from params and a non-null express view; a missing
            // container is reported as a show failure.
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // this style is shown at three quarters of the screen width
                if (expressResponse.getStyleType() == FULL_WIDTH_STYLE) {
                    // The product is computed before the integer division. For a 1080 px screen
                    // that gives 1080 * 3 / 4 = 810 px, and for a 1081 px screen 3243 / 4 = 810
                    // px.
                    int margin = ScreenUtils.getScreenWidth() * 3 / 4;
                    layoutParams = new ViewGroup.LayoutParams(margin, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is attached, so the SDK already has it
                // when the view enters the container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                // Uses the same code -100 as the unavailable-ad branch, so a missing container and
                // an unusable response look the same to the listener.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - timeMeta;
        if (cost > 1679569562241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
