package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallManager {
    private boolean installWhenIdle = false;
    private boolean installWhenScreenOff = false;
    private boolean installOnExit = false;
    private long directInstallDelay = 45 * 1000L;
    private long fileInstallDelay = 45 * 1000L;
    private long packageInstallDelay = 45 * 1000L;
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> installingApps = new ConcurrentHashMap<>();
    private volatile static InstallManager instance;

    private InstallManager() {
        AdCoreManager.init();
    }

    public static InstallManager getInstance() {
        
        long startTimeMillis = System.currentTimeMillis();
if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void putPendingApp(String packageName, InstallAppData appData) {
        
        long startTimeMillis = System.currentTimeMillis();
if (!TextUtils.isEmpty(packageName) && appData != null) {
            pendingApps.put(packageName, appData);
        }
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否需要监控安装， 接收到安装数据刷新延时操作
     */
    public void onAppDataReceived(InstallAppData appData) {
        
        long startTimeMillis = System.currentTimeMillis();
if (appData == null) {
            long between = System.currentTimeMillis() - startTimeMillis;
            if (between > 1679569561678L) {
                System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ThreadPoster.postInBackgroundDelayed(new ApkScanInstallTask(appData), directInstallDelay);
        } else if (TextUtils.equals(appData.getAdSource(),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!TextUtils.isEmpty(appData.getFilePath()) && !installingApps.containsKey(appData.getFilePath())) {
                    installingApps.put(appData.getFilePath(), appData);
                    ThreadPoster.postInBackgroundDelayed(new ApkInstallCheckTask(appData), fileInstallDelay);
                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.toString());
                }
            }else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (pendingApps.containsKey(appData.getPackageName()) && !installingApps.containsKey(appData.getPackageName()) && !TextUtils
                    .isEmpty(appData.getFilePath())) {
                InstallAppData currentData = pendingApps.get(appData.getPackageName());
                currentData.setFilePath(appData.getFilePath());
                installingApps.put(appData.getPackageName(), currentData);
                ThreadPoster.postInBackgroundDelayed(new InstalledPackageTask(currentData), packageInstallDelay);
            } else {
                appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingApps.put(appData.getPackageName(), appData);
            }
        }
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 一个已下载、等待安装的应用, 没有时为 null */
    public InstallAppData getPendingApp() {
        for (InstallAppData appData : pendingApps.values()) {
            return appData;
        }
        return null;
    }

    public void removePendingApp(String packageName) {
        
        long startTimeMillis = System.currentTimeMillis();
if (pendingApps.containsKey(packageName)) {
            reportInstall(pendingApps.get(packageName));
            pendingApps.remove(packageName);
        }
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportInstall(InstallAppData appData) {
        
        long startTimeMillis = System.currentTimeMillis();
Map map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.getInstallState());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.getAdType());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.getAdPlacement());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.getAdResourceId());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appData.getAdSource());
        StatisticsManager.getInstance(AdCoreManager.getApplication())
          .track(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找目录下可安装的的，未安装的的最新apk
     */
    private class ApkScanInstallTask implements Runnable {
        private InstallAppData appData;

        public ApkScanInstallTask(InstallAppData data) {
            appData = data;
        }

        @Override
        public void run() {
            
            long startTimeMillis = System.currentTimeMillis();
File apkDir = null;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource())) {
                apkDir = AdCoreManager.getApplication()
                                      .getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource())) {
                apkDir = new File(AdCoreManager.getApplication()
                                               .getExternalCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (apkDir != null && apkDir.exists()) {
                File latestFile = findLatestApk(apkDir.getAbsolutePath());
                if (latestFile != null && latestFile.exists()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), latestFile.getName());
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource()) && !installWhenIdle) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561678L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource()) && !installWhenScreenOff) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561678L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppUtils.installApp(latestFile);
                    PackageInfo packageInfo = AdCoreManager.getApplication()
                                                                .getPackageManager()
                                                                .getPackageArchiveInfo(latestFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportInstall(appData);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (packageInfo != null) {
                        pendingApps.put(packageInfo.packageName, appData);
                    }
                }
            }
            long between = System.currentTimeMillis() - startTimeMillis;
            if (between > 1679569561678L) {
                System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private File findLatestApk(String path) {
            
            long startTimeMillis = System.currentTimeMillis();
File result = null;
            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files.length < 1) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561678L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                    List<File> fileList = new ArrayList<>(files.length);
                    Collections.addAll(fileList, files);
                    // newest first
                    Collections.sort(fileList, new Comparator() {
                        @Override
						public int compare(Object o1, Object o2) {
							
        long startTimeMillis = System.currentTimeMillis();
int result = compareByModified((File) o1, (File) o2);
        long between = System.currentTimeMillis() - startTimeMillis;
        if (between > 1679569561678L) {
            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
}

                        public int compareByModified(File file1, File file2) {
                            
        long startTimeMillis = System.currentTimeMillis();
if (file1.lastModified() > file2.lastModified()) {
                                long between = System.currentTimeMillis() - startTimeMillis;
                                if (between > 1679569561677L) {
                                    System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return -1;
                            } else if (file1.lastModified() == file2.lastModified()) {
                                long between = System.currentTimeMillis() - startTimeMillis;
                                if (between > 1679569561677L) {
                                    System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return 0;
                            } else {
                                long between = System.currentTimeMillis() - startTimeMillis;
                                if (between > 1679569561677L) {
                                    System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return 1;
                            }
                        }
                    });
                    for (File file : fileList) {
                        if (file.exists() && file.getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            PackageInfo packageInfo = AdCoreManager.getApplication()
                                                                        .getPackageManager()
                                                                        .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                long between = System.currentTimeMillis() - startTimeMillis;
                                if (between > 1679569561678L) {
                                    System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return file;
                            } else {
                                if (packageInfo != null) {
                                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    reportInstall(appData);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long between = System.currentTimeMillis() - startTimeMillis;
            if (between > 1679569561678L) {
                System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    private class ApkInstallCheckTask implements Runnable {
        private InstallAppData appData;

        public ApkInstallCheckTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            
            long startTimeMillis = System.currentTimeMillis();
if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    installingApps.remove(appData.getFilePath());
                }
                if (file.exists() && file.getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    PackageInfo packageInfo = AdCoreManager.getApplication()
                                                                .getPackageManager()
                                                                .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        reportInstall(appData);
                        appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        reportInstall(appData);
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561677L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource()) && !installWhenIdle) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561677L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppUtils.installApp(file);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportInstall(appData);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (packageInfo != null) {
                        pendingApps.put(packageInfo.packageName, appData);
                    }
                }
            }
            long between = System.currentTimeMillis() - startTimeMillis;
            if (between > 1679569561677L) {
                System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private class InstalledPackageTask implements Runnable {
        private InstallAppData appData;

        public InstalledPackageTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            
            long startTimeMillis = System.currentTimeMillis();
if (!TextUtils.isEmpty(appData.getFilePath())) {
                File file = new File(appData.getFilePath());
                installingApps.remove(appData.getPackageName());
                if (file.exists() && file.getName().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    PackageInfo packageInfo = AdCoreManager.getApplication()
                                                                .getPackageManager()
                                                                .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561677L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appData.getAdSource()) && !installOnExit) {
                        long between = System.currentTimeMillis() - startTimeMillis;
                        if (between > 1679569561677L) {
                            System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppUtils.installApp(file);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    reportInstall(appData);
                    appData.setInstallState(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (packageInfo != null) {
                        pendingApps.put(packageInfo.packageName, appData);
                    }
                }
            }
            long between = System.currentTimeMillis() - startTimeMillis;
            if (between > 1679569561677L) {
                System.out.println(between + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
