/*
 * Launch screen that decides when the main screen opens. onCreate reads the target page from the
 * intent and shows the privacy agreement. Agreeing starts a chain of channel checks that either
 * opens a permission activity or goes straight to handleActivityResult. handleActivityResult asks
 * the ad core to activate the device, then opens MainActivity and passes along the `scheme` field.
 * If activation fails, it shows a relaunch dialog. A separate background task polls a key-value
 * store for an ecpm value and reports it.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionSyncManager;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.KeyValueStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.LaunchState;
import unnamed.MainThread;
import unnamed.ServiceRouter;

public class LaunchActivity extends BaseActivity {
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The request code that tags the permission screen, matched again in onActivityResult.
     */
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * Filled in by onCreate and possibly replaced by the ARouter injector. gotoMainActivity
     * forwards it to MainActivity.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task and the intent has the checked category
        // and action, it closes at once. The return stops every later launch step from running a
        // second time over the task that already exists.
        if (!isTaskRoot()
                && getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            finish();
            return;
        }
        AdCoreManager.recordLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The target page is captured before the privacy dialog because gotoMainActivity needs it
        // once the flow completes.
        scheme = SchemeParser.getInstance().extractScheme(getIntent());
        checkPrivacyAgreement();
    }


    private void checkPrivacyAgreement() {
        AdCoreManager.showPrivacyAgreement(LaunchActivity.this, new PrivacyAgreementCallback() {
            @Override
            public void onAgree() {
                StatisticsReporter.reportFirstLaunch();
                VersionSyncManager.INSTANCE.syncVersion(-4);
                requestPermission();
            }

            @Override
            public void onAction(int requestCode) {
                // Codes 0, 1 and 2 are forwarded unchanged to upLoadActionRecord, and any other
                // code is ignored.
                switch (requestCode) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Every branch except one ends in handleActivityResult. The permission screen is started only
     * for a natural channel that is not restricted, when skipping does not apply and permissions
     * are still missing. In that case the flow resumes in onActivityResult.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }
        if (ChannelUtils.isRestricted(this)) {
            handleActivityResult();
        } else {
            // Skipping needs both conditions: no guide is pending, and one of the skipPermission
            // checks holds.
            if (!AppSettings.getInstance().needsGuide() && skipPermission()) {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
                return;
            }
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (MustCheckPermissionActivity.needRequestPermission(LaunchActivity.this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                startActivityForResult(intent, REQUEST_PERMISSTION);
            } else {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    private boolean skipPermission() {
        // The checks run in order and the first true one returns. Only the manufacturer check
        // decides the result when the other two fail.
        if (ChannelUtils.isSelfOrTrustedChannel(this)) {
            return true;
        }
        if (ChannelUtils.isOverseasChannel()) {
            return true;
        }
        return ChannelUtils.isTargetManufacturer();
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        // The extra is added only for a non-empty scheme, so MainActivity sees no entry at all
        // when there is no target page.
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing right after starting MainActivity removes the launch screen from the back
        // stack.
        finish();
    }

    private void upLoadActionRecord(int action) {
        ServiceRouter.getInstance().getMainService().recordPrivacyAction(action);
    }

    private void handleActivityResult() {
        // When a flag is stored and has not expired, activation runs without a callback and the
        // main screen opens at once. Otherwise, opening waits for the activation result, and a
        // failure shows the relaunch dialog instead.
        if (AppSettings.getInstance().hasStoredFlag() && !AppSettings.getInstance().isDateExpired()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }
        deviceActivate(new ActivateCallback() {
            @Override
            public void onActivateSuccess() {
                // On a first launch the global flag is stored as true and the reporter is told
                // updateState(false). Later launches instead poll for the ecpm value off the
                // calling thread.
                if (!AppSettings.getInstance().isFirstLaunch()) {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // upLoadEcpm 会轮询等待，放到后台线程执行
                    MainThread.postToExecutor(() -> runEcpmUpload());
                } else {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    KeyValueStore globalKVStore = KeyValueStore.getInstance(AppDialogHelper.getApplication());
                    globalKVStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    globalKVStore.apply();
                    EcpmReporter.getInstance().updateState(false);
                }
                gotoMainActivity();
            }

            private void runEcpmUpload() {
                upLoadEcpm();
            }

            @Override
            public void onActivateFail() {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog's only action restarts the whole app through
                        // AppUtils.relaunchApp.
                        final LaunchAppFailDialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                        // Showing a dialog for an activity that is finishing can throw a window
                        // token error, so the dialog is skipped in that case.
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }

                    private void relaunchApp() {
                        AppUtils.relaunchApp(true);
                    }
                });
            }
        });
    }

    private void deviceActivate(ActivateCallback callback) {
        int hasPermission;
        // The check is turned into the code the ad core expects: 1 when the permissions are held,
        // 2 when they are not.
        if (PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            //有权限
            hasPermission = 1;
        } else {
            //无权限
            hasPermission = 2;
        }

        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (hasPermission == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        AppInitializer applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        // The application proxy may be absent. Otherwise it is told the privacy terms were
        // accepted before activation starts.
        if (applicationProxy != null) {
            applicationProxy.onPrivacyAgreed();
        }

        AdCoreManager.activateDevice(hasPermission, new DeviceActivateCallback() {
            @Override
            public void onResult(DeviceActivateBean deviceActivateBean) {
                // Only code 200 counts as success. Channel, flag and attribution count are saved
                // before the callback fires, so onActivateSuccess can already read them. With a
                // null callback, neither outcome is reported.
                if (deviceActivateBean.code == 200) {
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                    ServiceRouter.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                    AppSettings.getInstance().savePrefFlag(deviceActivateBean.isNature());
                    AppSettings.getInstance().setIntPref(deviceActivateBean.attributionCount);
                    if (callback != null) {
                        callback.onActivateSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onActivateFail();
                    }
                }
            }
        });
        // This runs right after activateDevice is called, without waiting for its result. It reads
        // the natural-channel state as it is at that moment.
        if (isNatureChannel()) {
            LaunchState.getInstance().reportStatistics();
        }
    }

    /**
     * This blocks the thread it runs on, which is why it is posted to an executor. It rereads the
     * stored value every 50 ms for at most 100 tries, so it waits about 5 seconds at most before
     * giving up.
     */
    private void upLoadEcpm() {
        KeyValueStore globalKVStore = KeyValueStore.getInstance(AppDialogHelper.getApplication());
        String refreshRate = globalKVStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // 最多轮询 100 次，每次间隔 50ms
        int i = 0;
        while (TextUtils.isEmpty(refreshRate) && i < 100) {
            try {
                Thread.sleep(50);
                refreshRate = globalKVStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshRate);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed sleep stores the flag and closes the upload as failed, then the loop
                // condition is checked again.
                globalKVStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                globalKVStore.apply();
                EcpmReporter.getInstance().finishUpload(false, false);
            }
        }

        boolean isEmpty = TextUtils.isEmpty(refreshRate);
        boolean isMediated = refreshRate.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // There are three outcomes. An empty value stores the flag and calls onEcpmMissing. A
        // value equal to the compared string stores the flag and calls finishUpload(false, false).
        // Any other value is saved with setEcpm and finished with finishUpload(true, false).
        if (isEmpty || isMediated) {
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshRate);
            globalKVStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            globalKVStore.apply();
        } else {
            EcpmReporter.getInstance().setEcpm(refreshRate);
            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshRate);
        }
        if (isEmpty) {
            EcpmReporter.getInstance().onEcpmMissing();
        } else {
            EcpmReporter.getInstance().finishUpload(!isMediated, false);
        }
    }

    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNatural();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); //禁用finish的动画效果
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result from the permission screen ends here and does
        // not continue the launch.
        if (requestCode == REQUEST_PERMISSTION && resultCode == -1) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stage is reported after the default back handling has run.
        StatisticsReporter.reportSeventhStage(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
