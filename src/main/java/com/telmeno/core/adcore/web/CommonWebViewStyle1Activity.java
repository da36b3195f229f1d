package com.telmeno.core.adcore.web;

/**
 * 样式 1 的 SDK 网页: 网页占满页面, 没有标题栏
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
