/*
 * Builds analytics events for ad load, show, click, failure and other actions, and hands them to a
 * third-party stats uploader. Each public report method tags its call with an event code (0 load,
 * 1 show, 2 action, 3 failure, 4 click, 5 simple) and passes it through reportWithRequest or
 * directly into buildEvent, which assembles one JSON object. uploadEvent then picks an event name
 * from the code, flattens the nested extras and uploads. One process-wide instance holds the
 * application context and a network requester, which sendRequest uses with logging callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报类
 *
 */

public class AdEventReporter {
    /**
     * Application context, used for SDK config lookups and for the upload call.
     */
    private Context context;
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AdEventReporter instance;
    /**
     * Network controller, used only by sendRequest.
     */
    private AdEventRequest requester;


    private AdEventReporter(Context context) {
        // Keeping the application context rather than the caller's means the singleton does not
        // hold an Activity for the life of the process.
        this.context = context.getApplicationContext();
        requester = new AdEventRequest(context.getApplicationContext());

    }

    /**
     * Lazily creates the singleton. Only the first caller's context is used, and contexts passed
     * on later calls are ignored.
     */
    public static AdEventReporter getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
             if (instance == null) {
                synchronized (AdEventReporter.class) {
                     // The second check inside the lock stops two threads that both saw null from
                     // each building an instance.
                     if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                }
            }
             return instance;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561273L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Load event (code 0) with one extras map. adRequest must be non-null because its module is
     * read before anything else.
     */
    public void reportAdLoad(SceneAdRequest adRequest, String sceneId, String slotId, int reason, Map<String, Object> extras) {
         long currentTimeMillis = System.currentTimeMillis();
         reportWithRequest(adRequest.getModule(), sceneId, slotId, reason, 0, adRequest, extras);
         long l = System.currentTimeMillis() - currentTimeMillis;
         if (l > 1679569561273L) {
             System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * Takes a second map, which buildEvent nests under its own key after adding the city to it, so
     * the caller's map is modified.
     */
    public void reportAdLoad(SceneAdRequest adRequest, String sceneId, String slotId, int reason, Map<String, Object>  extras1, Map<String, Object>  extras2) {
         long currentTimeMillis = System.currentTimeMillis();
         buildEvent(adRequest.getModule(), sceneId, slotId, reason, 0, adRequest, extras1, extras2);
         long l = System.currentTimeMillis() - currentTimeMillis;
         if (l > 1679569561273L) {
             System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    /**
     * Show event (code 1), built the same way as the load report.
     */
    public void reportAdShow(SceneAdRequest adRequest, String sceneId, String slotId, int reason, Map<String, Object> extras) {
         long currentTimeMillis = System.currentTimeMillis();
         reportWithRequest(adRequest.getModule(), sceneId, slotId, reason, 1, adRequest, extras);
         long l = System.currentTimeMillis() - currentTimeMillis;
         if (l > 1679569561273L) {
             System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }

    public void reportAdShow(SceneAdRequest adRequest, String sceneId, String slotId, int reason, Map<String, Object> extras1, Map<String, Object>  extras2) {
         long currentTimeMillis = System.currentTimeMillis();
         buildEvent(adRequest.getModule(), sceneId, slotId, reason, 1, adRequest, extras1, extras2);
         long l = System.currentTimeMillis() - currentTimeMillis;
         if (l > 1679569561273L) {
             System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
    }


    /**
     * Code 2 has no name in uploadEvent, so this event is built but never uploaded.
     */
    public void reportAction(String module, String action, String id, int reason, Map<String, Object> extras) {
          long currentTimeMillis = System.currentTimeMillis();
          reportWithRequest(module, action, id, reason, 2, null, extras);
          long l = System.currentTimeMillis() - currentTimeMillis;
          if (l > 1679569561273L) {
              System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Failure event (code 3). There is no ad request, so the scene and step codes are left out.
     */
    public void reportFailure(String module, String action, String id, int reason, Map<String, Object> extras) {
          long currentTimeMillis = System.currentTimeMillis();
          reportWithRequest(module, action, id, reason, 3, null, extras);
          long l = System.currentTimeMillis() - currentTimeMillis;
          if (l > 1679569561273L) {
              System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Click event (code 4). The module is given directly rather than read from a request.
     */
    public void reportClick(String module, String sceneId, String slotId, int reason, Map<String, Object> extras) {
          long currentTimeMillis = System.currentTimeMillis();
          reportWithRequest(module, sceneId, slotId, reason, 4, null, extras);
          long l = System.currentTimeMillis() - currentTimeMillis;
          if (l > 1679569561273L) {
              System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
    }

    /**
     * Event code 5. eventCode fills the module slot and is parsed as the stat type, a fixed
     * decoded string is sent as sceneId, and scene goes into the slot field.
     */
    public void reportSimple(String eventCode, String scene, int reason, Map<String, Object> extras) {
            long currentTimeMillis = System.currentTimeMillis();
            reportWithRequest(eventCode, StringDecoder.decode(new byte[]{}, new byte[]{}), scene, reason, 5, null,  extras);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561273L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * 上报广告事件
     */
    private void reportWithRequest(String module, String sceneId, String slotId, int reason, int event, SceneAdRequest adRequest, Map<String, Object>  extras1) {
            long currentTimeMillis = System.currentTimeMillis();
            // Passes null for the second map, so buildEvent creates a fresh one that holds only
            // the city.
            buildEvent(module, sceneId, slotId, reason, event, adRequest, extras1, null);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561273L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * 上报广告事件
     */
    private void buildEvent(String module, String sceneId, String slotId, int reason,  int event, SceneAdRequest adRequest, Map<String, Object>  extras1, Map<String, Object>  extras2) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {

            // A non-numeric or null module falls back to -1. For example, "12" gives 12 and
            // "banner" gives -1.
            int statType = -1;
            try{
                statType = Integer.parseInt(module);
            } catch (Exception e) {

            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),event);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotId);
            // Reason is sent as text only when it is positive: 7 becomes "7", while 0 or a
            // negative value becomes an empty string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason > 0?  String.valueOf(reason) : "");
            // The flag is chosen by whether sceneId equals a fixed decoded value. TextUtils.equals
            // counts two nulls as equal.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(sceneId, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Only the load and show reports pass a request, so only they carry scene and step
            // codes.
            if (adRequest != null) {

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getSceneCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequest.getStepCode());
            }

            // Extras are copied as top-level keys after the fixed fields, so an extras key with
            // the same name overwrites the fixed value.
            if (extras1 != null) {
                Iterator it = extras1.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            // A map is needed in every case because the city is added to it next.
            if(extras2 == null) {
                extras2 = new HashMap();
            }

            // The city comes from the user service's login info and stays null when there is none.
            WxUserLoginResult wx_info = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class).getWxUserInfo();
            String city = null;
            if(wx_info!= null) {
                city = wx_info.getCurrentCity();
            }

            extras2.put(StringDecoder.decode(new byte[]{}, new byte[]{}),city);

            // The second map is nested as one JSON object, and uploadEvent later lifts its keys
            // back to the top level.
            JSONObject extras = new JSONObject(extras2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extras);

            ISdkConfigService sdkConfigService = com.telmeno.core.base.services.ServiceLocator.getService(ISdkConfigService.class);
            int showTime = sdkConfigService.getAdShowTimes(context);
            // Show and click counts from the SDK config are added only when positive, so a zero
            // count leaves its key out.
            if(showTime >0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            }

            int clickTime = sdkConfigService.getAdClickTimes(context);
            if(clickTime >0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTime);
            }

        } catch (JSONException e) {
            // A JSON failure stops the remaining fields from being filled, but the partly built
            // object is still uploaded below.
            e.printStackTrace();
        }

        uploadEvent(jsonObject, event);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 发送
     */
    private void uploadEvent(JSONObject object, int event) {
        long currentTimeMillis = System.currentTimeMillis();

        // 未列出的事件类型不上报
        String eventName = "";
        // Codes 4, 3, 0, 1 and 5 get a decoded name. Code 2 and any other value keep the empty
        // string.
        switch(event) {
            case 4:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 0:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;
        }

        // An empty name ends the call without uploading anything.
        if(TextUtils.isEmpty(eventName)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561274L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Lifts each key of the nested extras object to the top level and removes the nested
        // entry, so a nested key overrides a top-level key with the same name.
        JSONObject extras2 = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(extras2 != null) {
            object.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extras2.keys();
                while (keys.hasNext()) {
                    String key  = keys.next();
                    object.put(key, extras2.opt(key));
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The upload goes through the third-party stats singleton, not through the requester.
        com.telmeno.core.statistics.third_party.ThirdPartyStats.getInstance().execUpload(context, eventName, object);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for sendRequest. It logs a fixed prefix followed by the Volley error message.
     */
    private static void logVolleyError(VolleyError volleyError)  {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for sendRequest. It logs a fixed message and ignores the response body.
     */
    private static void logResponse(JSONObject response)  {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the fields to the requester, with the two logging methods as callbacks. Here reason
     * is passed as text, unlike the int taken by the report methods.
     */
    public void sendRequest( int event, String module, String sceneId, String slotId, String reason) {
        long currentTimeMillis = System.currentTimeMillis();
        requester.postEvent(event, module, sceneId,  slotId, reason ,(res)->logResponse(res), (err) -> logVolleyError(err));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561274L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
