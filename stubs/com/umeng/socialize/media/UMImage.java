// Stand-in for Umeng share (com.umeng.umsdk:share-core): an image to share, from a bitmap or a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

public class UMImage extends BaseMediaObject {
    /** The extra under which an image made from a bitmap goes to the app, as PNG bytes. */
    private static final String EXTRA_IMAGE_DATA = "image_data";

    private Bitmap bitmap;
    private String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public boolean addTo(Intent send) {
        send.setType("image/*");
        if (bitmap != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            send.putExtra(EXTRA_IMAGE_DATA, png.toByteArray());
        } else if (url != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        }
        return bitmap != null || url != null;
    }
}
