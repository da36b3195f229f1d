/*
 * Serves WebView GET requests for cacheable static resources from disk. interceptRequest first
 * looks for a prebuilt file in the dynamic cache directory, then fetches through an OkHttp client
 * backed by a disk cache; if the network call throws, it retries with FORCE_CACHE. In FORCE mode a
 * network interceptor rewrites response cache headers so that each fetched resource is stored, and
 * a request header tells that interceptor which mode is active. A null return lets the WebView
 * load the resource itself.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * 网页资源的磁盘缓存：可缓存的静态资源经 OkHttp 取回并存入缓存目录，
 * FORCE 模式下忽略服务器的缓存头，离线时直接用缓存
 */
public class MyWebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";
    /**
     * Request header that names the cache mode for ForceCacheInterceptor; as a normal request
     * header, it is also sent to the server.
     */
    private static final String HEADER_CACHE_TYPE = "WebResourceInterceptor-Key-Cache";
    /**
     * About 100 years in seconds (3153600000 / 86400 = 36500 days), used as max-age so forced
     * entries do not go stale.
     */
    private static final long FOREVER_SECONDS = 3153600000L;

    private final File dynamicCachePath;
    private final CacheType cacheType;
    private final CacheExtensionConfig extensionConfig;
    private final boolean debug;
    private final OkHttpClient httpClient;

    MyWebViewCacheInterceptor(Builder builder) {
        // Without a set path the cache lives in web_cache under the app cache directory, with the
        // HTTP cache in its http subfolder.
        File cachePath = builder.cachePath != null ? builder.cachePath
                : new File(builder.context.getCacheDir(), "web_cache");
        this.dynamicCachePath = builder.dynamicCachePath;
        this.cacheType = builder.cacheType;
        this.extensionConfig = builder.extensionConfig != null ? builder.extensionConfig : new CacheExtensionConfig();
        this.debug = builder.debug;
        // One client per interceptor, so every intercepted request shares its connections and its
        // disk cache.
        this.httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(cachePath, "http"), builder.cacheSize))
                .connectTimeout(builder.connectTimeoutSecond, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSecond, TimeUnit.SECONDS)
                .addNetworkInterceptor(new ForceCacheInterceptor())
                .build();
    }

    public WebResourceResponse interceptRequest(String url, String method, Map<String, String> headers) {
        // NORMAL mode, non-GET methods and uncacheable URLs return null, so the WebView handles
        // them normally.
        if (cacheType == CacheType.NORMAL || !"GET".equalsIgnoreCase(method) || !canCache(url)) {
            return null;
        }
        // A file in the dynamic cache wins over both the HTTP cache and the network.
        WebResourceResponse dynamic = loadDynamic(url);
        if (dynamic != null) {
            return dynamic;
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // The page's headers are copied so the fetch carries what the WebView would have
                // sent.
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
        // Set after the copied headers, so a page header with the same name cannot override the
        // mode.
        requestBuilder.header(HEADER_CACHE_TYPE, cacheType.name());
        Response response;
        try {
            response = httpClient.newCall(requestBuilder.build()).execute();
        } catch (IOException e) {
            // 网络不可用时取缓存里的副本
            try {
                // FORCE_CACHE answers only from the cache; when there is no cached copy OkHttp
                // returns a 504 response, which the success check below rejects.
                response = httpClient.newCall(requestBuilder.cacheControl(CacheControl.FORCE_CACHE).build()).execute();
            } catch (IOException cacheError) {
                log("load failed " + url + " " + cacheError);
                return null;
            }
        }
        ResponseBody body = response.body();
        // Error statuses and bodiless responses are closed so the connection is released, and the
        // WebView then loads the URL itself.
        if (!response.isSuccessful() || body == null) {
            response.close();
            return null;
        }
        // cacheResponse is non-null when the cache supplied or validated the response.
        log((response.cacheResponse() != null ? "from cache " : "from network ") + url);
        // The body stream goes to the WebView unread, so the WebView consumes and closes it;
        // closing the response here would cut that stream off.
        WebResourceResponse resourceResponse = new WebResourceResponse(mimeTypeOf(url, body.contentType()),
                charsetOf(body.contentType()), body.byteStream());
        String message = response.message();
        // setStatusCodeAndReasonPhrase rejects an empty phrase, and HTTP/2 responses carry none,
        // so OK is used in that case.
        resourceResponse.setStatusCodeAndReasonPhrase(response.code(), TextUtils.isEmpty(message) ? "OK" : message);
        Map<String, String> responseHeaders = new HashMap<>();
        for (String name : response.headers().names()) {
            // header(name) returns the last value, so a repeated header such as Set-Cookie keeps
            // only one entry.
            responseHeaders.put(name, response.header(name));
        }
        resourceResponse.setResponseHeaders(responseHeaders);
        return resourceResponse;
    }

    private boolean canCache(String url) {
        // The prefix check admits http and https URLs, and any other URL whose text starts with
        // http.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        // Media URLs are excluded even when their extension is otherwise cacheable.
        return !extensionConfig.isMedia(url) && extensionConfig.canCache(url);
    }

    // 动态缓存目录里按地址摘要命名的文件
    private WebResourceResponse loadDynamic(String url) {
        if (dynamicCachePath == null) {
            return null;
        }
        // The file name is the 32-hex-character MD5 of the full URL, so different query strings
        // map to different files.
        File file = new File(dynamicCachePath, md5(url));
        if (!file.isFile()) {
            return null;
        }
        try {
            log("from dynamic cache " + url);
            // No charset is known for these files, so an empty one is passed, and the MIME type
            // comes only from the URL extension.
            return new WebResourceResponse(mimeTypeOf(url, null), "", new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private static String mimeTypeOf(String url, MediaType contentType) {
        if (contentType != null) {
            // Parameters are dropped, so "text/html; charset=utf-8" gives text/html.
            return contentType.type() + "/" + contentType.subtype();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // Unknown or missing extensions fall back to application/octet-stream.
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    private static String charsetOf(MediaType contentType) {
        if (contentType != null && contentType.charset() != null) {
            return contentType.charset().name();
        }
        // Empty when the server names no charset.
        return "";
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, which BigInteger drops, so a digest that starts with
            // 0x0f still gives 32 characters.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the URL-encoded URL is used as the file name instead.
            return Uri.encode(text);
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    // FORCE 模式：不论服务器的缓存头，取回的资源都存入缓存
    private static class ForceCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Requests in other modes pass through with the server's headers untouched.
            if (!CacheType.FORCE.name().equals(request.header(HEADER_CACHE_TYPE))) {
                return response;
            }
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "max-age=" + FOREVER_SECONDS)
                    .build();
        }
    }

    /**
     * Collects settings for the interceptor. Only the context is required, and the interceptor's
     * constructor supplies defaults for an unset cache path and extension config.
     */
    public static class Builder {
        private final Context context;
        private File cachePath;
        private File dynamicCachePath;
        /**
         * 100 MiB: 100 * 1024 * 1024 = 104857600 bytes.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeoutSecond = 20;
        private long readTimeoutSecond = 20;
        /**
         * FORCE by default; NORMAL turns interception off.
         */
        private CacheType cacheType = CacheType.FORCE;
        private CacheExtensionConfig extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            // Only the application context is kept, so the builder does not hold an activity.
            this.context = context.getApplicationContext();
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setDynamicCachePath(File dynamicCachePath) {
            this.dynamicCachePath = dynamicCachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeoutSecond(long connectTimeoutSecond) {
            this.connectTimeoutSecond = connectTimeoutSecond;
            return this;
        }

        public Builder setReadTimeoutSecond(long readTimeoutSecond) {
            this.readTimeoutSecond = readTimeoutSecond;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig extensionConfig) {
            this.extensionConfig = extensionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
