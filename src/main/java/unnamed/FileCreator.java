/*
 * Abstract strategy that maps each UpdateInfo to its final APK file and to its temporary file.
 */
package unnamed;

import java.io.File;

/**
 * 决定下载的 APK 与临时文件存放的位置
 */
public abstract class FileCreator {
    public abstract File getApkFile(UpdateInfo info);

    public abstract File getTempFile(UpdateInfo info);
}
