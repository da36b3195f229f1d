/*
 * Single-method listener that LoginService stores through setCallback and returns through
 * getCallback.
 */
package com.telmeno.core.support.api;

public interface TouristTimeoutListener {

    void onTouristTimeoutAndExitApp();
}
