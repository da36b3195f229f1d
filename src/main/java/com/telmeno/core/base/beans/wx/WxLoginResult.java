package com.telmeno.core.base.beans.wx;

/**
 * 微信授权登录的结果 (resultCode 0 为成功)
 */
public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
