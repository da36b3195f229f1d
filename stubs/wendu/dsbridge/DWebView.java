// Stand-in for DSBridge-Android 2.x (com.github.wendux:DSBridge-Android, pre-3.0): WebView that exposes one Java object to the page's JavaScript.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Has no callHandler, so Java cannot call page functions through the bridge as DSBridge 2.x
 * allows; calls only go from the page into the Java object.
 */
public class DWebView extends WebView {
    static final String BRIDGE_NAME = "_dsbridge";
    static final String CALLBACK_KEY = "_dscbstub";
    private static final String TAG = "DWebView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsInterface;

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private String invoke(String methodName, String args, String callbackId) {
        Object target = jsInterface;
        if (target == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        try {
            JSONObject json = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            if (callbackId == null && json.has(CALLBACK_KEY)) {
                callbackId = json.optString(CALLBACK_KEY);
                json.remove(CALLBACK_KEY);
            }
            Class<?> clz = target.getClass();
            Method method = null;
            boolean async = !TextUtils.isEmpty(callbackId);
            if (async) {
                method = findMethod(clz, methodName, JSONObject.class, CompletionHandler.class);
            }
            if (method == null) {
                method = findMethod(clz, methodName, JSONObject.class);
                async = false;
            }
            if (method == null) {
                Log.w(TAG, "no @JavascriptInterface method " + methodName);
                return "";
            }
            method.setAccessible(true);
            Object ret = async
                    ? method.invoke(target, json, new PageCallback(callbackId))
                    : method.invoke(target, json);
            return ret == null ? "" : String.valueOf(ret);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "bridge call " + methodName + " failed", e.getCause());
        } catch (Exception e) {
            Log.e(TAG, "bridge call " + methodName + " failed", e);
        }
        return "";
    }

    private static Method findMethod(Class<?> clz, String name, Class<?>... types) {
        try {
            Method m = clz.getDeclaredMethod(name, types);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String args) {
            return invoke(methodName, args, null);
        }

        @JavascriptInterface
        public String call(String methodName, String args, String callbackId) {
            return invoke(methodName, args, callbackId);
        }
    }

    private class PageCallback implements CompletionHandler {
        private final String callbackId;
        private boolean done;

        PageCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void complete(String retValue) {
            send(JSONObject.quote(retValue == null ? "" : retValue), true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(String value) {
            send(JSONObject.quote(value == null ? "" : value), false);
        }

        private synchronized void send(String jsValue, boolean end) {
            if (done) {
                return;
            }
            String fn = "window[" + JSONObject.quote(callbackId) + "]";
            String script = "try{" + fn + "(" + jsValue + ");}catch(e){}";
            if (end) {
                done = true;
                script += "delete " + fn + ";";
            }
            evaluateJavascript(script);
        }
    }
}
