// Stand-in for CacheWebView (ren.yale.android:cachewebviewlib 2.x): cache extension rules.
package ren.yale.android.cachewebviewlib.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {

    private final Set<String> cacheable = new HashSet<String>(Arrays.asList(
            "html", "htm", "js", "css",
            "png", "jpg", "jpeg", "gif", "bmp", "webp", "ico", "svg",
            "ttf", "otf", "woff", "woff2", "eot"));

    private final Set<String> media = new HashSet<String>(Arrays.asList(
            "mp3", "mp4", "m4a", "aac", "wav", "ogg", "flv", "avi", "wmv", "mov", "3gp", "mkv", "m3u8", "ts"));

    // Adds an extension to the cached set; an empty name (no extension) is ignored.
    public CacheExtensionConfig addExtension(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            cacheable.add(ext);
            media.remove(ext);
        }
        return this;
    }

    public boolean canCache(String url) {
        return cacheable.contains(extensionOf(url));
    }

    public boolean isMedia(String url) {
        return media.contains(extensionOf(url));
    }

    public boolean isHtml(String url) {
        String ext = extensionOf(url);
        return ext.equals("html") || ext.equals("htm");
    }

    // Lower-case extension of the last path segment of a URL, "" if there is none.
    private static String extensionOf(String url) {
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf("://");
        if (cut >= 0) {
            int slash = path.indexOf('/', cut + 3);
            path = slash >= 0 ? path.substring(slash) : "";
        }
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? normalize(path.substring(dot + 1)) : "";
    }

    private static String normalize(String extension) {
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
