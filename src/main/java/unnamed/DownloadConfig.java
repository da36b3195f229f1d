/*
 * Holds the four pluggable parts of one download. Instances come only from the static create(),
 * and each setter returns this so calls chain, e.g.
 * DownloadConfig.create().setPathProvider(p).setDownloadFactory(f). No setter checks its argument,
 * so any part left unset is read back as null by its getter.
 */
package unnamed;

/**
 * 一次下载的组成部分：文件位置、进度回调、安装提示、下载前检查
 */
public class DownloadConfig {
    private FileCreator pathProvider;
    private DownloadCallbackFactory downloadFactory;
    private InstallCreator installCreator;
    private UpdateTask updateTask;

    /**
     * Private, so instances are made only through create().
     */
    private DownloadConfig() {
    }

    public static DownloadConfig create() {
        return new DownloadConfig();
    }

    public DownloadConfig setPathProvider(FileCreator pathProvider) {
        this.pathProvider = pathProvider;
        return this;
    }

    public DownloadConfig setDownloadFactory(DownloadCallbackFactory downloadFactory) {
        this.downloadFactory = downloadFactory;
        return this;
    }

    public DownloadConfig setInstallCreator(InstallCreator installCreator) {
        this.installCreator = installCreator;
        return this;
    }

    public DownloadConfig setUpdateTask(UpdateTask updateTask) {
        this.updateTask = updateTask;
        return this;
    }

    public FileCreator getPathProvider() {
        return pathProvider;
    }

    public DownloadCallbackFactory getDownloadFactory() {
        return downloadFactory;
    }

    public InstallCreator getInstallCreator() {
        return installCreator;
    }

    public UpdateTask getUpdateTask() {
        return updateTask;
    }
}
