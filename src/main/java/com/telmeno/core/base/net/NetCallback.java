package com.telmeno.core.base.net;

/**
 * 请求结果回调 (与 RequestCallback 相同)
 */
public interface NetCallback<T> extends ResponseCallback<T> {
}
