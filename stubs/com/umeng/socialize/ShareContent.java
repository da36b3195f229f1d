// Stand-in for Umeng share (com.umeng.umsdk:share-core): the media a share request carries.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public BaseMediaObject mMedia;
}
