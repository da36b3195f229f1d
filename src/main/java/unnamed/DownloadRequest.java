/*
 * Mutable request whose setters fill the fields that toUpdateInfo copies into an immutable
 * UpdateInfo; fields left unset reach it as null or false.
 */
package unnamed;

/**
 * 下载请求：地址、文件标识、是否只下载不安装
 */
public class DownloadRequest {
    private String url;
    private String md5;
    private boolean onlyDownload;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOnlyDownload(boolean onlyDownload) {
        this.onlyDownload = onlyDownload;
    }

    /**
     * Package-private, so only code in this package turns a request into an UpdateInfo.
     */
    UpdateInfo toUpdateInfo() {
        return new UpdateInfo(url, md5, onlyDownload);
    }
}
