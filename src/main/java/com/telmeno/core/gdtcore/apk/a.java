package com.telmeno.core.gdtcore.apk;

/** Callback of the open-or-install dialog (obfuscated name): a = dialog result, b = the user's choice. */
public interface a {

    /** 查到的状态 (INSTALL / OPEN 时已弹出对话框) */
    void a(GdtApkType.Type type);

    /** 用户在对话框里确认了安装或打开 */
    void b(GdtApkType.Type type);
}
