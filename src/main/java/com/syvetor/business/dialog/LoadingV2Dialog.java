/*
 * Loading dialog that can show an image loaded by Glide from a URL. The URL may be set before or
 * after the view is built, and both paths end in showImage.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中对话框，可带一张图片
 */
public class LoadingV2Dialog extends AnimationDialog {

    private ImageView imageView;
    private String imageUrl;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.business_dialog_loading_v2;
    }

    @Override
    protected void init() {
        imageView = findViewById(R.id.iv_loading_image);
        showImage();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        showImage();
    }

    private void showImage() {
        // Before init has found the image view, setting a URL only stores it; init then calls
        // showImage to apply it.
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty URL hides the image instead of leaving a previous one visible.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }
    }
}
