/*
 * Failure callback that receives the error as a CommonResp with a code and a message.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackErrorListener {

    void onError(CommonResp error);
}
