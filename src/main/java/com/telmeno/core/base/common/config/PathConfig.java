package com.telmeno.core.base.common.config;

import com.telmeno.core.base.common.SdkConstants;

import java.io.File;

/**
 * SDK 的文件路径
 */
public final class PathConfig {

    /** 事件日志文件 */
    public static final String LOG_FILE_PATH = SdkConstants.Path.ROOT + File.separator + "log" + File.separator + "event.log";

    private PathConfig() {
    }
}
