package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {
    private FileUriUtils(){}

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }

        return Uri.fromFile(file);
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority is this app's package name followed by a fixed suffix, so it changes with
        // the application id.
        String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        return VipGiftFileProvider.getUriForFile(context, authority, file);
    }

    /*
     * 增强版的setDataAndType方法，在Android N上才添加权限
     */
    public static void setIntentDataAndFlags(Context context, Intent intent, String type, File file, boolean isWriteAuth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWriteAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /*
     * 增强版的setDataAndType方法，在Android N上才添加权限
     */
    public static void setIntentUriAndFlags(Intent intent, String type, Uri uri, boolean isWriteAuth) {
        // Unlike setIntentDataAndFlags, this uses the uri exactly as given, with no conversion;
        // grant flags are added only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (isWriteAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /*
     * 增加读写权限
     */
    public static void addGrantFlags(Intent intent, boolean isWriteAuth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWriteAuth) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static File ensureFile(String path, String filename) {

        // Path and filename are joined with the platform separator; a filename that contains
        // subdirectories still works, because the whole parent chain is created.
        File file = new File(path + File.separator + filename);
        if(!file.exists()){
            try {
                File parentFile = file.getParentFile();
                if(parentFile != null && !parentFile.exists()){
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                // Creation errors are only printed, and the File is returned either way, so a
                // caller may receive one that does not exist.
                e.printStackTrace();
            }
        }
        return file;
    }
}
