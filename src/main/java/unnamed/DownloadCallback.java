/*
 * Callback pair fired at the start and end of a FileDownloader task.
 */
package unnamed;

import com.liulishuo.filedownloader.DownloadTask;

public interface DownloadCallback {
    void onDownloadStart(DownloadTask task);
    void onDownloadEnd(DownloadTask task);
}
