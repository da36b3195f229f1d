/*
 * Wraps the coin and withdrawal network calls behind CoinApi, so each public method first makes
 * sure a user session exists and then sends one request through either the coin client or the
 * withdraw controller. Control runs from a public method into ensureLoggedIn, which runs a
 * Runnable that calls a private request method. That method registers anonymous Volley listeners,
 * whose handlers parse the JSON reply with fastjson or org.json. Every reply or error that reaches
 * a caller goes through deliverResult or deliverError, which post the listener call through
 * ThreadPoster instead of calling it inside the network callback. The withdrawal paths add a
 * binding step: when the account lacks a Wx or Ali binding, an authorization flow runs first and
 * the withdraw is sent only from its success callback. Both network clients are built once per
 * instance and shared by all its requests.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 币种与提现相关请求的封装：请求前先确保登录，结果通过 ThreadPoster 分发给回调
 */

public class CoinRepository implements CoinApi {
    /**
     * Client for the coin-side endpoints. Every config, operate, raw JSON, user coin and task list
     * request of this instance goes through this one object, created in the constructor.
     */
    private final NetRequestSender coinNetClient;
    /**
     * Client for the withdrawal endpoints. Both record lists and both withdraw submissions (by
     * account and by type) use it.
     */
    private final WithdrawNetController withdrawNetController;

    public static CoinRepository getInstance() {
        long startTime = System.currentTimeMillis();
        long startTime1 = System.currentTimeMillis();
        // The shared instance comes from InstanceHolder, so it is created on the first call and
        // every later call returns that same object.
        CoinRepository instance = InstanceHolder.INSTANCE;
        final long l = System.currentTimeMillis() - startTime1;
        if (l > 1679569561148L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long l1 = System.currentTimeMillis() - startTime;
        if (l1 > 1679569561149L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs INSTANCE, only on
     * first access from getInstance. Class initialization is thread-safe, so concurrent first
     * calls still share one instance.
     */
    private static class InstanceHolder {
        private static final CoinRepository INSTANCE = new CoinRepository();
    }

    /**
     * The constructor is public, so callers can also create separate instances. Each one builds
     * its own pair of clients and reads AdCoreManager.getContext() at construction time.
     */
    public CoinRepository() {
        coinNetClient = new NetRequestSender(AdCoreManager.getContext());
        withdrawNetController = new WithdrawNetController(AdCoreManager.getContext());
    }

    // 已登录时直接执行；未登录时先登录，登录成功或失败后都会执行
    private void ensureLoggedIn(Runnable r) {
        long startTime = System.currentTimeMillis();
        // The service is looked up again on every call. When no IUserService is registered,
        // neither branch runs r, so the request is never sent and neither of the caller's
        // listeners is ever called.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            // A session counts as present only when cached Wx user info exists and carries a
            // non-null user id. Either condition failing triggers a login first.
            if (userInfo == null || userInfo.getUserId() == null) {
                // Both the success and the error callback run r, so a failed login still lets the
                // request go out and the server reply decides the outcome. Here r runs later, from
                // whichever callback loginByAdHead fires, not before ensureLoggedIn returns.
                userService.loginByAdHead(result -> runOnLoginSuccess(r, result), volleyError -> runOnLoginError(r, volleyError));
            } else {
                // Already logged in: r runs synchronously on the calling thread, so the request is
                // queued before ensureLoggedIn returns.
                r.run();
                long l = System.currentTimeMillis() - startTime;
                if (l > 1679569561149L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The VolleyError from the failed login is not passed on or inspected. Only r runs, so the
     * caller learns of problems only from the request that follows.
     */
    private static void runOnLoginError(Runnable r, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        r.run();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561150L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The login result is not used or stored here. r runs as soon as this callback fires.
     */
    private static void runOnLoginSuccess(Runnable r, WxUserLoginResult result) {
        long startTime = System.currentTimeMillis();
        r.run();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561150L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    //coin config
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // Posts the list request without extra arguments. The two anonymous listeners translate
        // the reply or the failure into a call on the caller's listeners.
        coinNetClient.postRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                long startTime2 = System.currentTimeMillis();
                parseCoinConfigs(jSONObject);
                final long l0 = System.currentTimeMillis() - startTime2;
                if (l0 > 1679569561146L) {
                    System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseCoinConfigs(JSONObject jSONObject) {
                long startTime2 = System.currentTimeMillis();
                // fastjson parses one string field of the reply as a list of CoinConfig. optString
                // gives an empty string when the field is absent, and whatever parseArray returns
                // is handed on with no size or null check.
                List<CoinConfig> configList = JSON.parseArray(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                long startTime1 = System.currentTimeMillis();
                deliverResult(configList, errorListener, listener);
                long currTime1 = System.currentTimeMillis() - startTime1;
                if (currTime1 > 1679569561150L) {
                    System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                final long currTime3 = System.currentTimeMillis() - startTime2;
                if (currTime3 > 1679569561146L) {
                    System.out.println(currTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startTime2 = System.currentTimeMillis();
                long startTime1 = System.currentTimeMillis();
                // Network and server failures are converted by notifyError into the caller's error
                // type. Nothing is retried.
                deliverError(volleyError, errorListener);
                final long j = System.currentTimeMillis() - startTime1;
                if (j > 1679569561150L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                final long l = System.currentTimeMillis() - startTime2;
                if (l > 1679569561147L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561150L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**获取币种配置信息
     *
     * @param listener
     * @param errorListener
     */
    @Override
    public void fetchCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The public method takes listener before errorListener, while requestCoinConfigList takes
        // errorListener first. Keep that order when editing this call.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestCoinConfigList(errorListener, listener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**根据type获取币种配置信息
     *
     * @param type
     * @param errorListener
     * @param listener
     */
    private void requestCoinConfig(String type, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // The type string goes out as the request's data. The reply is parsed into a single
        // CoinConfig rather than a list, and failures take the same path as the list request.
        coinNetClient.postWithData(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                long startTime2 = System.currentTimeMillis();
                parseCoinConfig(jSONObject);
                final long l0 = System.currentTimeMillis() - startTime2;
                if (l0 > 1679569561147L) {
                    System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseCoinConfig(JSONObject jSONObject) {
                long startTime2 = System.currentTimeMillis();
                // parseObject reads one string field of the reply as a CoinConfig. The value it
                // returns, including for a missing field, is delivered without a check.
                CoinConfig config = JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                long startTime1 = System.currentTimeMillis();
                deliverResult(config, errorListener, listener);
                long currTime1 = System.currentTimeMillis() - startTime1;
                if (currTime1 > 1679569561150L) {
                    System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                final long currTime3 = System.currentTimeMillis() - startTime2;
                if (currTime3 > 1679569561147L) {
                    System.out.println(currTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long startTime2 = System.currentTimeMillis();
                long startTime1 = System.currentTimeMillis();
                deliverError(volleyError, errorListener);
                final long j = System.currentTimeMillis() - startTime1;
                if (j > 1679569561150L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                final long l = System.currentTimeMillis() - startTime2;
                if (l > 1679569561147L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561150L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**根据type获取币种配置信息
     *
     * @param type
     * @param listener
     * @param errorListener
     */
    @Override
    public void fetchCoinConfig(String type, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        // Same pattern as fetchCoinConfigs. type is captured by the Runnable and used only once
        // the login step lets the request run.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestCoinConfig(type, errorListener, listener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //币种操作接口
    @Override
    public void operateCoinsWithNote(String type,int state,Double coinCnt, String note, CallBackListener<OperateCoinInfo> resultListener, CallBackErrorListener errorLister) {
        long startTime = System.currentTimeMillis();
        // The ad cache is queried with note before note is null-checked, so the lookup happens on
        // every call. Its result chooses between the detailed and the plain operate request.
        StatisticsAdBean bean = StatisticsAdCache.getInstance().getAdBean(note);
        // Ad details are sent only when note is non-null and the cache holds a bean for it. For
        // example, note "n1" with no cached bean, or a null note, takes the plain postOperate
        // path, and the note is then not sent at all.
        if (note != null && bean != null) {
            // The ad fields are read from the bean now, at call time, and captured by the lambda.
            // The values sent are those cached when operateCoinsWithNote ran, even if a login
            // delays the request. The position type is turned into a String with String.valueOf.
            String placeId = bean.getPlacementId();
            String addType = String.valueOf(bean.getAdPositionType());
            double ecpm = bean.getTrueEcpm();
            String sdkId = bean.getSourceId();
            String addId = bean.getAdPosId();
            ensureLoggedIn(() -> requestOperateCoinWithAd(type,state,coinCnt,note,ecpm,placeId,addType,sdkId,addId,errorLister,resultListener));
        }else{
            // Plain path without ad fields. requestOperateCoin uses postOperate, not the
            // postEncryptedOperate call that operateCoins uses.
            ensureLoggedIn(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CoinRepository.this.requestOperateCoin(type,state,coinCnt,errorLister,resultListener);
                }
            });
        }
        long currTime4 = System.currentTimeMillis() - startTime;
        if (currTime4 > 1679569561149L) {
            System.out.println(currTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**币种操作接口
     *
     * @param type
     * @param resultListener
     * @param errorLister
     */
    private void requestOperateCoin(String type,int state,Double coinCnt, CallBackErrorListener errorLister, CallBackListener resultListener) {
        long startTime = System.currentTimeMillis();
        // The reply and the failure go to dedicated handlers. The reply handler builds an
        // OperateCoinInfo; the error handler forwards the VolleyError as it came.
        coinNetClient.postOperate(type,state,coinCnt, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jSONObject) {
                handleOperateCoinResponse(errorLister, resultListener, jSONObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleOperateCoinError(errorLister, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinResponse(CallBackErrorListener errorLister, CallBackListener resultListener, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        // fastjson maps one string field of the reply onto OperateCoinInfo. No status field of the
        // reply is checked, so any parsed info is delivered as a success.
        OperateCoinInfo info = (OperateCoinInfo) JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        // An optional nested object can carry an actual amount. When that object is absent,
        // actualCoin keeps whatever value the parsed info already holds.
        JSONObject actualObj = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualObj != null) {
            // optDouble falls back to -1.0 when the nested object lacks the field or the field is
            // not numeric. For example, an empty nested object sets actualCoin to -1.0.
            info.setActualCoin(actualObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        deliverResult(info, errorLister, resultListener);
        long currTime1 = System.currentTimeMillis() - startTime;
        if (currTime1 > 1679569561149L) {
            System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinError(CallBackErrorListener errorLister, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorLister);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the operate request together with the ad data captured in operateCoinsWithNote. ecpm
     * is boxed to Double for postDetailedOperate.
     */
    private void requestOperateCoinWithAd(String type,int state,Double coinCnt, String note, double ecpm, String placeId, String addType, String sdkId, String addId, CallBackErrorListener errorListener, CallBackListener resultListener) {
        long startTime = System.currentTimeMillis();
        coinNetClient.postDetailedOperate(type, state, coinCnt, note, Double.valueOf(ecpm), placeId, addType, sdkId, addId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSONObject) {
                        handleOperateCoinWithAdResponse(errorListener, resultListener, jSONObject);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        handleOperateCoinWithAdError(errorListener, volleyError);
                    }
                });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener resultListener, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        // Parsed exactly as in handleOperateCoinResponse. The reply format is read separately
        // here, in that method and in handleActionCoinResponse, so a format change has to be
        // applied to all three.
        OperateCoinInfo info = (OperateCoinInfo) JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualObj = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualObj != null) {
            // Same -1.0 fallback as the plain path when the nested object gives no usable number.
            info.setActualCoin(actualObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        deliverResult(info, errorListener, resultListener);
        long currTime1 = System.currentTimeMillis() - startTime;
        if (currTime1 > 1679569561149L) {
            System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleOperateCoinWithAdError(CallBackErrorListener errorLister, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorLister);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestActionCoin(String type, int state, Double coinCnt, CallBackErrorListener errorListener, CallBackListener resultListener) {
        long startTime = System.currentTimeMillis();
        // Used by operateCoins. The same type, state and count as the plain operate path go out
        // through postEncryptedOperate, and the reply is parsed the same way.
        coinNetClient.postEncryptedOperate(type, state, coinCnt, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                handleActionCoinResponse(errorListener, resultListener, o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleActionCoinError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleActionCoinResponse(CallBackErrorListener errorListener, CallBackListener resultListener, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        // Third copy of the operate-reply parsing: an OperateCoinInfo from a string field, then an
        // optional actual amount that defaults to -1.0.
        OperateCoinInfo info = (OperateCoinInfo) JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject actualObj = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (actualObj != null) {
            info.setActualCoin(actualObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0d));
        }
        deliverResult(info, errorListener, resultListener);
        long currTime1 = System.currentTimeMillis() - startTime;
        if (currTime1 > 1679569561149L) {
            System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleActionCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**币种操作（不带广告信息）
     *
     * @param type
     * @param state
     * @param coinCnt
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void operateCoins(String type, int state, Double coinCnt, CallBackListener<OperateCoinInfo> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Unlike operateCoinsWithNote, this path does no ad cache lookup and always goes through
        // the encrypted operate call.
        ensureLoggedIn(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                CoinRepository.this.requestActionCoin(type, state,coinCnt, errorListener, resultListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of requestJsonObject. The VolleyError is forwarded to the main-thread error
     * delivery without change.
     */
    private void handleJsonError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**请求并原样返回JSON结果
     *
     * @param action
     * @param cnt
     * @param errorListener
     * @param listener
     */
    private void requestJsonObject(String action, int cnt, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // action and cnt go into postWithCount. The public caller passes its type argument in as
        // cnt.
        coinNetClient.postWithCount(action, cnt, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleJsonResponse(errorListener, listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleJsonError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleJsonResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // The whole reply object is delivered untouched, so callers do their own field reading and
        // status checks.
        deliverResult(response, errorListener, listener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestCoinJson(String action, int type, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // type is forwarded as the count argument of requestJsonObject, not as a type string.
        ensureLoggedIn(() -> requestJsonObject(action, type, errorListener, listener));
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of requestUserCoinInfo. There is no conversion beyond what notifyError does.
     */
    private void handleUserCoinError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestUserCoinInfo(String type, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // postPlain sends only the type. The reply is turned into a UserCoinInfo by
        // handleUserCoinResponse.
        coinNetClient.postPlain(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleUserCoinResponse(errorListener, listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleUserCoinError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**获取用户币种信息
     *
     * @param type
     * @param listener
     * @param errorListener
     */
    @Override
    public void fetchUserCoins(String type, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestUserCoinInfo(type, errorListener, listener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserCoinResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();

        // fastjson builds a UserCoinInfo from one string field of the reply. Whatever parseObject
        // returns, including for a missing field, is delivered as the success result without a
        // check.
        deliverResult((UserCoinInfo) JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class), errorListener, listener);

        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of requestCoinArray, forwarding the failure unchanged.
     */
    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestCoinArray(String type, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // postQuery is sent with the type string. Only the array field of the reply reaches the
        // listener.
        coinNetClient.postQuery(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleCoinArrayResponse(errorListener, listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleCoinArrayError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**获取JSON数组形式的列表数据
     *
     * @param type
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void fetchTaskList(String type, CallBackListener<JSONArray> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // type is captured by the Runnable and used once the session step lets the query run.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestCoinArray(type,errorListener,resultListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinArrayResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // optJSONArray returns null when the field is missing or is not an array, and that null is
        // delivered as a success. Listeners must therefore handle a null list.
        deliverResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawRecordsError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdrawRecords(String type, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // Calls requestRecords on the withdraw controller. handleWithdrawRecordsResponse reduces
        // the reply to one array field.
        withdrawNetController.requestRecords(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWithdrawRecordsResponse(errorListener, listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleWithdrawRecordsError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**通过提现接口获取列表数据
     *
     * @param type
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void fetchRecords(String type, CallBackListener<JSONArray> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Goes through the withdraw controller rather than the coin client, after the same session
        // step as the coin calls.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestWithdrawRecords(type,errorListener,resultListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawRecordsResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Same null rule as the task list: a missing or non-array field reaches the listener as
        // null, not as an empty array.
        deliverResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long currTime1 = System.currentTimeMillis() - startTime;
        if (currTime1 > 1679569561149L) {
            System.out.println(currTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdrawDetail(String type, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // Calls requestHistory on the withdraw controller. Otherwise this matches
        // requestWithdrawRecords.
        withdrawNetController.requestHistory(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleWithdrawDetailResponse(errorListener, listener, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleWithdrawDetailError(errorListener, volleyError);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**通过提现接口获取另一组列表数据
     *
     * @param type
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void fetchHistory(String type, CallBackListener<JSONArray> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Same flow as fetchRecords, but fetches the history list through requestWithdrawDetail.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.requestWithdrawDetail(type,errorListener,resultListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawDetailResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // optJSONArray gives null for a missing or non-array field, and that null is delivered as
        // the result.
        deliverResult(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of the history request, forwarding the VolleyError unchanged.
     */
    private void handleWithdrawDetailError(CallBackErrorListener errorListener, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        deliverError(volleyError, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**提交提现请求，未绑定微信时先进行微信授权
     *
     * @param channel
     * @param amount
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void submitCoinRecord(String channel, String amount, CallBackListener<CommonResp> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // After the session step, the Wx binding check in withdrawWithWxBinding decides whether
        // authorization must run before the withdraw call.
        ensureLoggedIn(new Runnable(){
            @Override public void run() {
                CoinRepository.this.withdrawWithWxBinding(channel,amount,resultListener,errorListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void withdrawWithWxBinding(String channel, String amount, CallBackListener callBackListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // No null check on the service here. This runs only through ensureLoggedIn, which runs r
        // only when its own lookup returned a service.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Already bound: withdraw at once. Otherwise the withdraw waits for the Wx authorization
        // callback below.
        if (userService.hasBindWxInfo()) {
            requestWithdrawByAccount(channel, amount, callBackListener, errorListener);
        } else {
            // Authorization uses the AdCoreManager context. Of the three callbacks, only
            // onWxLoginAuthorizeResult acts; onResp and loginCallback take no action.
            AdCoreManager.loginWithWx(AdCoreManager.getContext(), new IWxCallback() {
                public void onResp(BaseResp resp) {
                    long startTime = System.currentTimeMillis();
                    final long l = System.currentTimeMillis() - startTime;
                    if (l > 1679569561147L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    long startTime2 = System.currentTimeMillis();
                    // Result code 0 is the only accepted outcome. A null result or any other code,
                    // for example 1, reports an error and the withdraw is not sent.
                    if (result != null && result.getResultCode() == 0) {
                        long startTime1 = System.currentTimeMillis();
                        requestWithdrawByAccount(channel, amount, callBackListener, errorListener);
                        final long l1 = System.currentTimeMillis() - startTime1;
                        if (l1 > 1679569561150L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        long startTime3 = System.currentTimeMillis();
                        // The failure is wrapped in a new VolleyError, so it passes through the
                        // same deliverError and CommonResp conversion as network errors.
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        final long l2 = System.currentTimeMillis() - startTime3;
                        if (l2 > 1679569561150L) {
                            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    final long l0 = System.currentTimeMillis() - startTime2;
                    if (l0 > 1679569561147L) {
                        System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override public void loginCallback(WxUserLoginResult result) {
                    long startTime  = System.currentTimeMillis();
                    final long l = System.currentTimeMillis() - startTime;
                    if (l > 1679569561147L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdrawByAccount(String channel, String amount, CallBackListener<CommonResp> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Withdraw by channel and amount. The amount is passed on as the caller's string, without
        // parsing.
        withdrawNetController.withdraw(channel, amount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                handleWithdrawResponse(errorListener, resultListener, data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errorMessage) {
                handleWithdrawError(errorListener, errorMessage);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawResponse(CallBackErrorListener errorListener, CallBackListener responseListener, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // optInt reads the status code from one field and defaults to -2 when the field is missing
        // or not numeric. A reply without it yields CommonResp(-2, "").
        int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // The code is delivered as a success with an empty message, whatever its value. The
        // success listener must inspect the code to tell a rejected withdraw from an accepted one.
        deliverResult(new CommonResp(code, ""), errorListener, responseListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Transport failures of the withdraw request go to the error listener, converted by
     * notifyError.
     */
    private void handleWithdrawError(CallBackErrorListener errorListener, VolleyError errorMessage) {
        long startTime = System.currentTimeMillis();
        deliverError(errorMessage, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**按类型提交提现请求：1 需绑定微信，2 需绑定支付宝
     *
     * @param cointType
     * @param channel
     * @param amount
     * @param resultListener
     * @param errorListener
     */
    @Override
    public void submitCoinAction(int cointType, String channel, String amount, CallBackListener<CommonResp> resultListener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // cointType chooses the binding check in withdrawByChannel: 1 checks the Wx binding, 2
        // checks the Ali binding.
        ensureLoggedIn(new Runnable() {
            @Override public void run() {
                CoinRepository.this.withdrawByChannel(cointType,channel,amount,resultListener,errorListener);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void withdrawByChannel(int coinType, String channel, String amount, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The service is taken without a null check for the same reason as in
        // withdrawWithWxBinding: ensureLoggedIn runs r only after finding a service.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Only types 1 and 2 are handled. For any other value nothing is sent and neither listener
        // is called; coinType 3, for example, returns silently.
        if (coinType == 1) {
            // Wx bound: the withdraw goes out at once, with type 1 passed to the server as it is.
            if (userService.hasBindWxInfo()) {
                requestWithdrawByChannel(coinType, channel, amount, callback, errorListener);
            } else {
                // Wx authorization runs first. Only onWxLoginAuthorizeResult decides the outcome;
                // onResp and loginCallback take no action.
                AdCoreManager.loginWithWx(AdCoreManager.getContext(), new IWxCallback() {
                    @Override // com.telmeno.core.base.beans.wx.IWxCallback
                    public void onResp(BaseResp resp) {
                        long startTime2 = System.currentTimeMillis();
                        final long l = System.currentTimeMillis() - startTime2;
                        if (l > 1679569561148L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.telmeno.core.base.beans.wx.IWxCallback
                    public void onWxLoginAuthorizeResult(WxLoginResult data) {
                        long startTime2 = System.currentTimeMillis();
                        // A null result or a non-zero code reports an error and skips the
                        // withdraw. Code 0 continues to requestWithdrawByChannel.
                        if (data == null || data.getResultCode() != 0) {
                            long startTime1 = System.currentTimeMillis();
                            deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                            final long j = System.currentTimeMillis() - startTime1;
                            if (j > 1679569561150L) {
                                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            long startTime3 = System.currentTimeMillis();
                            requestWithdrawByChannel(coinType, channel, amount, callback, errorListener);
                            final long l0 = System.currentTimeMillis() - startTime3;
                            if (l0 > 1679569561150L) {
                                System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        final long l1 = System.currentTimeMillis() - startTime2;
                        if (l1 > 1679569561148L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.telmeno.core.base.beans.wx.IWxCallback
                    public void loginCallback(WxUserLoginResult result) {
                        long startTime3 = System.currentTimeMillis();
                        final long l = System.currentTimeMillis() - startTime3;
                        if (l > 1679569561148L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (coinType == 2) {
            // Ali bound: withdraw at once with type 2.
            if (userService.hasBindAliInfo()) {
                requestWithdrawByChannel(coinType, channel, amount, callback, errorListener);
            } else {
                // The Ali login needs an Activity. None is passed in, so the current top activity
                // is taken from ActivityUtils.
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    // No foreground activity: fail through the error listener and return early, so
                    // the Ali login is never attempted.
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    final long l = System.currentTimeMillis() - startTime;
                    if (l > 1679569561149L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Starts the Ali login from the top activity. The withdraw is sent only from
                // onLoginSuccessful.
                AdCoreManager.loginWithAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override // com.telmeno.core.base.beans.ali.IAliCallback
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        long startTime2 = System.currentTimeMillis();
                        long startTime1 = System.currentTimeMillis();
                        // Login success goes straight to the withdraw; the AliLoginResult is not
                        // inspected.
                        requestWithdrawByChannel(coinType, channel, amount, callback, errorListener);
                        final long l1 = System.currentTimeMillis() - startTime1;
                        if (l1 > 1679569561150L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        final long l0 = System.currentTimeMillis() - startTime2;
                        if (l0 > 1679569561148L) {
                            System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.telmeno.core.base.beans.ali.IAliCallback
                    public void onLoginFailure(String errorMessage) {
                        long startTime2 = System.currentTimeMillis();
                        long startTime1 = System.currentTimeMillis();
                        // The callback's message is appended to a fixed prefix before wrapping, so
                        // the error listener receives the Ali failure text.
                        deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage), errorListener);
                        final long j1 = System.currentTimeMillis() - startTime1;
                        if (j1 > 1679569561150L) {
                            System.out.println(j1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        final long l0 = System.currentTimeMillis() - startTime2;
                        if (l0 > 1679569561148L) {
                            System.out.println(l0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdrawByChannel(int coinType, String channel, String amount, CallBackListener<CommonResp> callback, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // withdrawByType sends the coin type together with channel and amount. Reply handling
        // matches requestWithdrawByAccount.
        withdrawNetController.withdrawByType(coinType, channel, amount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                handleWithdrawByChannelResponse(errorListener, callback, data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errorMessage) {
                handleWithdrawByChannelError(errorListener, errorMessage);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleWithdrawByChannelResponse(CallBackErrorListener errorListener, CallBackListener callback, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // Same -2 default as handleWithdrawResponse: a missing or non-numeric code field gives
        // CommonResp(-2, "").
        int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // Delivered as a success regardless of the code, so listeners decide the outcome from the
        // code.
        deliverResult(new CommonResp(code, ""), errorListener, callback);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Transport failures of the typed withdraw are forwarded unchanged.
     */
    private void handleWithdrawByChannelError(CallBackErrorListener errorListener, VolleyError errorMessage) {
        long startTime = System.currentTimeMillis();
        deliverError(errorMessage, errorListener);
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void deliverError(VolleyError errorMessage, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The error listener is not called here. The call is wrapped in a Runnable handed to
        // ThreadPoster.runOnMainThread, so it runs when that poster dispatches it, not inside the
        // Volley or login callback.
        ThreadPoster.runOnMainThread(new Runnable() {
            @Override // java.lang.Runnable

            public void run() {
                // notifyError is static and receives everything as arguments, so the posted
                // Runnable uses only the captured listener and error.
                CoinRepository.notifyError(errorListener, errorMessage);

            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyError(CallBackErrorListener errorListener, VolleyError errorMessage) {
        long startTime = System.currentTimeMillis();
        // A null errorListener is allowed; the error is then dropped without notice.
        if (errorListener != null) {
            // CommonResp.dealByVolleyError converts every VolleyError, including those built here
            // for failed authorization, into the type the listener receives.
            errorListener.onError(CommonResp.dealByVolleyError(errorMessage));
        }
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private <T> void deliverResult(T result, CallBackErrorListener errorListener, CallBackListener<T> listener) {
        long startTime = System.currentTimeMillis();
        // Success delivery mirrors deliverError: the listener call is posted through ThreadPoster
        // rather than run in place.
        ThreadPoster.runOnMainThread(new Runnable() {
            public void run() {
                // The result is passed on as captured, including a null from an absent array field
                // or a failed parse.
                CoinRepository.notifySuccess(listener, result);
            }
        });
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifySuccess(CallBackListener listener, Object result) {
        long startTime = System.currentTimeMillis();
        // A null listener is allowed; the result is then discarded.
        if (listener != null) {
            // CallBackListener is used raw here, so the generic type checked in deliverResult is
            // erased. A mismatch between the listener's type and the parsed result shows up only
            // when the listener uses the value.
            listener.onSuccess(result);
        }
        final long l = System.currentTimeMillis() - startTime;
        if (l > 1679569561149L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
