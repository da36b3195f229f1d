/*
 * Drives the runtime permission request for MustCheckPermissionActivity in the style of
 * PermissionsDispatcher. Each request method either reports an existing grant, passes a
 * PermissionRequest to a rationale handler, or asks the system with its own request code.
 * onRequestPermissionsResult maps the returned grants back to the activity's granted,
 * never-ask-again or denied handler for that code. Pending requests hold the activity weakly.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {
	/**
	 * The two request codes tell onRequestPermissionsResult which group a result belongs to, so
	 * they must stay distinct.
	 */
	private static final int REQUEST_STORAGE = 0;
	private static final int REQUEST_PHONE_STATE = 1;

	private static final String[] STORAGE_PERMISSIONS = new String[] {};

	private static final String[] PHONE_STATE_PERMISSIONS = new String[] {};

	private PermissionRequester() {
	}

	/**
	 * 授权存储权限
	 */
	static void requestStoragePermission(MustCheckPermissionActivity target) {
		// A group that is already granted skips the system dialog entirely.
		if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
			target.checkStorageNeedPermission();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
			// Rationale case: proceed on the passed request asks the system, and cancel is handled
			// as a denial.
			target.onStorageShowRationale(new StorageRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
		}
	}

	/**
	 * 不需要手机状态权限时申请权限
	 */
	static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
			target.checkStorageNotPhoneStateNeedPermission();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
			target.onStorageNotPhoneStateShowRationale(new PhoneStateRequest(target));
		} else {
			ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
		}
	}

	static void onRequestPermissionsResult(MustCheckPermissionActivity target, int requestCode,int[] grantResults) {
		switch (requestCode) {
			case REQUEST_STORAGE:
				// verifyPermissions requires every returned grant. After a refusal, a false
				// rationale flag is read as never-ask-again; otherwise the refusal is an ordinary
				// denial.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.checkStorageNeedPermission();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
					target.onStorageNeverAskAgain();
				} else {
					target.onStorageDenied();
				}
				break;

			case REQUEST_PHONE_STATE:
				// Same three-way split for the phone state group, using its own handlers.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.checkStorageNotPhoneStateNeedPermission();
				} else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
					target.onStorageNotPhoneStateNeverAskAgain();
				} else {
					target.onStorageNotPhoneStateDenied();
				}
				break;

			default:
				// Results with any other request code are ignored.
				break;
		}
	}

	/**
	 * Holds the activity through a weak reference, so a pending request does not keep a finished
	 * activity alive. Once the activity has been collected, proceed and cancel do nothing.
	 */
	private static final class StorageRequest implements PermissionRequest {
		private final WeakReference<MustCheckPermissionActivity> weakTarget;

		private StorageRequest(MustCheckPermissionActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) {
				return;
			}
			ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
		}

		@Override
		public void cancel() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.onStorageDenied();
		}
	}

	/**
	 * Same pattern for the phone state group, with its own request code and denied handler.
	 */
	private static final class PhoneStateRequest implements PermissionRequest {
		private final WeakReference<MustCheckPermissionActivity> weakTarget;

		private PhoneStateRequest(MustCheckPermissionActivity target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) {
				return;
			}
			ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
		}

		@Override
		public void cancel() {
			MustCheckPermissionActivity target = weakTarget.get();
			if (target == null) {
				return;
			}
			target.onStorageNotPhoneStateDenied();
		}
	}
}
