package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cocos 引擎宿主：在引擎中执行脚本、派发页面事件
 */
public interface ICocosService extends IProvider {
    void executeScript(String script);

    void dispatchEvent(String event);
}
