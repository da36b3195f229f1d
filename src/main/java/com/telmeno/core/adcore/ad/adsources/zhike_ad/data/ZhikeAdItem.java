/*
 * Converts a preload configuration into ad entries ordered by ascending sort value. Each preload
 * item whose launch and launch params are both present becomes one entry: package name, download
 * URL and app name come from the params, type from the launch, and id, sort and source id from the
 * item. Items missing either part are skipped.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class ZhikeAdItem {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort;
    public static List<ZhikeAdItem> fromPreloadConfig(PreloadConfig config) {
        List<ZhikeAdItem> list = new ArrayList<>();
        // A null config or null item list yields an empty list rather than null.
        if(config != null && config.getList() != null) {
            List<PreloadConfig.PreloadItem> plist = config.getList();
            for (int i=0 ; i< plist.size() ; i++) {
                PreloadConfig.PreloadItem pitem = plist.get(i);
                PreloadConfig.Launch launch = pitem.getLaunch();
                if(launch != null) {
                    PreloadConfig.LaunchParam launchParam = launch.getParam();
                    if(launchParam != null) {
                        ZhikeAdItem zhikeAdItem = new ZhikeAdItem();
                        zhikeAdItem.setPackageName(launchParam.getPackageName());
                        zhikeAdItem.setDownloadUrl(launchParam.getDownloadUrl());
                        zhikeAdItem.setAppName(launchParam.getAppName());
                        zhikeAdItem.setSort(pitem.getSort());
                        zhikeAdItem.setAdSourceId(pitem.getAdSourceId());
                        zhikeAdItem.setTypeId(launch.getTypeId());
                        zhikeAdItem.setId(pitem.getId());
                        list.add(zhikeAdItem);
                    }
                }
            }
        }
        // Collections.sort is stable, so entries with equal sort values keep their configuration
        // order.
        Collections.sort(list, (first, second) -> compareBySort(first, second));
        return list;
    }

    private static int compareBySort(ZhikeAdItem first, ZhikeAdItem second) {
        // Negative means the first entry goes earlier; for example, sorts 3 and 5 give -2, placing
        // 3 first.
        return first.getSort() - second.getSort();
    }
}
