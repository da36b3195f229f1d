/*
 * Implements ISupportService with two screens. The withdrawal page opens in a viewer through
 * SupportFunctions.openWebPage, and the general dialog is a plain AlertDialog with a title and an
 * OK button.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.services.ISupportService;

/**
 * Pages of the support layer: the withdrawal page and the general dialog.
 */
public class SupportServiceImpl implements ISupportService {

    @Override
    public void launchWithdrawActivity(Context context) {
        // The URL joins the server host with a path from StringDecoder. The context may be a
        // non-activity one, because openWebPage then adds the new-task flag.
        com.telmeno.core.support.functions.SupportFunctions.openWebPage(context, NetUrlUtils.getUrl(NetUrlUtils.getHost(), null, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String title, SceneAdPath sceneAdPath) {
        Activity activity = context instanceof Activity ? (Activity) context : LoginManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.support_ok, null)
                .show();
    }
}
