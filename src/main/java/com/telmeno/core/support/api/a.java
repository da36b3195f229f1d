package com.telmeno.core.support.api;

import android.app.Application;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * Entry of the support layer: registers its services and starts the anti-addiction login manager.
 */
public final class a {

    private static final a INSTANCE = new a();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public void a(Application application) {
        ServiceLocator.register(IUserService.class, new UserServiceImpl(application));
        ServiceLocator.register(ISupportService.class, new SupportServiceImpl());
        LoginManager.getInstance().init(application);
    }
}
