/*
 * Forwards selected statistics events to a server: when an event is in the EVENTS list, it logs
 * the event and its JSON, sends the JSON through SecureRequester.postEncrypted, and stores one
 * string field of a successful response in MmkvStore. Request failures go to the error log.
 * Exceptions thrown while starting the request are caught and printed, so they never reach the
 * caller.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SecureRequester;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Membership in this fixed-size list decides which events are uploaded; events not listed are
     * ignored.
     */
    private static final List<String> EVENTS = Arrays.asList();

    @Override
    public void execUpload(Context context,String event, JSONObject json) {
        try {
            if (EVENTS.contains(event)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), event + StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
                SecureRequester.getInstance().postEncrypted(json, (response) -> {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),response.toString());
                    String adDataStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString returns an empty string when the field is absent, so a response
                    // without it leaves the stored value unchanged.
                    if(!TextUtils.isEmpty(adDataStr)){
                        MmkvStore.saveValue(adDataStr);
                    }
                }, (error) -> {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
