/*
 * Builds a debug panel model with three entries for exercising ads: an editable field that loads
 * and shows an ad for whatever id is typed, a button that does the same for one fixed request, and
 * a button that opens the ad core's info page. Each ad entry creates its own AdWorker, attaches an
 * AdEventLogger subclass and then calls load(). The ad is shown only from the onAdLoaded callback,
 * so display always follows a successful load.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventLogger;

public class AdDebugModelBuilder {
    public DebugModel buildModel(final Activity activity) {
        // Button entry: each click builds a fresh worker for a fixed scene request, so repeated
        // clicks start independent loads.
        DebugModelItem adIdItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                AdWorker worker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The listener is attached before load() so the load result reaches it; calling
                // super keeps the base logger's handling of each event.
                worker.setAdListener(new AdEventLogger() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        worker.show(activity);
                    }
                });
                worker.load();
            }
        });
        //服务端广告位id
        DebugModelItem localAdIdItem = DebugModelItemEditFac.create(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // An empty entry is rejected with a toast and false, before any worker is created.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.makeToast(AppDialogHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The edit callback only receives a Context, so the Activity that AdWorker and
                // show() need is resolved from it here, not taken from the outer activity.
                Activity targetActivity = ActivityUtils.getActivityByContext(context);
                AdWorker worker = new AdWorker(targetActivity, new SceneAdRequest(value));
                // One toast marks the start of loading and a second, in onAdLoaded, marks the load
                // finishing just before the ad is shown.
                ToastUtils.makeToast(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                worker.setAdListener(new AdEventLogger() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils.makeToast(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        worker.show(targetActivity);
                    }

                    @Override
                    public void onAdFailed(String errorInfo) {
                        super.onAdFailed(errorInfo);
                        ToastUtils.makeToast(AppDialogHelper.getApplication(), errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
                worker.load();
                // True is returned as soon as loading starts, so it reports an accepted id, not a
                // successful ad.
                return true;
            }
        });

        DebugModelItem adInfoItem = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                com.telmeno.core.adcore.core.AdCoreManager.openAdInfoPage(activity);
            }
        });
        // Items are appended in this order, with the edit field ahead of the two buttons.
        DebugModel model = DebugModel.newDebugModel(AppDialogHelper.getApplication(),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(localAdIdItem)
                .appendItem(adIdItem)
                .appendItem(adInfoItem);
        return model;
    }
}
