/*
 * Returns the server base URL from a system property that is read on every call. It falls back to
 * a default when the property is unset or blank, and is trimmed.
 */
package com.telmeno.core.base.net;

/**
 * 服务器地址: 系统属性 vipgift.server, 每次请求时读取
 */
public final class ServerConfig {

    private static final String PROPERTY_SERVER = "vipgift.server";
    private static final String DEFAULT_BASE_URL = "https://api.app-host.example/";

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY_SERVER);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
