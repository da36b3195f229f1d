/*
 * Turns a loader into an AdSourceType in two steps: the runtime class of the loader's source picks
 * one of four fixed tables, and the loader's integer ad type is then looked up in that table. The
 * tables are filled once in the static initializer and only read after that, so resolve takes no
 * lock. The same number means different things on different platforms, which is why each platform
 * has its own table rather than one shared map. A null loader, an unknown platform or an unlisted
 * number all give null.
 */
package com.telmeno.core.adcore.ad.loader;

import android.util.SparseArray;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

/**
 * 由广告源所在平台和广告位配置的广告类型 (adType) 得出广告形式;
 * 各平台的 adType 编号不同, 与各自的加载器工厂一致
 */
public final class AdSourceTypeResolver {

    /**
     * One table per platform, keyed by that platform's ad type number; the keys are sparse, and a
     * missing key is how an unsupported type shows up.
     */
    private static final SparseArray<AdSourceType> GDT = new SparseArray<>();
    private static final SparseArray<AdSourceType> KUAISHOU = new SparseArray<>();
    private static final SparseArray<AdSourceType> BAIDU = new SparseArray<>();
    private static final SparseArray<AdSourceType> CSJ = new SparseArray<>();

    static {
        // Several numbers can map to the same form, e.g. 3, 9 and 12 all give INTERACTION here.
        GDT.put(3, AdSourceType.INTERACTION);
        GDT.put(6, AdSourceType.FEED);
        GDT.put(7, AdSourceType.SPLASH);
        GDT.put(8, AdSourceType.REWARD_VIDEO);
        GDT.put(9, AdSourceType.INTERACTION);
        GDT.put(10, AdSourceType.FULL_VIDEO);
        GDT.put(11, AdSourceType.FEED);
        GDT.put(12, AdSourceType.INTERACTION);
        GDT.put(13, AdSourceType.FEED);
        GDT.put(22, AdSourceType.SPLASH);
        GDT.put(23, AdSourceType.REWARD_VIDEO);

        // Kuaishou has no entry for 8, so a Kuaishou loader with ad type 8 resolves to null, even
        // though 8 is REWARD_VIDEO for GDT, Baidu and CSJ.
        KUAISHOU.put(1, AdSourceType.FEED);
        KUAISHOU.put(2, AdSourceType.FULL_VIDEO);
        KUAISHOU.put(3, AdSourceType.INTERACTION);
        KUAISHOU.put(4, AdSourceType.FEED);
        KUAISHOU.put(5, AdSourceType.FEED);
        KUAISHOU.put(7, AdSourceType.SPLASH);
        KUAISHOU.put(9, AdSourceType.REWARD_VIDEO);
        KUAISHOU.put(10, AdSourceType.FULL_VIDEO);

        BAIDU.put(2, AdSourceType.FULL_VIDEO);
        BAIDU.put(3, AdSourceType.INTERACTION);
        BAIDU.put(4, AdSourceType.FEED);
        BAIDU.put(5, AdSourceType.FEED);
        BAIDU.put(6, AdSourceType.FEED);
        BAIDU.put(7, AdSourceType.SPLASH);
        BAIDU.put(8, AdSourceType.REWARD_VIDEO);
        BAIDU.put(9, AdSourceType.REWARD_VIDEO);
        BAIDU.put(10, AdSourceType.FEED);
        BAIDU.put(11, AdSourceType.FEED);
        BAIDU.put(12, AdSourceType.FEED);
        BAIDU.put(13, AdSourceType.INTERACTION);
        BAIDU.put(14, AdSourceType.FEED);

        CSJ.put(1, AdSourceType.FEED);
        CSJ.put(2, AdSourceType.FULL_VIDEO);
        CSJ.put(3, AdSourceType.INTERACTION);
        CSJ.put(4, AdSourceType.FEED);
        CSJ.put(5, AdSourceType.FEED);
        CSJ.put(6, AdSourceType.FEED);
        CSJ.put(7, AdSourceType.SPLASH);
        CSJ.put(8, AdSourceType.REWARD_VIDEO);
        CSJ.put(9, AdSourceType.INTERACTION);
        CSJ.put(10, AdSourceType.FULL_VIDEO);
        CSJ.put(12, AdSourceType.INTERACTION);
        CSJ.put(13, AdSourceType.FEED);
        CSJ.put(14, AdSourceType.FEED);
        CSJ.put(15, AdSourceType.FULL_VIDEO);
        CSJ.put(16, AdSourceType.FULL_VIDEO);
        CSJ.put(17, AdSourceType.FEED);
        CSJ.put(18, AdSourceType.FEED);
        CSJ.put(22, AdSourceType.FEED);
    }

    private AdSourceTypeResolver() {
    }

    /** @return 不认识的平台或类型时为 null */
    public static AdSourceType resolve(AdLoader loader) {
        // A null loader returns null before getSource is called.
        if (loader == null) {
            return null;
        }
        AdSource source = loader.getSource();
        SparseArray<AdSourceType> types;
        // A null source fails every instanceof test and falls through to the final null return, as
        // does a source of any other class.
        if (source instanceof GDTSource) {
            types = GDT;
        } else if (source instanceof KuaiShouSource) {
            types = KUAISHOU;
        } else if (source instanceof BaiduSource) {
            types = BAIDU;
        } else if (source instanceof CSJSource) {
            types = CSJ;
        } else {
            return null;
        }
        // SparseArray.get returns null for absent keys, e.g. GDT with ad type 4 gives null while
        // GDT with 8 gives REWARD_VIDEO.
        return types.get(loader.getAdType());
    }
}
