/*
 * Works out where a downloaded update package and its partial-download file are stored in the app
 * cache, naming both after the update's MD5. getApkFile and getTempFile both go through
 * prepareDir. prepareDir resolves the folder with getCacheRoot, and mkdirs then creates it on the
 * caller's thread. prepareDir also queues a sweep on AppExecutor that deletes every plain file in
 * the folder except the two names for the current MD5. That sweep runs later, so files from an
 * earlier update can still exist for a moment after a path is returned.
 */
package com.syvetor.business.download.update;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;
import unnamed.AppExecutor;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;

public class ApkFileCache extends FileCreator {
    /**
     * Subfolder name under the cache root. It is passed to getCacheRoot on every prepareDir call.
     */
    private final String cacheDir;

    /**
     * @param cacheDir 文件缓存路径
     */
    public ApkFileCache(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Uses the external cache first and falls back to the internal cache when getExternalCacheDir
     * returns null. The decoded segment is joined to the absolute path as a string, and cacheDir
     * is then added as a child.
     */
    public static File getCacheRoot(String cacheDir) {
        File file = AppDialogHelper.getApplication().getExternalCacheDir();
        if (file == null) {
            file = AppDialogHelper.getApplication().getCacheDir();
        }
        File dir = new File(file.getAbsolutePath() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), cacheDir);
        return dir;
    }

    public static String apkFileName(String downloadUrl) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + downloadUrl;
    }

    /**
     * Built the same way as apkFileName but with its own decoded prefix, so both names come from
     * the same MD5.
     */
    public static String tempFileName(String downloadUrl) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + downloadUrl;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        // Both names go to prepareDir, so whichever getter is called first, the sweep spares the
        // finished package and the partial file for this MD5.
        File parentDir = prepareDir(apkFileName(info.getMd5()), tempFileName(info.getMd5()));
        parentDir.mkdirs();
        File file = new File(parentDir, apkFileName(info.getMd5()));
        return file;
    }

    @Override
    public File getTempFile(UpdateInfo info) {
        File parentDir = prepareDir(apkFileName(info.getMd5()), tempFileName(info.getMd5()));
        parentDir.mkdirs();
        File tempFile = new File(parentDir, tempFileName(info.getMd5()));
        return tempFile;
    }

    /**
     * 返回缓存目录，并在后台删除其中除 apkName、tempName 以外的文件
     */
    private File prepareDir(String apkName, String tempName) {
        File file = getCacheRoot(cacheDir);
        // The listing happens later on the executor thread, so this returns before anything is
        // deleted.
        AppExecutor.getInstance().execute(() -> deleteOtherFiles(file, apkName, tempName));
        return file;
    }

    /**
     * If the folder is missing, listFiles returns null and nothing happens. Subdirectories are
     * skipped. A failed delete is ignored and that file stays.
     */
    private static void deleteOtherFiles(File file, String apkName, String tempName) {
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) {
                if (!f.isDirectory() && !f.getName().equals(apkName) && !f.getName().equals(tempName)) {
                    f.delete();
                }
            }
        }
    }
}
