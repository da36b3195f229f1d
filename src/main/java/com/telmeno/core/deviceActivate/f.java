package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

/** Device-id switch of the device data: the android id stays off until the privacy agreement is agreed. */
public final class f {

    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    /** true: 还没有同意隐私协议, 不使用 android id */
    public boolean c() {
        return !PrivacyAgreementManager.isAgreed(AdCoreManager.getContext());
    }
}
