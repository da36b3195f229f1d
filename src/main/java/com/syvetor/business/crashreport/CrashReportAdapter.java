/*
 * When init is called, registers crash handling against the application object held by
 * AppDialogHelper.
 */
package com.syvetor.business.crashreport;

import com.syvetor.business.utils.AppDialogHelper;

/**
 * 应用启动时安装崩溃处理
 */
public class CrashReportAdapter extends CrashReportConfig {

    public void init() {
        register(AppDialogHelper.getApplication());
    }
}
