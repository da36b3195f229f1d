/*
 * Parses the url argument as JSON and, when its action type matches a fixed value, reads the
 * action data as an AdPlanDto and acts on its download info. An installed package is launched and
 * reported to MustangDownloadManager. Otherwise the handler opens a store intent when jumpMarket
 * is set, and falls back to startDownloadFlow if starting that intent throws. canHandle returns
 * true only after the action type matched and no exception reached the outer catch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 广告下载的schema
 */
public class AdDownloadHandler extends BaseHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long startTime = System.currentTimeMillis();
        try {
            // The url must itself be JSON object text; anything else throws here, and the outer
            // catch returns false.
            JSONObject obj = new JSONObject(url);
            String actionType = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString yields an empty string for a missing key, so an absent action type goes to
            // the else branch and returns false.
            if (!TextUtils.isEmpty(actionType) && actionType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String actionData = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPlanDto dto = JSON.parseObject(actionData, AdPlanDto.class);
                // If parsing yields null, this call throws and the outer catch returns false.
                CommonAdDownloadInfo adDownloadInfo = dto.getCommonAdDownloadInfo();
                // With no download info the method still returns true, so the url counts as
                // handled although nothing is done.
                if (adDownloadInfo != null) {
                    if (AppUtils2.isPackageInstalled(context, adDownloadInfo.getPackageName())) {
                        AppUtils2.launchApp(context, adDownloadInfo.getPackageName());
                        MustangDownloadManager.getInstance(context).onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), adDownloadInfo.getPackageName());
                    } else {
                        // 开始下载流程
                        // 如果能跳商店，跳去商店
                        if (adDownloadInfo.isJumpMarket()) {
                            try {
                                // The store URI is a fixed prefix followed by the package name.
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + adDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                // NEW_TASK is needed because the context may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If no activity can take the store intent, the in-app download
                                // flow runs instead.
                                startDownloadFlow(context, dto);
                            }
                        } else {
                            startDownloadFlow(context, dto);
                        }
                    }
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561670L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561670L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561670L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return true;
    }

    /**
     * Shows the confirm screen only when the file is not on disk and a notice is required. If that
     * download is already running, nothing happens, so no second prompt appears. In every other
     * case the plan goes straight to the download manager.
     */
    private void startDownloadFlow(Context context, AdPlanDto dto) {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo adDownloadInfo = dto.getCommonAdDownloadInfo();
        if (!DownloadHelper2.fileExists(adDownloadInfo.getDownloadUrl()) &&
                adDownloadInfo.isNeedNotify()) {
            if (!DownloadHelper2.isDownloading(adDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                // The whole plan travels as an extra, so ConfirmDownloadActivity can start the
                // download itself.
                intent.putExtra(ConfirmDownloadActivity.KEY_DATA, dto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
            }
        } else {
            // 已经下载过或无需提示时直接交给下载管理器
            MustangDownloadManager.getInstance(context).download(dto);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561670L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }
}
