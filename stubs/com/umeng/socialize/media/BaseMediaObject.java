// Stand-in for Umeng share (com.umeng.umsdk:share-core): common part of shareable media (the thumbnail).
package com.umeng.socialize.media;

import android.content.Intent;

public abstract class BaseMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Puts this media into a send intent for the platform's app; false when it holds nothing to send. */
    public abstract boolean addTo(Intent send);
}
