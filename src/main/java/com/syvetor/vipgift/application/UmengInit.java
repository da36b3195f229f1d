/*
 * First-stage SDK setup that AppInitializer reaches through super.initSdk(). It fixes the global
 * debug flag from debugMode, makes Umeng's logging follow that flag, and pre-initializes Umeng
 * with a meta-data key and the app channel. It also turns on automatic page tracking and registers
 * a log adapter.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelUtils;
import unnamed.GlobalFlag;
import unnamed.LogConfig;
import unnamed.LogFilter;
import unnamed.LogUtil;

public class UmengInit extends BaseInitializer {

    private final boolean debugMode = false;

    public UmengInit(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        // Every later GlobalFlag read in startup sees this value, so it must be set first.
        GlobalFlag.setEnabled(debugMode);
        UMConfigure.setLogEnabled(GlobalFlag.getEnabled());
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtils.getChannel(application));
        // Only a pre-init; the full UMConfigure.init runs later in AppInitializer.initUmeng.
        UMConfigure.preInit(application, umengKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogUtil.addLogAdapter(new LogFilter(LogConfig.builder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build()) {

            @Override
            public boolean isLoggable(int priority, String msg) {
                // Returns false for every priority, so this adapter drops all messages regardless
                // of its config.
                return false;
            }
        });
    }
}
