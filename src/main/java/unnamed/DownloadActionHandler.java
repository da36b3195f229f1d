/*
 * Parses a JSON action message and, when its action field equals a decoded key, turns the embedded
 * download-info string into a CommonAdDownloadInfo and acts on it. If the package is installed it
 * is launched and reported to MustangDownloadManager. Otherwise, when the info asks for the
 * market, an intent built from a decoded prefix plus the package name is started, and
 * dispatchDownload is the fallback if that throws. Otherwise dispatchDownload runs directly, and
 * it either opens ConfirmDownloadActivity or hands the URL to MustangDownloadManager. Both methods
 * time themselves and print the cost only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 独立下载-分发起跳proxy
 */
public class DownloadActionHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String content) {

        long start = System.currentTimeMillis();
        // Set only after the whole branch finishes, so any exception thrown before that, including
        // malformed JSON in content, leaves the result false.
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String downloadInfo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null result skips every branch below but the message still counts as handled.
                CommonAdDownloadInfo appDownInfo = JSON.parseObject(downloadInfo, CommonAdDownloadInfo.class);
                if (appDownInfo != null) {
                    if (AppUtils2.isPackageInstalled(context, appDownInfo.getPackageName())) {
                        AppUtils2.launchApp(context, appDownInfo.getPackageName());
                        MustangDownloadManager.getInstance(context).onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), appDownInfo.getPackageName());
                    } else if (appDownInfo.isJumpMarket()) {
                        try {
                            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + appDownInfo.getPackageName());
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 无法跳转应用市场时直接下载
                            dispatchDownload(context, appDownInfo);
                        }
                    } else {
                        dispatchDownload(context, appDownInfo);
                    }
                }
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long finalCost = System.currentTimeMillis() - start;
        // Prints the elapsed time with a decoded suffix only when it exceeds this fixed constant.
        if (finalCost > 1679569561669L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;

    }


    /**
     * 执行下载任务
     */
    private void dispatchDownload(Context context, CommonAdDownloadInfo appDownInfo) {
        // The confirm screen is used only when no file exists yet for the download URL and
        // notification is requested. In that case nothing happens if that URL is already
        // downloading, so a second confirm screen is not opened. Any other combination goes
        // straight to MustangDownloadManager with the notify flag passed through. For example, an
        // existing file with the notify flag true takes the manager path.
        long start = System.currentTimeMillis();

        if (!DownloadHelper2.fileExists(appDownInfo.getDownloadUrl()) && appDownInfo.isNeedNotify()) { //需要在通知栏显示下载进度
            if (!DownloadHelper2.isDownloading(appDownInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(ConfirmDownloadActivity.KEY_DATA, appDownInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
            }
        } else {
            MustangDownloadManager.getInstance(context).dispatchDownload(appDownInfo.getDownloadUrl(), appDownInfo.getAppName(), appDownInfo.getPackageName(), appDownInfo.isNeedNotify(), null);
        }

        long finalCost = System.currentTimeMillis() - start;
        if (finalCost > 1679569561669L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
