/*
 * Launches once and hands off: on creation it takes type and param from its Intent and forwards
 * them to SdkBridge as one JSON string. It then finishes at once.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.SdkBridge;

public class SenceAdLaunchActivity extends BaseActivity {

    /**
     * Filled by the injector in onCreate, and left null when the Intent lacks the extra.
     */
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter 的注入服务在没有路由表时找不到，由本页的注入器读取类型和参数
        new SenceAdLaunchActivity$$ARouter$$Autowired().inject(this);
        JSONObject jo = new JSONObject();
        jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            try {
                // param is nested as a parsed JSON object, not as text.
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
            } catch (JSONException e) {
                // 参数不是 JSON 时只带类型
            }
        }
        // Dispatch runs even when type is null or param was dropped, and finish follows straight
        // after, so the activity exists only for this hand-off.
        SdkBridge.dispatch(getApplicationContext(), jo.toString());
        finish();
    }


}
