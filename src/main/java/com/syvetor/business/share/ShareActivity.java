/*
 * Shows a share sheet whose JSON payload comes from the intent extras through the injector and is
 * parsed into a ShareBean in initView. Tapping one of five platform rows first checks that the
 * target app is usable. It then builds a web share from the bean in loadContent and hands it to
 * UMShareAPI with umAuthListener, which toasts the outcome with a label from getShareName. Tapping
 * the background closes the screen. onActivityResult forwards results to UMShareAPI, and onDestroy
 * releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    private View bgLayout;
    private View shareLayout;

    /**
     * Default payload, replaced by inject when the intent carries the extra. It must parse as a
     * ShareBean, or initView finishes the screen.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ShareBean mShareBean;

    /**
     * Each result callback toasts the platform label followed by a result-specific suffix. onStart
     * does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter 的注入服务在没有路由表时找不到，由本页的注入器读取分享内容
        new ShareActivity$$ARouter$$Autowired().inject(this);
        setContentView(R.layout.account_activity_share);
        // initView must follow setContentView because every findViewById call there looks up views
        // in this layout.
        initView();
    }


    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing comes before tracking. finish only schedules teardown, so the tracking
                // call still runs.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // A null payload or a parse exception finishes the activity. The listeners below are still
        // attached and mShareBean stays null, so any tap reaching onClick shares nothing.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int key = v.getId();

        // A fresh action and content object are built on every tap, so no share state carries over
        // from a previous tap.
        ShareAction shareAction = new ShareAction(this);
        ShareContent content = new ShareContent();

        // Without a parsed bean no share starts, but the click is still tracked at the end.
        if (mShareBean != null) {
            if (key == R.id.wechatLayout) {

                // The two WeChat rows are gated by AppDialogHelper.hasAccessPermission. The QQ,
                // QZone and Sina rows check that the target app is installed. A failed check
                // toasts and returns before any share starts and before the click is tracked.
                if (AppDialogHelper.hasAccessPermission(ShareActivity.this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

            } else if (key == R.id.wechatcircleLayout) {

                if (AppDialogHelper.hasAccessPermission(ShareActivity.this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

            } else if (key == R.id.qqLayout) {

                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

            } else if (key == R.id.qqzoneLayout) {

                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

            } else if (key == R.id.sinaLayout) {

                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

            }

            // The content is attached to the action first, then loadContent fills its mMedia. If
            // URL decoding fails, mMedia stays unset and doShare is still called.
            shareAction.setShareContent(content);
            loadContent(content);

            // Exceptions from doShare are printed and swallowed so a failing share call does not
            // crash the sheet.
            try {
                UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UMShareAPI handle results of activities it starts from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a UMWeb from mShareBean. The web URL is URL-decoded, using the one-argument decoder
     * when the decoded charset name is empty and the named charset otherwise. Content becomes the
     * description and title the title. A decoding exception returns early without touching
     * content. The thumbnail is set only when the icon URL is non-empty.
     */
    private void loadContent(ShareContent content) {
        String url = null;
        ShareBean shareBean = this.mShareBean;

        try {
            String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
            url = charset.isEmpty() ? URLDecoder.decode(shareBean.getWebUrl()) : URLDecoder.decode(shareBean.getWebUrl(), charset);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), shareBean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * Maps the five supported platforms to toast labels. Any other value falls back to the enum's
     * toString.
     */
    private String getShareName(SHARE_MEDIA share_media) {

        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return share_media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the UMShareAPI obtained for this activity once the sheet is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * 是否需要沉浸状态栏
     *
     * @return boolean
     */
    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
