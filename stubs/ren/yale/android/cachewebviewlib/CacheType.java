// Stand-in for CacheWebView (ren.yale.android:cachewebviewlib 2.x): cache modes of the web resource interceptor.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    // Follow the HTTP cache headers of each response.
    NORMAL,
    // Serve cacheable resources from the disk cache whenever a copy is there.
    FORCE
}
