/*
 * Generic success callback that receives a result of type T.
 */
package com.telmeno.core.support.functions.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
