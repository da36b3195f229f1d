/*
 * Null-safe wrappers that forward status bar colour changes to StatusBarUtils3, plus a helper that
 * sets fitsSystemWindows on the first child of the content view.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import unnamed.StatusBarUtils3;

public class StatusBarUtils {

	public static void setStatusBarDark(Activity activity, boolean light) {
		if (activity == null) {
			return;
		}
		// Passes the inverse of light, along with 0x33000000 (black at alpha 0x33) when light is
		// false, else 0.
		StatusBarUtils3.setStatusBarColor(activity, !light, 0, !light ? 0x33000000 : 0);
	}

	public static void setStatusBarColor(Activity activity, int color) {
		if (activity == null) {
			return;
		}

		StatusBarUtils3.setStatusBarColorCompat(activity, color);
	}

	public static void setContentFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
		// activity must not be null here, unlike in the other two methods; if the content view is
		// not a ViewGroup or has no child, the method returns without change.
		View contentViewGroup = activity.findViewById(android.R.id.content);
		if (!(contentViewGroup instanceof ViewGroup)) {
			return;
		}

		View decorChild = ((ViewGroup) contentViewGroup).getChildAt(0);
		if (decorChild == null) {
			return;
		}

		decorChild.setFitsSystemWindows(fitsSystemWindows);
	}

}
