/*
 * Handles package broadcasts. It first reports each broadcast to the Sensors Data push tracker,
 * then ignores calls with a null context, intent or data URI. For ACTION_PACKAGE_ADDED, work moves
 * to a background thread that takes the package name from the data URI. That thread clears the
 * package from InstallManager's pending list, launches the app when SeenIdStore contains it, and
 * drops any matching download from MustangDownloadManager. Other actions are tracked but cause no
 * further work.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppUtils2;
import unnamed.InstallManager;
import unnamed.SeenIdStore;
import unnamed.ThreadPoster;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final long sstart = System.currentTimeMillis();

        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The data URI must be present because the background task reads the package name from it;
        // without this check that task would dereference null.
        if (context == null || intent == null || intent.getData() == null) {

            final long elapsed = System.currentTimeMillis() - sstart;
            if(elapsed > 1679569561644L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {

            // Handle the installed package off the main thread
            ThreadPoster.runInBackground(new Runnable() {

                @Override
                public void run() {
                    final long sstart = System.currentTimeMillis();

                    // For a URI like package:com.example.app, getSchemeSpecificPart yields
                    // com.example.app.
                    String packageName = intent.getData().getSchemeSpecificPart();

                    InstallManager.getInstance().removePendingApp(packageName);

                    // Only packages recorded in SeenIdStore are launched, but the pending entry
                    // and the download are cleared either way.
                    if (SeenIdStore.getInstance().contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                    }
                    MustangDownloadManager.getInstance(context).removeDownloadByPackage(packageName);

                    final long elapsed = System.currentTimeMillis() - sstart;
                    if(elapsed > 1679569561643L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        }

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561644L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
