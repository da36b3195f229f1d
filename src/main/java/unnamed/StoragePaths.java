/*
 * Builds a tree of path strings under the external storage directory. Each path is computed once,
 * when the interface initializes, by joining its parent path, File.separator and a decoded
 * segment. baseDir sits under the storage root, cacheDir under baseDir, and every other path under
 * cacheDir.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    /**
     * This is read once at initialization, so a later change of storage location is not reflected
     * in any path here.
     */
    public static final String externalStorageRoot =  Environment.getExternalStorageDirectory().getPath();
    public static final String baseDir        =  externalStorageRoot+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheDir       = baseDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dataDir       = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String imageDir      = cacheDir + File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String audioDir       = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String videoDir       = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String documentDir       = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String downloadDir   = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * keySuffix is joined straight onto the decoded segment with no separator, so it becomes the
     * start of a folder name rather than a folder of its own. Because of this, touching this
     * interface also initializes AppKeys.
     */
    public static final String logDir        = cacheDir+File.separator+ AppKeys.keySuffix +StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tempDir        = cacheDir+File.separator+ AppKeys.keySuffix +StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String exportDir        = cacheDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
}
