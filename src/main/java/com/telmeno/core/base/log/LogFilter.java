package com.telmeno.core.base.log;

/**
 * 按 tag 过滤 SDK 日志 (没有配置要过滤的 tag)
 */
public final class LogFilter {

    private static final LogFilter INSTANCE = new LogFilter();

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return false;
    }
}
