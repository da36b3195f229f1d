package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

/**
 * SDK 的目录
 */
public interface IConstants {

    interface Directory {
        /** 公共下载目录的类型 (DownloadManager.Request.setDestinationInExternalPublicDir) */
        String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
    }

    interface Path {
        /** SDK 下载文件的目录 */
        String DOWNLOAD_DIR = SdkConstants.Path.ROOT + File.separator + "download";
    }
}
