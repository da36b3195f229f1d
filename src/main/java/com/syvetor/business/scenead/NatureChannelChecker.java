/*
 * Decides whether the install counts as a natural channel by combining a cached flag with a
 * prejudge result. onResult first calls loadNatureFlag. That method reads the flag once from cache
 * preferences when AppSettings reports a stored one; otherwise it blocks for about one second
 * waiting for setNatureFlag to fill it. A true cached flag wins, and otherwise the bean's
 * isNatureChannel goes to the callback. The flag is a static shared by all instances, and each
 * constructor resets it to null.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeCallback;

public class NatureChannelChecker implements PrejudgeCallback {

    /**
     * Null means not yet known, and the polling loop waits for that state to change.
     */
    public static Boolean cachedNatureFlag;

    public NatureChannelChecker() {
        cachedNatureFlag = null;
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResult(PrejudgeNatureBean prejudgeNatureBean, PrejudgeCallback.BoolCallback boolCallback) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (cachedNatureFlag == null));
        loadNatureFlag();
        Boolean natureFlag = cachedNatureFlag;
        // The null check keeps a missing flag from throwing on unboxing; a null flag falls to the
        // else branch.
        if (natureFlag != null && natureFlag) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolCallback.onResult(true);
        } else {
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            boolCallback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }


    public void loadNatureFlag() {
        // With a stored flag, the preference is read only while the cache is still null, and it
        // defaults to false when the key is absent.
        if (AppSettings.getInstance().hasStoredFlag()) {
            if (cachedNatureFlag == null) {
                cachedNatureFlag = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNatureFlag);
            return;
        }

        int i = 0;
        // Polls with up to 20 sleeps of 50 ms, about 1000 ms in all, and stops early once another
        // thread sets the flag. If the flag stays null, onResult uses the prejudge value.
        while (cachedNatureFlag == null && i < 20) {
            try {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                Thread.sleep(50L);
                i++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNatureFlag);
    }


    /**
     * Static so that code without an instance can publish the flag. It overwrites any value,
     * including one read from preferences.
     */
    public static void setNatureFlag(boolean natureFlag) {
        LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureFlag);
        cachedNatureFlag = natureFlag;
    }
}
