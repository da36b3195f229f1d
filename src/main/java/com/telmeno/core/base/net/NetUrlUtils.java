/*
 * Joins a host, a function name and a path into one URL with a single slash at each join. Both the
 * SDK host and the ad host come from ServerConfig.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

/**
 * SDK 接口地址
 */
public final class NetUrlUtils {

    private NetUrlUtils() {
    }

    public static String getHost() {
        return ServerConfig.getBaseUrl();
    }

    /** 广告相关接口的服务器 (与 SDK 服务器相同) */
    public static String getAdHost() {
        return ServerConfig.getBaseUrl();
    }

    /** host + funName + path, 各段之间只留一个 '/' */
    public static String getUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        appendSegment(url, funName);
        appendSegment(url, path);
        return url.toString();
    }

    private static void appendSegment(StringBuilder url, String segment) {
        if (TextUtils.isEmpty(segment)) {
            return;
        }
        boolean endsWithSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean startsWithSlash = segment.charAt(0) == '/';
        if (endsWithSlash && startsWithSlash) {
            url.append(segment, 1, segment.length());
        } else if (!endsWithSlash && !startsWithSlash && url.length() > 0) {
            url.append('/').append(segment);
        } else {
            url.append(segment);
        }
    }
}
