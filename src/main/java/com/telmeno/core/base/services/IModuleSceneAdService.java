/*
 * What the ad module exposes to the rest of the SDK: the application, debug and pre-init flags,
 * the Android ID switch, the product id and the filtered event names.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * 广告模块向 SDK 其它部分提供的配置
 */
public interface IModuleSceneAdService {

    Application getApplication();

    boolean isDebug();

    /** 只做了预初始化 (未同意隐私协议前) */
    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getPrdId();

    /** 不上传的统计事件 */
    List<String> getFilterUploadEventList();
}
