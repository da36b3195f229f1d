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


    private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOptions() {
        long s_1679569561347L = System.currentTimeMillis();
        if ((System.currentTimeMillis() - s_1679569561347L) > 1679569561347L) { System.out.println((System.currentTimeMillis() - s_1679569561347L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return defaultOptions;
    }

    public static void initImageLoader(Context context) {
        long s_1679569561347L = System.currentTimeMillis();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(SdkConstants.Path.IMAGE_CACHE_DIR), null, new Md5FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        long s_1679569561346L = System.currentTimeMillis();
                        if (url == null || TextUtils.isEmpty(url)) {
                            String s_1679569561346L1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if ((System.currentTimeMillis() - s_1679569561346L) > 1679569561346L) { System.out.println((System.currentTimeMillis() - s_1679569561346L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                            return s_1679569561346L1;
                        }
                        Uri url0 = Uri.parse(url);
                        String downloadPath = url0.getLastPathSegment();

                        if (downloadPath != null) {
                            downloadPath = FileUtils.formatFileName(downloadPath);
                            if (downloadPath != null && !downloadPath.equals(url0.getLastPathSegment())) {
                                String s_1679569561346L1 = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{}) + url0.getLastPathSegment();
                                if ((System.currentTimeMillis() - s_1679569561346L) > 1679569561346L) { System.out.println((System.currentTimeMillis() - s_1679569561346L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                                return s_1679569561346L1;
                            }
                        }

                        String s_1679569561346L1 = super.generate(url) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        if ((System.currentTimeMillis() - s_1679569561346L) > 1679569561346L) { System.out.println((System.currentTimeMillis() - s_1679569561346L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                        return s_1679569561346L1;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {

                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long s_1679569561346L = System.currentTimeMillis();
                        InputStream stream = null;
                        try {
                            stream = super.getStreamFromNetwork(imageUri, extra);
                        } catch (IOException e) {
                            if ((System.currentTimeMillis() - s_1679569561346L) > 1679569561346L) { System.out.println((System.currentTimeMillis() - s_1679569561346L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                            return null;
                        }
                        if ((System.currentTimeMillis() - s_1679569561346L) > 1679569561346L) { System.out.println((System.currentTimeMillis() - s_1679569561346L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                        return stream;
                    }
                })
                .build();
        ImageLoader.getInstance().init(config);
        FileUtils.prepareDirectory(SdkConstants.Path.IMAGE_CACHE_DIR);
        if ((System.currentTimeMillis() - s_1679569561347L) > 1679569561347L) { System.out.println((System.currentTimeMillis() - s_1679569561347L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    private static boolean hasPermissions() {
        long s_1679569561347L = System.currentTimeMillis();
        boolean b_1679569561347L = ContextCompat.checkSelfPermission(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;
        if ((System.currentTimeMillis() - s_1679569561347L) > 1679569561347L) { System.out.println((System.currentTimeMillis() - s_1679569561347L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return b_1679569561347L;
    }
}
