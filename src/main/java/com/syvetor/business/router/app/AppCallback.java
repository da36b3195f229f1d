package com.syvetor.business.router.app;

import android.app.Application;

/**
 * 由 Application 提供给业务层的应用对象与配置
 */
public interface AppCallback {
    Application getApplication();

    int getVersionCode();

    int getChannelId();

    String getKeySuffix();

    String getKeyB();

    String getKeyC();

    String getKeyD();

    String getKeyE();

    String getKeyF();

    String getKeyG();

    String getKeyH();

    String getKeyI();

    String getKeyJ();

    String getKeyK();

    String getKeyL();

    String getKeyM();

    String getKeyN();

    String getKeyO();

    String getKeyP();

    String getKeyX();

    String getKeyY();

    String getKeyZ();

    String getKeyB2();

    String getKeyC2();

    String getKeyD2();

    String getKeyE2();

    String getKeyF2();

    String getKeyG2();

    String getKeyH2();

    String getKeyI2();

    String getKeyJ2();

    String getKeyK2();

    String getKeyL2();

    String getKeyM2();

    String getKeyP2();

    String getKeyQ2();

    String getKeyR2();

    String getKeyT2();

    String getKeyU2();

    String getKeyV2();

    String getKeyW2();

    String getKeyX2();

    String getKeyY2();

    String getKeyZ2();

    String getKeyAa();

    String getKeyAb();

    String getKeyAc();

    String getKeyAd();

    String getKeyAe();

    String getKeyAf();

    String getKeyAg();

    String getKeyAh();

    String getKeyAi();
}
