/*
 * Loads drawable resources with bounds set to their intrinsic size, and conditionally appends a
 * decoded suffix to an image URL string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    /**
     * 加载资源图片，并按其固有尺寸设置边界
     */
    public static Drawable loadScaledDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfMissing(String cutoutImageUrl){
        // The suffix is added only when the first decoded substring is present and neither of the
        // other two is; a null URL throws NullPointerException at contains.
        if(cutoutImageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !cutoutImageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !cutoutImageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return cutoutImageUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cutoutImageUrl;
    }
}
