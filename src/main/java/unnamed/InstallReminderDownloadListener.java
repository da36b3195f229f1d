/*
 * Turns ad SDK download callbacks into one hand-off per download attempt. The constructor copies
 * placement, resource id, source type and ad type from an AdLoader into an InstallAppData record.
 * The first active-progress callback of an attempt fills in the file path and gives that record to
 * the InstallManager singleton. A flag stops repeated progress callbacks from repeating the
 * hand-off, and failure or finish clears it so a later attempt hands the record over again.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

public class InstallReminderDownloadListener implements TTAppDownloadListener {
    /**
     * True from the first progress callback of an attempt until that attempt fails or finishes.
     */
    private boolean downloadStarted = false;
    /**
     * Stays null when the constructor gets a null AdLoader, and then no record ever reaches
     * InstallManager.
     */
    private InstallAppData installData;
    public InstallReminderDownloadListener(AdLoader data) {
        if (data != null) {
            installData = new InstallAppData();
            installData.setAdPlacement(data.getSceneAdId());
            installData.setAdResourceId(data.getPositionId());
            // The source type is copied only when a source exists; otherwise that field is left
            // unset.
            if (data.getSource() != null) {
                installData.setAdSource(data.getSource().getSourceType());
            }
            // String.valueOf turns the ad type into text before it is stored in the record.
            installData.setAdType(String.valueOf(data.getAdType()));
        }

    }

    @Override
    public void onIdle() {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        // Example: progress callbacks at 10%, 40% and 90% trigger one hand-off, at 10%. After
        // onDownloadFailed, the next progress callback hands the same InstallAppData object over
        // again with its file path overwritten.
        if (!downloadStarted) {
            downloadStarted = true;
            reportDownload(fileName, appName);
            if (installData != null) {
                installData.setFilePath(fileName);
                InstallManager.getInstance().onAppDataReceived(installData);
            }
        }
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        // Clearing the flag lets a retried download trigger the hand-off again.
        downloadStarted = false;
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        // reportDownload also runs at the first progress callback, so one successful attempt calls
        // it twice.
        reportDownload(fileName, appName);
        downloadStarted = false;
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        // Logs the installed file name and app name at error level through AppLog.
        AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportDownload(String fileName, String appName) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        if(endMs - startMs > 1679569563342L) {
            System.out.println(endMs - startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
