/*
 * Process-wide helper for sharing through UMShareAPI. Callers get the single instance, then set
 * the context, payload, target type and source through chained setters. The context must be an
 * Activity, because every share method casts it. Each of shareWeb, shareText and shareImage picks
 * the platform from shareType via applyPlatform, fills the content, starts doShare with the
 * caller's listener, then records an analytics event with the platform name and source. All state
 * lives on the singleton, so values set for one share remain for the next until overwritten.
 * clearContext drops only the context.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.ReportKeys;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * 默认分享类型
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 微信
     */
    public static final int TYPE_WEIXIN = 1;
    /**
     * 微信朋友圈
     */
    public static final int TYPE_WEIXIN_CIRCLE = 2;
    /**
     * QQ
     */
    public static final int TYPE_QQ = 3;
    /**
     * QQ空间
     */
    public static final int TYPE_QZONE = 4;
    /**
     * 新浪
     */
    public static final int TYPE_SINA = 5;

    /**
     * Source-retention marker for the TYPE_ constants accepted by setShareType. It has no members
     * and adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * Created lazily by getInstance and never reset.
     */
    private static ShareManager instance;

    /**
     * Kept only for the emptiness check in shareText.
     */
    private String shareJson;
    private ShareBean shareBean;
    private Context context;
    private String source;

    /**
     * Defaults to TYPE_WEIXIN. TYPE_DEFAULT or any value outside 1 to 5 makes applyPlatform set no
     * platform.
     */
    private int shareType = TYPE_WEIXIN;

    /**
     * Every setter returns getInstance(). That is the same object as this, because the constructor
     * is private and getInstance is the only place an instance is created.
     */
    public ShareManager setContext(Context context) {

        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    private ShareManager() {

    }

    /**
     * A null or empty string leaves the previous shareBean in place. Non-empty text is parsed with
     * fastjson, and any parse exception propagates to the caller.
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(shareJson)) {
            shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    /**
     * Replaces the bean without touching shareJson, so shareText still needs a non-empty shareJson
     * from an earlier setShareJson.
     */
    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * With no context or no bean this logs and returns, and the listener is never called.
     */
    public void shareWeb(UMShareListener listener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();

        shareAction.setShareContent(content);
        // 设置分享样式
        ShareBean shareBean = this.shareBean;
        // When the permission or install check fails, applyPlatform only toasts. This method still
        // goes on to doShare and the analytics event.
        applyPlatform(shareAction);
        fillWebContent(content, shareBean);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);

        // The event is tracked as soon as doShare returns, without waiting for the listener. A
        // JSONException from put is printed, and tracking goes ahead with whatever properties were
        // added.
        JSONObject properties = new JSONObject();
        try {
            properties.put(ReportKeys.reportVarS, getShareTypeName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

    }

    /**
     * Needs a context, a bean and a non-empty shareJson. Sends the bean's content as plain text
     * with no media attached.
     */
    public void shareText(UMShareListener listener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        applyPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);
        JSONObject properties = new JSONObject();
        try {
            properties.put(ReportKeys.reportVarS, getShareTypeName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

    }

    /**
     * Needs only a context. The caller supplies the bitmaps, so no bean or json is read here.
     */
    public void shareImage(Bitmap image, Bitmap thumb, UMShareListener listener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);

        applyPlatform(shareAction);
        fillImageContent(content, image, thumb);

        UMShareAPI.get(context).doShare((Activity) context, shareAction, listener);

        JSONObject properties = new JSONObject();
        try {
            properties.put(ReportKeys.reportVarS, getShareTypeName());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

    }

    /**
     * When thumb is null, a second UMImage of the full image serves as the thumbnail.
     */
    public void fillImageContent(ShareContent content, Bitmap image, Bitmap thumb) {
        UMImage img = new UMImage(context, image);
        if (thumb != null) {
            UMImage thumbImg = new UMImage(context, thumb);
            img.setThumb(thumbImg);
        } else {
            img.setThumb(new UMImage(context, image));
        }
        content.mMedia = img;
    }

    /**
     * Builds the same UMWeb as ShareActivity.loadContent from a bean that must be non-null. Here a
     * decoding exception is printed and the UMWeb is still built, with url left null.
     */
    public void fillWebContent(ShareContent content, ShareBean shareBean) {
        String url = null;
        try {
            String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
            url = charset.isEmpty() ? URLDecoder.decode(shareBean.getWebUrl()) : URLDecoder.decode(shareBean.getWebUrl(), charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * Sets at most one platform on the action. Both WeChat types use the access-permission check,
     * while QQ, QZone and Sina require the app to be installed. A failed check shows a toast and
     * leaves the platform unset. An unlisted shareType does nothing.
     */
    private void applyPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WEIXIN:
                if (AppDialogHelper.hasAccessPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WEIXIN_CIRCLE:
                if (AppDialogHelper.hasAccessPermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Label for the analytics event. TYPE_QZONE has no case of its own, so like TYPE_DEFAULT it
     * gets the default label.
     */
    private String getShareTypeName() {
        switch (shareType) {
            case TYPE_WEIXIN:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_WEIXIN_CIRCLE:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_QQ:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case TYPE_SINA:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Only the context is dropped. Bean, json, type and source stay set, and share calls log and
     * return until setContext is called again.
     */
    public void clearContext() {

        this.context = null;
    }
}
