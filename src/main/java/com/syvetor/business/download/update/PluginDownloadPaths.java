/*
 * Places plugin update files in one fixed subfolder of the app cache, each named with a decoded
 * prefix plus the update's MD5. Before building a path, getApkFile and getTempFile both pass the
 * folder to FileUtils2.deleteFile and then recreate it with mkdirs. Because of this, each call can
 * affect files a previous call's path pointed to, so ask for a path only when ready to write to
 * it.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;

public class PluginDownloadPaths extends FileCreator {
    @Override
    public File getApkFile(UpdateInfo info) {
        File parentDir = getDownloadDir();
        // getDownloadDir is evaluated again here, and it returns an equal path, so the folder that
        // is deleted is the same one parentDir refers to.
        FileUtils2.deleteFile(getDownloadDir().getAbsolutePath());
        parentDir.mkdirs();
        File file = new File(parentDir, StringDecoder.decode(new byte[]{},
                new byte[]{}) + info.getMd5());
        return file;
    }

    @Override
    public File getTempFile(UpdateInfo info) {
        File parentDir = getDownloadDir();
        FileUtils2.deleteFile(getDownloadDir().getAbsolutePath());
        parentDir.mkdirs();
        File tempFile = new File(parentDir, StringDecoder.decode(new byte[]{},
                new byte[]{}) + info.getMd5());
        return tempFile;
    }

    /**
     * Uses the external cache and falls back to the internal cache when it is unavailable. The
     * subfolder name is fixed, with no part supplied by the caller, and it is added as a child of
     * the cache folder.
     */
    private File getDownloadDir() {
        Context context = AppDialogHelper.getApplication();
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        File dir = new File(file, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return dir;
    }

}
