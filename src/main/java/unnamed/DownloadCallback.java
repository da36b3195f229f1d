package unnamed;

public interface DownloadCallback {
    void onDownloadStart(DownloadTask task);
    void onDownloadEnd(DownloadTask task);
}
