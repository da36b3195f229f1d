// Stand-in for Umeng share (com.umeng.umsdk:share-core): common part of shareable media (the thumbnail).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
