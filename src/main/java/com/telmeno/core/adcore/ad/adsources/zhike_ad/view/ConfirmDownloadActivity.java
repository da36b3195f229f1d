/*
 * Shows a confirmation screen for an ad app download. The CommonAdDownloadInfo arrives as a
 * serializable intent extra under KEY_DATA. onCreate reads it, puts the app name into the tip text
 * and wires both buttons to onClick. The OK button passes the URL, app name, package name and
 * notify flag to MustangDownloadManager and then closes, while cancel only closes. finish is
 * overridden so every close skips the exit animation, including the early close when the extra is
 * missing.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which a caller must put a Serializable CommonAdDownloadInfo; without it
     * onCreate finishes at once and sets up nothing.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned once in onCreate from the intent. onClick reads it, and the click listeners are
     * only attached after this assignment, so a click never sees it unset.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final long sstart = System.currentTimeMillis();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);

        Intent intent = getIntent();
        // Close right away when there is nothing to confirm. The return keeps the cast, the text
        // formatting and the button setup below from running on a null extra.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();

            final long elapsed = System.currentTimeMillis() - sstart;
            if(elapsed > 1679569561496L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        mAdDownloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(KEY_DATA);

        TextView downloadTextView = (TextView) findViewById(R.id.download_tip);
        // The app name is substituted into a format string, so the tip names whichever app the
        // caller passed in.
        String tip = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdDownloadInfo.getAppName());
        downloadTextView.setText(tip);

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561496L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void finish() {
        final long sstart = System.currentTimeMillis();

        super.finish();
        // Close without an exit animation
        overridePendingTransition(0, 0);

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561496L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onClick(View v) {
        final long sstart = System.currentTimeMillis();

        int viewId = v.getId();
        if (viewId == R.id.cancel_btn) {
            finish();
        } else if (viewId == R.id.ok_btn) {
            // The final argument is passed as null. The download is handed to the shared manager,
            // so this screen can close right after the call.
            MustangDownloadManager.getInstance(this).dispatchDownload(mAdDownloadInfo.getDownloadUrl(), mAdDownloadInfo.getAppName(), mAdDownloadInfo.getPackageName(), mAdDownloadInfo.isNeedNotify(), null);
            finish();
        }
        // Runs for every click, after the button-specific handling, including clicks on views
        // other than the two buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561496L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
