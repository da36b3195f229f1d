/*
 * Three values for how a crash is surfaced to the user.
 */
package com.syvetor.business.crashreport;

/**
 * 崩溃发生后如何告知用户：不提示、弹出提示、发通知由用户决定是否上报
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
