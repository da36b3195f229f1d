package com.telmeno.core.gdtcore.apk;

/** Callback of the open-or-install dialog: onChecked = dialog result, onConfirmed = the user's choice. */
public interface OpenOrInstallCallback {

    /** 查到的状态 (INSTALL / OPEN 时已弹出对话框) */
    void onChecked(GdtApkType.Type type);

    /** 用户在对话框里确认了安装或打开 */
    void onConfirmed(GdtApkType.Type type);
}
