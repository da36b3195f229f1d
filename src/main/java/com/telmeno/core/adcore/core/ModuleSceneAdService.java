package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.List;

/**
 * 广告模块给 SDK 其它部分的配置 (经 ServiceLocator 取得)
 */
final class ModuleSceneAdService implements IModuleSceneAdService {

    private static final ModuleSceneAdService INSTANCE = new ModuleSceneAdService();

    private ModuleSceneAdService() {
    }

    static ModuleSceneAdService getInstance() {
        return INSTANCE;
    }

    @Override
    public Application getApplication() {
        return AdCoreManager.getApplication();
    }

    @Override
    public boolean isDebug() {
        return AdCoreManager.isDebug();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreManager.isOnlyPreInit();
    }

    /** 只做了预初始化 (未同意隐私协议) 时不读 android id */
    @Override
    public boolean isDisableAndroidId() {
        return AdCoreManager.isOnlyPreInit();
    }

    @Override
    public String getPrdId() {
        return AdCoreManager.getParams() != null ? AdCoreManager.getParams().getProductId() : null;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        return AdConfigManager.getInstance().getFilterUploadEvents();
    }
}
