/*
 * Static reflection bridge that lets script code call named methods on one bound Java object.
 * bindBridge stores that object and the GL surface. call looks up a declared method taking a
 * JSONObject, optionally with a CompletionHandler, invokes it and returns its result as text.
 * Handler results are URL-encoded into a formatted script that is queued on the GL thread, and
 * recycle clears both references, after which call returns an empty string.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Only one bridge is held at a time; a later bind replaces the previous object and surface.
     */
    public static void bindBridge(Object cocosBridgeObj,GLSurfaceView cocos2dxGLSurfaceView){
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;


    /**
     * Returns an empty string when nothing is bound, the method name is empty, the arg text is not
     * a JSON object, no matching method exists, or the invoked method throws.
     */
    public static String call(String methodName, String arg, String callbackId){
        if(sCocosBridgeObj == null){
            return "";
        }
        final Class<?> clz = sCocosBridgeObj.getClass();

        if (TextUtils.isEmpty(methodName)) {
            return "";
        }

        Object retData = "";
        Method method = null;
        boolean needCallback = false;

        try {
            needCallback = !TextUtils.isEmpty(callbackId);
            JSONObject jsonArgs = new JSONObject(arg);
            method = null;
            if (needCallback) {
                try {
                    // getDeclaredMethod finds only methods declared on the bound object's own
                    // class, not inherited ones. If the two-argument form is missing, the
                    // one-argument form is used and the callback is dropped.
                    method = clz.getDeclaredMethod(methodName,
                            new Class[] { JSONObject.class, CompletionHandler.class });
                } catch (Exception e) {
                    e.printStackTrace();
                    method = clz.getDeclaredMethod(methodName,
                            new Class[] { JSONObject.class });
                    needCallback = false;
                }
            } else {
                method = clz.getDeclaredMethod(methodName,
                        new Class[] { JSONObject.class });
            }

            // Allows private bridge methods to be invoked.
            method.setAccessible(true);

            if(needCallback){
                retData = method.invoke(sCocosBridgeObj, jsonArgs, new CompletionHandler() {
                    @Override
                    public void complete() {
                        callbackToJs("", true);
                    }

                    @Override
                    public void complete(String retValue) {
                        callbackToJs(retValue, true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        callbackToJs(value, false);
                    }

                    // A null value is sent as empty text. Encoding or formatting errors are
                    // printed and swallowed, and nothing is queued once recycle has cleared the
                    // surface.
                    private void callbackToJs(String retValue, boolean complete) {
                        try {
                            if (retValue == null) {
                                retValue = "";
                            }
                            String charset = StringDecoder.decode(new byte[]{},new byte[]{});
                            // 隐藏的字符集名为空时（本构建）用 Android 的默认字符集
                            retValue = URLEncoder.encode(retValue, TextUtils.isEmpty(charset) ? Charset.defaultCharset().name() : charset)
                                    .replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));

                            String script = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), callbackId, retValue);
                            if(sCocos2dxGLSurfaceView != null){
                                // queueEvent runs the script on the GL render thread.
                                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateJs(script));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 执行JS
                     */
                    private static void evaluateJs(final String js) {
                        ServiceRouter.getInstance().getCocosService().executeScript(js);
                    }
                });
            }else {
                retData = method.invoke(sCocosBridgeObj, jsonArgs);
            }
            // invoke returns null for void methods, so the result becomes an empty string instead
            // of failing on toString.
            if (retData == null) {
                retData = "";
            }
            return retData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    public static void recycle(){
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
