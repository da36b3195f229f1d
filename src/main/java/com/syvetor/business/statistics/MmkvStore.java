package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

/**
 * 保存服务端下发的广告数据串
 */
public class MmkvStore {
    private static final String KEY_AD_DATA = "ad_data";

    public static void saveValue(String value) {
        MMKV.defaultMMKV().encode(KEY_AD_DATA, value);
    }

    public static String loadValue() {
        return MMKV.defaultMMKV().decodeString(KEY_AD_DATA, "");
    }
}
