/*
 * Requests one runtime permission through PermissionUtils and, once it is granted, shows a
 * debug-tools panel with one model whose only item is the environment entry from DebugMenu2. A
 * denial always shows a toast, and an exit-capable message dialog comes first when a permission is
 * denied for good. The activity given to the constructor is used for the denial dialog, the toast
 * and the environment item. A separate static lookup turns the value returned by
 * RequestParams.getUserToken(true) into a display label.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.AppDialogHelper;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppKeys;

public class DebugConnectionPanel {
	private Activity activity;

	public DebugConnectionPanel(Activity activity) {
		this.activity = activity;
	}

	public void requestDebugPanel() {
		// Inside the rationale lambda the parameter named activity is the library's transient
		// UtilsTransActivity and hides the field; the theme call makes that transient activity
		// full screen.
		PermissionUtils.permission(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((activity, request) -> allowRationaleAgain(activity, request)).callback(new PermissionUtils.FullCallback() {
			@Override
			public void onGranted(List<String> list) {
				com.telmeno.core.debugtools.DebugTools.with(AppDialogHelper.getApplication()).add(DebugModel.newDebugModel(AppDialogHelper.getApplication(),
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu2.buildEnvironmentItem(activity)))
						.show();
			}

			@Override
			public void onDenied(List<String> list, List<String> list1) {
				// In the library's FullCallback the first list holds permanently denied
				// permissions, so the exit dialog appears only in that case, while the toast below
				// follows either way.
				if (!list.isEmpty()) {
					AppDialogHelper.showMessageDialogWithExit(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
				}

				ToastUtils.showToast(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}).theme(ScreenUtils::setFullScreen).request();
	}

	private static void allowRationaleAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
		request.again(true);
	}

	public static String getNetworkLabel() {
		String env = RequestParams.getUserToken(true);
		// The checks run in order and the first match wins; equals is called on the reference
		// value, so a null token fails each match and ends with the empty string.
		if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (AppKeys.envKey.equals(env)) {
			return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		} else {
			return "";
		}
	}
}
