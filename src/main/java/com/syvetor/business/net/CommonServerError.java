/*
 * Volley error that carries a server-side status, error code and message. A message set here takes
 * priority over the detail string given to the constructor.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Until setMessage is called, this falls back to the constructor detail; the int fields
        // read 0 until set.
        return message != null ? message : super.getMessage();
    }
}
