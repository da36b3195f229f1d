/*
 * Publishes main-module services to other modules through ARouter's IProvider. These include a
 * no-network dialog, activity-stack queries, config and gift loading, and privacy action
 * recording. Network calls report back through Volley listeners that carry a JSONObject.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.GameConfigCallback;
import unnamed.PageEvent;
import unnamed.RefreshClickListener;

public interface IMainService extends IProvider {

    void showNoNetworkDialog(Context context,
                             RefreshClickListener refreshClickListener);

    void syncState();

    /**
     * The request methods answer through the success or error listener. They also declare a
     * checked Exception, so every caller must catch or rethrow it besides handling the error
     * listener.
     */
    void requestAlipayAuthInfo(Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws Exception;

    void bindAlipay(AlipayAuthBean authBean,
                    Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) throws Exception;

    void requestByString(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;
    void bindWeixin(PageEvent pageEvent, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;

    void requestConfig(PageEvent pageEvent);

    void recordPrivacyAction(int action);

    void checkAndLoadGift(GameConfigCallback callback);

    boolean isMainActivityInStack();

    boolean isTopActivityMain();

    View createDebugItem(Context context);

    void restoreLogin();

    void showPackageInfo(Activity activity);
}
