// Stand-in for Umeng share (com.umeng.umsdk:share-core): a share request (platform, content, text).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent content;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The send intent that hands this request's media or text to an app; null when there is nothing to share. */
    Intent toSendIntent() {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (content != null && content.mMedia != null) {
            return content.mMedia.addTo(send) ? send : null;
        } else if (text != null && !text.isEmpty()) {
            return send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        return null;
    }
}
