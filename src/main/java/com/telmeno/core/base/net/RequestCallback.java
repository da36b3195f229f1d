/*
 * Callback for the outcome of a request: parsed data on success, or a message on failure.
 */
package com.telmeno.core.base.net;

/**
 * 请求结果回调
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onFail(String message);
}
