/*
 * Eagerly created singleton whose init wires up the support layer. It registers a user service and
 * a support service in ServiceLocator, then initialises LoginManager with the same application.
 */
package com.telmeno.core.support.api;

import android.app.Application;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * Entry of the support layer: registers its services and starts the anti-addiction login manager.
 */
public final class SupportApi {

    private static final SupportApi INSTANCE = new SupportApi();

    private SupportApi() {
    }

    public static SupportApi getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // UserServiceImpl reads the saved user from preferences in its constructor, so that read
        // happens here, during init.
        ServiceLocator.register(IUserService.class, new UserServiceImpl(application));
        ServiceLocator.register(ISupportService.class, new SupportServiceImpl());
        LoginManager.getInstance().init(application);
    }
}
