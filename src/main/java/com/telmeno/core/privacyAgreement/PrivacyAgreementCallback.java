package com.telmeno.core.privacyAgreement;

public interface PrivacyAgreementCallback {

    /** 已同意隐私协议 (本次同意, 或以前已同意) */
    void onAgree();

    /** 用户在协议弹窗上的操作: 0 = 弹窗展示, 1 = 同意, 2 = 不同意 */
    void onAction(int action);
}
