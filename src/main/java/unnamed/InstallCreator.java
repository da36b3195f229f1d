/*
 * Base for the post-download install prompt: subclasses build the Dialog, the package sets the APK
 * file, proceed installs it and cancel forgets it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppDialogHelper;

import java.io.File;

/**
 * 下载完成后询问是否安装：proceed() 安装，cancel() 放弃
 */
public abstract class InstallCreator {
    private File apkFile;

    public abstract Dialog create(Activity activity);

    void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public void proceed() {
        // Does nothing after cancel, or when the file no longer exists.
        if (apkFile != null && apkFile.exists()) {
            AppDialogHelper.installApk(apkFile.getAbsolutePath(), AppDialogHelper.getApplication());
        }
    }

    public void cancel() {
        apkFile = null;
    }
}
