/*
 * Single-method listener that receives each ad event as a JSON string; AdDisplayCallback supplies
 * a parsing default.
 */
package com.syvetor.business.cocos.feed_display_support;

/**
 * 广告事件回调，参数为事件的 JSON（广告位与状态码）
 */
public interface FeedAdCallback {
    void call(String json);
}
