/*
 * Base type for ad platforms whose instances are shared through obtain: the module string picks
 * the platform subclass, and one instance is kept per module and source type in a concurrent map.
 * Code elsewhere, such as AdSourceTypeResolver, tells the platforms apart by that subclass.
 */
package com.telmeno.core.adcore.ad.source;

import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告源 (一个广告平台)。广告位配置里的每个广告源由它所在的 SDK 模块提供,
 * 各模块的加载器工厂按模块的广告源类型认领自己的广告源。
 */
public class AdSource {

    /** 广告位配置里 "module" 的取值: 提供该广告源的 SDK 模块 */
    private static final String MODULE_GDT = "gdtcore";
    private static final String MODULE_KUAISHOU = "kuaishoucore";
    private static final String MODULE_BAIDU = "baiducore";
    private static final String MODULE_CSJ = "csjcore";

    private static final Map<String, AdSource> SOURCES = new ConcurrentHashMap<>();

    private final String sourceType;

    protected AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /** 服务端给出的广告源类型 */
    public String getSourceType() {
        // Never returns null; a null type reads as an empty string.
        return sourceType == null ? "" : sourceType;
    }

    /**
     * 取某个模块的广告源, 同一模块同一类型只建一次
     *
     * @return 没有这个模块时为 null
     */
    public static AdSource obtain(String module, String sourceType) {
        if (module == null) {
            return null;
        }
        // A null sourceType still forms a key, e.g. csjcore/null, so it is cached like any other
        // value.
        String key = module + "/" + sourceType;
        AdSource source = SOURCES.get(key);
        if (source == null) {
            switch (module) {
                case MODULE_GDT:
                    source = new GDTSource(sourceType);
                    break;
                case MODULE_KUAISHOU:
                    source = new KuaiShouSource(sourceType);
                    break;
                case MODULE_BAIDU:
                    source = new BaiduSource(sourceType);
                    break;
                case MODULE_CSJ:
                    source = new CSJSource(sourceType);
                    break;
                // Unknown modules return null without caching anything, so each such call runs the
                // switch again.
                default:
                    return null;
            }
            SOURCES.put(key, source);
        }
        return source;
    }
}
