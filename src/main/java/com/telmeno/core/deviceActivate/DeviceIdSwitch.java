package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;

/** Device-id switch of the device data: the android id stays off until the privacy agreement is agreed. */
public final class DeviceIdSwitch {

    private static final DeviceIdSwitch INSTANCE = new DeviceIdSwitch();

    private DeviceIdSwitch() {
    }

    public static DeviceIdSwitch getInstance() {
        return INSTANCE;
    }

    /** true: 还没有同意隐私协议, 不使用 android id */
    public boolean isAndroidIdOff() {
        return !PrivacyAgreementManager.isAgreed(AdCoreManager.getContext());
    }
}
