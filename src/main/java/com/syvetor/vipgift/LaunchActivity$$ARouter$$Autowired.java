/*
 * ARouter injector for LaunchActivity: when asked to inject, it copies one string extra from the
 * activity's launch intent into its `scheme` field.
 */
package com.syvetor.vipgift;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a LaunchActivity, or this cast throws ClassCastException.
        LaunchActivity substitute = (LaunchActivity)target;
        // With no extras, or no entry for the key, the current `scheme` is kept: getString falls
        // back to its default argument.
        substitute.scheme = substitute.getIntent().getExtras() == null ? substitute.scheme : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.scheme);
    }
}
