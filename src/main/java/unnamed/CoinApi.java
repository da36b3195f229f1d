/*
 * Declares the asynchronous coin operations a client can call. Each one delivers its result to a
 * CallBackListener typed for that result and reports failures to a CallBackErrorListener. Every
 * method returns void, so results arrive only through those callbacks. The results range from
 * beans such as CoinConfig, OperateCoinInfo, UserCoinInfo and CommonResp to raw JSONObject and
 * JSONArray values that callers must parse themselves.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinApi {

    void submitCoinAction(int actionType, String itemId, String amount,
                                   CallBackListener<CommonResp> callBackListener,
                                   CallBackErrorListener callBackErrorListener);

    void fetchCoinConfigs(CallBackListener<List<CoinConfig>> callBackListener,
                          CallBackErrorListener callBackErrorListener);

    /**
     * The caller supplies the endpoint name and receives the response as unparsed JSON, unlike the
     * typed fetch methods.
     */
    void requestCoinJson(String endpoint, int params, CallBackListener<JSONObject> callBackListener,
                                  CallBackErrorListener callBackErrorListener);

    /**
     * The amount is a boxed Double, so null is a legal argument. operateCoinsWithNote takes the
     * same values plus a free-text note.
     */
    void operateCoins(String userId, int operateType, Double operateAmount, CallBackListener<OperateCoinInfo> dataCallBackListener,
                                CallBackErrorListener callBackErrorListener);

    void operateCoinsWithNote(String userId, int operateType, Double operateAmount, String note,
                        CallBackListener<OperateCoinInfo> dataCallBackListener,
                        CallBackErrorListener callBackErrorListener);

    void fetchCoinConfig(String configId,
                                  CallBackListener<CoinConfig> callBackListener,
                                  CallBackErrorListener callBackErrorListener);

    void submitCoinRecord(String recordId, String message,
                                   CallBackListener<CommonResp> callBackListener,
                                   CallBackErrorListener callBackErrorListener);

    void fetchUserCoins(String configId,
                              CallBackListener<UserCoinInfo> callBackListener,
                              CallBackErrorListener callBackErrorListener);

    /**
     * fetchTaskList, fetchRecords and fetchHistory share one signature: a configId goes in and an
     * unparsed JSONArray comes out.
     */
    void fetchTaskList(String configId, CallBackListener<JSONArray> callBackListener,
                             CallBackErrorListener callBackErrorListener);

    void fetchRecords(String configId, CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener callBackErrorListener);

    void fetchHistory(String configId, CallBackListener<JSONArray> callBackListener,
                               CallBackErrorListener callBackErrorListener);
}
