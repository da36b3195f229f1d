/*
 * Routes an incoming JSON string. dispatch first reads a nested object to forward a target to
 * AdCoreManager, record a statistic and, if flagged, open the activity class from AdCoreManager's
 * params. It then offers the raw string to up to two handlers found by reflection when the class
 * loads, and uses HandlerChain only if neither accepts. The other helpers copy values from JSON or
 * strings into an Intent's extras, or wrap a name and a JSON object into a new JSON string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkBridge {
    /**
     * A static method taking a Context and a String, or null if its class or method was not found;
     * dispatch then skips it.
     */
    private static Method primaryHandler = null;
    private static Method secondaryHandler = null;

    // Optional handlers, looked up by reflection; either may be missing
    static {
        try {
            // Any failure, such as a missing class or method, is swallowed and leaves the field
            // null, so loading this class never fails here.
            Class<?> primaryClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            primaryHandler = primaryClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.class, String.class);
        } catch (Exception ignored) {
        }

        try {
            Class<?> secondaryClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            secondaryHandler = secondaryClass.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    public static void dispatch(final Context context, String data) {
        long startTime = System.currentTimeMillis();
        boolean handled = false;
        try {
            // Any exception in parsing or in the steps below is swallowed, so malformed data still
            // reaches the reflected handlers and the chain.
            JSONObject payload = new JSONObject(data);
            payload = payload.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Without the nested object none of these steps run; the string "{}" goes straight on
            // to the handlers.
            if (payload != null) {
                String target = payload.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (!TextUtils.isEmpty(target)) {
                    AdCoreManager.handleTarget(target);
                }

                StatisticsHelper.record(payload.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                boolean openActivity = payload.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                // The activity opens only when the flag is true and both the params and their
                // activity class are present.
                if (openActivity && AdCoreManager.getParams() != null && AdCoreManager.getParams().getActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreManager.getParams().getActivityClass());
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when the
                    // context used to start an activity is not itself an Activity.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }

        boolean primaryHandled = false;
        try {
            if (primaryHandler != null) {
                // A null receiver means the method must be static. A null or non-Boolean result
                // throws on the cast or unboxing, and the catch treats it as not handled.
                primaryHandled = ((Boolean) primaryHandler.invoke(null, context, data)).booleanValue();
            }
        } catch (Exception e) {
            primaryHandled = false;
        }

        boolean secondaryHandled;
        // The secondary handler is tried only when the primary is missing or declined.
        if (primaryHandled) {
            secondaryHandled = true;
        } else {
            secondaryHandled = false;
            try {
                if (secondaryHandler != null) {
                    secondaryHandled = ((Boolean) secondaryHandler.invoke(null, context, data)).booleanValue();
                }
            } catch (Exception e) {
                secondaryHandled = false;
            }
        }

        if (secondaryHandled) {
            handled = true;
        }

        // Neither reflective handler took the data, so use the local chain
        if (!handled) {
            // The chain's own result is ignored; dispatch returns nothing either way.
            HandlerChain.handle(context, data);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void putPayload(Intent intent, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // A null intent or json adds nothing. A key absent from json puts an empty string, since
        // optString defaults to empty.
        if (intent != null && json != null) {
            intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), json.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void putExtras(Intent intent, String first, String second) {
        long startTime = System.currentTimeMillis();
        if (intent != null) {
            // second is added only alongside a non-empty first; with first empty and second "x",
            // neither extra is added.
            boolean firstEmpty = TextUtils.isEmpty(first);
            if (!firstEmpty) {
                intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), first);
                if (!TextUtils.isEmpty(second)) {
                    intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), second);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561668L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static String buildJson(String name, String json) {
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), name);
            // If json is not valid JSON text, the exception is printed and the result still holds
            // the name field, because that field was put first.
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String text = result.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return text;
    }
}
