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

    void setRefreshListener(Context context,
                            RefreshClickListener refreshClickListener);

    void init();

    void fetchConfig(Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) throws Exception;

    void authAlipay(AlipayAuthBean authBean,
                    Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) throws Exception;

    void requestUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;
    void requestPage(PageEvent pageEvent, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;

    void handlePageEvent(PageEvent pageEvent);

    void setTabIndex(int index);

    void loadGameConfig(GameConfigCallback callback);

    boolean isVip();

    boolean isLoggedIn();

    View createView(Context context);

    void refresh();

    void attach(Activity activity);
}
