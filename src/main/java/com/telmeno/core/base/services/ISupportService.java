/*
 * Entry points into the support module's screens: the withdraw page, and a general dialog picked
 * by type, title and scene ad path.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 支持模块的页面: 提现页, 通用弹窗
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int type, String title, SceneAdPath sceneAdPath);
}
