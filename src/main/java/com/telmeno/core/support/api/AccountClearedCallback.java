/*
 * Single-method listener whose onCleared is handed to LoginService.addLoginListener.
 */
package com.telmeno.core.support.api;

public interface AccountClearedCallback {

    void onCleared();
}
