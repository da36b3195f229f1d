/*
 * Exposes the login helper that the manager creates on first use.
 */
package com.telmeno.core.support.api;

import unnamed.LoginListener;

public interface LoginProvider{
    LoginListener getLoginHelper();
}
