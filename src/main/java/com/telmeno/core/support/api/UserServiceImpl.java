/*
 * User service that keeps the logged-in user as one JSON object, mirrored under a single key in
 * private SharedPreferences. The constructor loads the saved copy. loginByAdHead posts an empty
 * JSON body to the login path and saves the unwrapped reply, replacing the copy in memory and on
 * disk together. Every getter reads the in-memory object and returns null, false or 0 when no user
 * is held.
 */
package com.telmeno.core.support.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK user: logged in with the device's common header, kept on the device.
 */
public class UserServiceImpl implements IUserService {

    private static final String PREFS_NAME = "support_user";
    private static final String KEY_USER = "user";
    private static final String PATH_LOGIN = "api/user/login";
    private static final String KEY_ATTRIBUTION_TIME = "attributionTime";
    private static final String KEY_BIND_WX = "bindWx";
    private static final String KEY_BIND_ALI = "bindAli";

    private final Context context;
    /**
     * Null until a login succeeds or a saved copy loads. save replaces it as a whole and does not
     * merge it.
     */
    private JSONObject user;

    public UserServiceImpl(Context context) {
        this.context = context.getApplicationContext();
        this.user = load();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        if (user == null) {
            return null;
        }
        // Converts the JSON through fastjson on every call, so each call returns a new
        // WxUserLoginResult built from the current JSON.
        return JSON.parseObject(user.toString(), WxUserLoginResult.class);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        NetRequest.requestBuilder(context)
                .url(NetUrlUtils.getUrl(NetUrlUtils.getHost(), null, PATH_LOGIN))
                .json(new JSONObject())
                .method(Request.Method.POST)
                .success(result -> {
                    // A reply that does not unwrap to data keeps the old user, and the listener
                    // then receives that old user or null.
                    JSONObject data = NetJsonHelper.unwrap(result);
                    if (data != null) {
                        save(data);
                    }
                    if (listener != null) {
                        listener.onResponse(getWxUserInfo());
                    }
                })
                .fail(error -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                })
                .build()
                .request();
    }

    @Override
    public boolean hasBindWxInfo() {
        // optBoolean returns false when the key is missing or its value cannot be read as a
        // boolean.
        return user != null && user.optBoolean(KEY_BIND_WX);
    }

    @Override
    public boolean hasBindAliInfo() {
        return user != null && user.optBoolean(KEY_BIND_ALI);
    }

    @Override
    public long getUserAttributionTime() {
        return user != null ? user.optLong(KEY_ATTRIBUTION_TIME) : 0;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private JSONObject load() {
        String saved = prefs().getString(KEY_USER, null);
        if (saved == null) {
            return null;
        }
        try {
            return new JSONObject(saved);
        } catch (JSONException e) {
            return null;
        }
    }

    private void save(JSONObject data) {
        user = data;
        // apply writes to disk in the background, so the in-memory user is up to date before the
        // disk copy is.
        prefs().edit().putString(KEY_USER, data.toString()).apply();
    }
}
