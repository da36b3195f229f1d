/*
 * Card with style id 1 that adds one small text line under the info row, showing up to four app
 * details joined by " | ". The setters only store values; onBind, run from setController, reads
 * them, so they must be set before an ad is bound for the line to appear.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BaseAdController;

/**
 * 信息流样式; 下载类广告可显示应用的合规信息 (版本、开发者、隐私协议、权限)
 */
public class MiitInfoRender extends AdStyleRender {

    private final TextView miitInfoView;
    private String versionName;
    private String authorName;
    private String privacyAgreement;
    private String permissionsUrl;

    public MiitInfoRender(Context context, ViewGroup container) {
        super(context, container, 1);
        miitInfoView = newText(11);
        miitInfoView.setVisibility(View.GONE);
        // Added after the parent constructor has built the card, so it lands below the media area
        // and info row.
        contentLayout.addView(miitInfoView);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    @Override
    protected void onBind(BaseAdController<?> adController) {
        StringBuilder info = new StringBuilder();
        // Fixed order: version, author, privacy, permissions. With "1.2", no author, "P" and no
        // URL the text reads "1.2 | P".
        append(info, versionName);
        append(info, authorName);
        append(info, privacyAgreement);
        append(info, permissionsUrl);
        if (info.length() > 0) {
            miitInfoView.setText(info);
            miitInfoView.setVisibility(View.VISIBLE);
        }
    }

    private static void append(StringBuilder info, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (info.length() > 0) {
                info.append(" | ");
            }
            info.append(value);
        }
    }
}
