/*
 * Fills the activity's launch parameters from its starting Intent. inject looks up ARouter's
 * SerializationService, casts the target, then copies four boolean extras and two string extras
 * into its fields. Each read passes the field's current value as the default, so a missing extra
 * leaves that field unchanged.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonDialogWebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommonDialogWebViewActivity target = (CommonDialogWebViewActivity) obj;
        // The extra keys come from StringDecoder. The boolean reads go straight to the Intent,
        // which returns the supplied default when the key is absent.
        target.usePost = target.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), target.usePost);
        target.withHead = target.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), target.withHead);
        target.takeOverBackPressed = target.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), target.takeOverBackPressed);
        target.callbackWhenResumAndPause = target.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), target.callbackWhenResumAndPause);
        // getExtras() is null when the Intent carries no extras at all, so this check keeps the
        // existing data and url instead of reading from a null bundle.
        target.data = target.getIntent().getExtras() == null ? target.data : target.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), target.data);
        target.url = target.getIntent().getExtras() == null ? target.url : target.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), target.url);
    }
}
