/*
 * Opens the full debug panel: after a permission check it builds models from DeviceInfoDebug,
 * DebugCreateRoute, DebugModelBuilder, AdDebugModelBuilder, DebugMenu2 and DebugMenu and shows
 * them together through DebugTools. The permission name is decoded once and used both for the
 * emptiness check and for the request. The same callback object serves the direct path and the
 * PermissionUtils path.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppDialogHelper;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.Collections;
import java.util.List;

public class DebugFullPanelLauncher {
	public static void showFullDebugPanel(Activity hostActivity) {
		String permission = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback() {
			@Override
			public void onGranted(List<String> list) {
				// Every model is rebuilt on each grant from new builder instances, and nothing is
				// kept between openings.
				DebugModel infoModel = DeviceInfoDebug.buildInfoModel(hostActivity);
				DebugCreateRoute createRoute = new DebugCreateRoute();
				DebugModel route = createRoute.getDebugModel(hostActivity);

				DebugModelBuilder builder = new DebugModelBuilder();
				DebugModel customModel = builder.buildModel(hostActivity);

				AdDebugModelBuilder adDebugModelBuilder = new AdDebugModelBuilder();
				DebugModel debugModel = adDebugModelBuilder.buildModel(hostActivity);

				DebugModel debugModel2 = DebugMenu2.buildDebugModel(hostActivity);
				// Models are added in this order, starting with the environment-only model, then
				// the ad, device-info, route, custom, DebugMenu2 and DebugMenu models.
				com.telmeno.core.debugtools.DebugTools.with(AppDialogHelper.getApplication()).add(DebugModel.newDebugModel(AppDialogHelper.getApplication(),
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu2.buildEnvironmentItem(hostActivity))).add(debugModel).add(infoModel).add(route).add(customModel).add(debugModel2).add(DebugMenu.buildDebugModel())
						.show();
			}

			@Override
			public void onDenied(List<String> list, List<String> list1) {
				// The first list carries permanently denied permissions; only those bring up the
				// exit dialog, while the toast is shown for any denial.
				if (!list.isEmpty()) {
					AppDialogHelper.showMessageDialogWithExit(hostActivity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
				}

				ToastUtils.showToast(hostActivity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		};
		// 隐藏的权限名为空时（本构建）没有可申请的权限，直接打开面板
		if (TextUtils.isEmpty(permission)) {
			// onGranted never reads its list, so an empty one is enough.
			callback.onGranted(Collections.emptyList());
			return;
		}
		PermissionUtils.permission(permission).rationale((activity, request) -> allowRationaleAgain(activity, request)).callback(callback).theme(ScreenUtils::setFullScreen).request();
	}

	private static void allowRationaleAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
		request.again(true);
	}
}
