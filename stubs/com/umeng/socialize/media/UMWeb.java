// Stand-in for Umeng share (com.umeng.umsdk:share-core): a web page to share.
package com.umeng.socialize.media;

import android.content.Intent;

/**
 * Shares plain text and the URL, not Umeng's link card with a thumbnail.
 */
public class UMWeb extends BaseMediaObject {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean addTo(Intent send) {
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, description == null ? url : description + "\n" + url);
        return url != null;
    }
}
