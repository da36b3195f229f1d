package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {
    private static Field tnHandler;
    private static Field toastTn;

    // Look up the toast's inner TN object and its handler field via reflection
    static {
        try {
            toastTn = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTn.setAccessible(true);
            Class<?> aClass = toastTn.getType();

            tnHandler = aClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

            tnHandler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    // Replaces the TN handler of the given toast with a wrapping handler
    public static void hookHandler(Toast obj) {
        try {
            Object tn = toastTn.get(obj);
            Handler originHandler = (Handler) tnHandler.get(tn);

            tnHandler.set(tn, new FeedAdManager(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
