package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.business.utils.AppDialogHelper;

/**
 * Splash advertisement data filled from JSON by fastjson, with each field mapped to the key named
 * in its annotation. preloadAsync posts preloadImages through MainThread; preloadImages starts
 * three separate Glide preloads of the image, sub-image and movie-image URLs, using the
 * application context so they are not tied to any activity.
 */
public class SplashAdBean {

    @JSONField(name = "img")
    public String imageUrl;

    @JSONField(name = "action")
    public String actionUrl;

    @JSONField(name = "subImg")
    public String subImageUrl;

    @JSONField(name = "movieImg")
    public String movieImageUrl;

    /**
     * The value is bound to the JSON key spelled in the annotation, so renaming the field in Java
     * does not change the JSON mapping.
     */
    @JSONField(name = "erlouImgDispalyCondition")
    public int erlouImgDisplayCondition;


    public static class SplashAdItem extends TaggedValue {
    }

    /**
     * 异步预加载图片广告
     */
    public void preloadAsync() {
        // The preload is posted through MainThread rather than run in the caller, so the three
        // Glide requests start later.
        MainThread.post(()->{
            preloadImages();
        });
    }

    /**
     * 预加载图片广告
     */
    private void preloadImages() {
        // IMMEDIATE priority places these loads ahead of normal requests. DiskCacheStrategy.DATA
        // caches the fetched source data on disk, so a later full load can decode it without
        // downloading again.
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(AppDialogHelper.getApplication())
                .load(imageUrl)
                .apply(options)
                .preload();
        Glide.with(AppDialogHelper.getApplication())
                .load(subImageUrl)
                .apply(options)
                .preload();
        Glide.with(AppDialogHelper.getApplication())
                .load(movieImageUrl)
                .apply(options)
                .preload();
    }

}
