/*
 * Shows a confirmation screen before an app download. On creation it reads a serialized AdPlanDto
 * from the launching intent, puts the app name from its download info into a tip text, and wires
 * the cancel and OK buttons. If that extra is missing, the screen closes at once. OK passes the
 * plan to MustangDownloadManager and closes, and cancel only closes.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which callers must put the AdPlanDto in the intent. It is decoded once, when
     * the class loads.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdPlanDto adPlanDto;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // If the intent or the extra is absent, the screen finishes without wiring any button.
        if(intent != null && intent.getSerializableExtra(ConfirmDownloadActivity.KEY_DATA) != null){
            adPlanDto = (AdPlanDto) intent.getSerializableExtra(ConfirmDownloadActivity.KEY_DATA);
            TextView tvTip = findViewById(R.id.download_tip);
            CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
            // The decoded string serves as a format pattern, and the app name fills its argument.
            tvTip.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), commonAdDownloadInfo.getAppName()));
            findViewById(R.id.cancel_btn).setOnClickListener(this);
            findViewById(R.id.ok_btn).setOnClickListener(this);

        }else{
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animation resources turns off the close transition, and every exit
        // path here goes through this override.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // adPlanDto is set by this point, because the buttons are wired only after it is
            // assigned.
            MustangDownloadManager.getInstance(ConfirmDownloadActivity.this).download(adPlanDto);
            finish();
        }
        // This runs after either branch, so clicks on both buttons are recorded for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
