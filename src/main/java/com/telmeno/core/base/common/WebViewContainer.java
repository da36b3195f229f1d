package com.telmeno.core.base.common;

/**
 * 放网页的容器 (页面或弹窗), 网页可以让它关闭
 */
public interface WebViewContainer {

    void close();
}
