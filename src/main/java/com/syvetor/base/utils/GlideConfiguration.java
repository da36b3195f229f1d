package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Glide配置类
 */
@GlideModule
public class GlideConfiguration extends AppGlideModule {

    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int GLIDE_CACHE_SIZE = 150000000;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //创建自定义磁盘缓存配置
        int glideCacheSize = GLIDE_CACHE_SIZE;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, glideCacheSize));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //禁用清单配置解析,避免不必要的Glide模块的重复调用
        return false;
    }
    //如果想在Glide中使用OkHttp3配合,就必须添加下面这段代码,Glide默认的请求方式是使用URLConnection实现的
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
         //注册自定义网络传输配置,指定使用OkHttp3
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        if(registry != null){
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }
}
