/*
 * Immutable pair of a code and a message. dealByVolleyError takes the HTTP status when the error
 * has a network response and -1 otherwise. A null error, or one with no response, therefore gives
 * -1.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error != null ? error.getMessage() : null);
    }
}
