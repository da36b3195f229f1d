/*
 * Configures the global Universal Image Loader. It uses an unlimited disk cache under the SDK
 * image cache directory, names cache files from an MD5 of the URL plus a suffix, and uses a
 * downloader that returns null instead of throwing on network I/O errors. initImageLoader must run
 * before images load through ImageLoader; it also creates the cache directory. The default display
 * options cache both in memory and on disk.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.common.SdkConstants;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {


    /**
     * Built once when the class loads and shared by all callers through getDefaultOptions.
     */
    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(SdkConstants.Path.IMAGE_CACHE_DIR), null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        // Null or empty URLs get a fixed name instead of a hash.
                        if (url == null || TextUtils.isEmpty(url)) {
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        Uri url0 = Uri.parse(url);
                        // The last path segment can be null, for example for a URL with no path.
                        String downloadPath = url0.getLastPathSegment();

                        if (downloadPath != null) {
                            downloadPath = FileUtils.formatFileName(downloadPath);
                            // The formatted segment is appended only when formatting changed it;
                            // otherwise the name is the plain hash plus a suffix.
                            if (downloadPath != null && !downloadPath.equals(url0.getLastPathSegment())) {
                                return super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadPath;
                            }
                        }

                        return super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {

                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        InputStream stream = null;
                        try {
                            stream = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            // A network IOException is swallowed, and the loader receives a null
                            // stream instead of an exception.
                            return null;
                        }
                        return stream;
                    }
                })
                .build();
        ImageLoader.getInstance().init(config);
        // Ensures the cache directory exists once the loader is configured.
        FileUtils.prepareDirectory(SdkConstants.Path.IMAGE_CACHE_DIR);
    }

    private static boolean hasPermissions() {
        // Both permission checks must pass; a denial of either returns false.
        return ContextCompat.checkSelfPermission(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;
    }
}
