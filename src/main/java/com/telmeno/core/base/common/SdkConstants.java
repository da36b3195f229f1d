package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

/**
 * SDK 在外部存储上的目录
 */
public interface SdkConstants {

    interface Path {
        String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "telmeno_sdk";
        String IMAGE_CACHE_DIR = ROOT + File.separator + "image_cache";
    }
}
