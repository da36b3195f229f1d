package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * 按 id 取 MMKV 存储
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
