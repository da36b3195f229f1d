/*
 * Forwards a scene-ad request to SdkBridge as a JSON string. The string holds one fixed decoded
 * key/value pair plus, when present, the request's data under another decoded key.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SdkBridge;

public class SceneAdReportHandler implements SceneAdHandler {

    @Override
    public void handle(Context context, SceneAdRequest2 sceneAdRequest2) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sceneAdRequest2.data != null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest2.data);
            }
            // Dispatch sits inside the try, so a JSONException from either put skips it entirely.
            SdkBridge.dispatch(context.getApplicationContext(), jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
