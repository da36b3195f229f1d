/*
 * Reports whether device activation succeeded or failed, with one method for each outcome.
 */
package com.syvetor.vipgift;

/**
 * 设备激活结果
 */
public interface ActivateCallback {

    void onActivateSuccess();

    void onActivateFail();
}
