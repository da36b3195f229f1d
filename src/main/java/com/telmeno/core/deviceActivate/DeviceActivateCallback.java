/*
 * Receives the outcome of one activation request, whether it succeeded or failed.
 */
package com.telmeno.core.deviceActivate;

public interface DeviceActivateCallback {

    /** code 200 = 成功; 服务器拒绝或网络出错时为其他值 */
    void onResult(DeviceActivateBean deviceActivateBean);
}
