/*
 * Immutable value with a package-private constructor that carries the download URL, the md5 used
 * as the file's identity, and the download-only flag.
 */
package unnamed;

/**
 * 一次 APK 下载的信息
 */
public class UpdateInfo {
    private final String downloadUrl;
    private final String md5;
    private final boolean onlyDownload;

    UpdateInfo(String downloadUrl, String md5, boolean onlyDownload) {
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.onlyDownload = onlyDownload;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * 文件的标识，用作本地文件名
     */
    public String getMd5() {
        return md5;
    }

    /**
     * True when the file is to be downloaded but not installed.
     */
    public boolean isOnlyDownload() {
        return onlyDownload;
    }
}
