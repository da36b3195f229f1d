/*
 * A Volley error that carries a server result code and message. getMessage is overridden, so it
 * returns the stored message instead of anything held by VolleyError.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * 服务器返回的错误: 结果里的 code 不是成功码
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    /**
     * The no-argument form leaves the code at 0 and the message null until the setters fill them.
     */
    public StarbabaServerError() {
    }

    public StarbabaServerError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
