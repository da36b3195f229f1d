/*
 * Turns a launch intent into the page the app should open. The raw text comes from the intent's
 * data URI or, failing that, from an extra. That text is parsed as JSON, and its params field is
 * parsed again as a nested JSON object, which supplies a key and a value for a
 * NotificationExtraBean. The bean's checks then decide two separate things: whether the push
 * service handles the value, and whether the value is returned as the target page. Callers use the
 * single instance returned by getInstance.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRouter;

/**
 * Scheme解析器
 * 负责解析推送scheme和处理远程推送参数
 *
 */
public class SchemeParser {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // JSON字段常量
    private static final String KEY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_SUBTITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static SchemeParser sInstance;

    private SchemeParser() {
    }

    /**
     * Lazy singleton: the instance is created on first use inside a lock on the class, and the
     * second null check keeps two threads from each creating one.
     */
    public static SchemeParser getInstance() {
        if (sInstance == null) {
            synchronized (SchemeParser.class) {
                if (sInstance == null) {
                    sInstance = new SchemeParser();
                }
            }
        }
        return sInstance;
    }

    /**
     * 解析并处理Intent中的scheme
     * 
     * @param intent 启动Intent
     * @return 解析出的目标页面路径，否则返回空字符串
     */
    public String extractScheme(Intent intent) {
        // A data URI takes priority. The extra is read only when there is no data or its text is
        // empty.
        String destinedPage = intent.getData() != null ? intent.getData().toString() : null;
        if (TextUtils.isEmpty(destinedPage) && intent.getExtras() != null) {
            destinedPage = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + destinedPage);
        
        // With no source text, nothing is parsed and the push service is not called.
        if (TextUtils.isEmpty(destinedPage)) {
            return "";
        }

        // 解析远程推送参数
        NotificationExtraBean bean = parseExtraBean(destinedPage);
        
        // The two checks are independent: a single bean can both trigger push handling and supply
        // the returned page.
        if (bean.isPrimaryKeyValid()) {
            ServiceRouter.getInstance().getPushService().handlePush(bean.getValue());
        }
        
        if (bean.isSecondaryKeyValid()) {
            return bean.getValue();
        } else {
            return "";
        }
    }

    /**
     * 解析通知附加数据
     */
    private NotificationExtraBean parseExtraBean(String extraJson) {
        // The bean is created before parsing, so a JSONException still returns a bean, and
        // extractScheme can call its checks without a null test.
        NotificationExtraBean bean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(extraJson);
            jsonObject.optString(KEY_ID);
            jsonObject.optInt(KEY_TYPE);
            jsonObject.optString(KEY_TITLE);
            jsonObject.optString(KEY_SUBTITLE);
            // optString returns "" when params is missing, and new JSONObject("") throws. That
            // exception, like the one for a source text that is not JSON at all, lands in the
            // catch and leaves the bean's key and value unset.
            String params = jsonObject.optString(KEY_PARAMS);
            JSONObject extraData = new JSONObject(params);
            // optString gives "" for a key missing from the nested object, so key and value are
            // never null from this path.
            bean.setKey(extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            bean.setValue(extraData.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bean;
    }

    private String describeCode(byte code) {
        switch (code) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
