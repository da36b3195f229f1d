/*
 * Builds a text memory report for the current process and provides a static helper that clears
 * input-method references to an activity's window. The constructor stores the ActivityManager and
 * this process id, and looks up a reflected method that takes an int array. getMemoryReport calls
 * it through getMemoryInfo and, when that yields info, adds PSS and dirty-page fields, Java heap
 * figures from Runtime and native heap sizes. A failed lookup or call leaves info null, so the
 * report is null instead of an exception.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存优化相关的工具方法
 */
public class MemoryUtil {

    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    public MemoryUtil(Context context) {
        // Any exception stops setup part way; with getMemoryInfoMethod still null, getMemoryReport
        // returns null.
        try {
            activityManager = context.getSystemService(ActivityManager.class);
            pids = new int[]{android.os.Process.myPid()};
            getMemoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        } catch (Exception e) {
            // do nothing
        }
    }

    private Debug.MemoryInfo getMemoryInfo() {
        Debug.MemoryInfo info = null;
        if (getMemoryInfoMethod != null) {
            try {
                // Wrapping pids in an Object array makes invoke pass the int array as one
                // argument. The first result element belongs to the single pid queried.
                Debug.MemoryInfo[] infoArray = (Debug.MemoryInfo[]) getMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                // An empty result throws here, is caught, and leaves info null.
                info = infoArray[0];
            } catch (Exception e) {
                // do nothing
            }
        }
        return info;
    }

    public String getMemoryReport() {
        String reportString = null;

        Debug.MemoryInfo memoryInfo = getMemoryInfo();

        if (memoryInfo != null) {
            reportString = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.dalvikPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativePss
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativeSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.nativePrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.otherPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.otherSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + memoryInfo.otherPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            // totalMemory is the heap the runtime has reserved so far. For example, 50331648 bytes
            // is shown as 48.0, and a free value of 2097152 bytes is shown as 2048.0 because it is
            // divided by 1024 only once.
            long dalvikMax = Runtime.getRuntime().totalMemory();
            long dalvikFree = Runtime.getRuntime().freeMemory();
            reportString = reportString
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((float) dalvikMax / 1024 / 1024)
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((float) (dalvikMax - dalvikFree) / 1024 / 1024)
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((float) dalvikFree / 1024) + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides by 1024, converting bytes to whole kilobytes; 1536
            // bytes becomes 1.
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            reportString = reportString
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nativeHeapAllocatedSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + nativeHeapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return reportString;
    }

    /**
     * 修复内存泄露问题
     */
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null) {
            return;
        }
        // 多次尝试断开输入法对窗口的引用
        int count = 0;
        // The pre-increment runs the body with count 1 through 4, so there are at most four
        // attempts. Exceptions are swallowed and simply lead to the next attempt.
        while (++count != 5) {
            try {
                Class<InputMethodManager> clazz = InputMethodManager.class;
                // A null manager makes the attempt do nothing, and the loop moves on.
                InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
                if (imm != null) {
                    Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{IBinder.class});
                    if (method != null) {
                        // The reflected method is called with the decor view's window token,
                        // passed as its single IBinder argument.
                        method.invoke(imm, new Object[]{
                                activity.getWindow().getDecorView().getWindowToken()
                        });
                    }
                    Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (declaredField != null) {
                        // setAccessible allows writing the field even if it is private; it is set
                        // to null, and the method returns after the first success.
                        declaredField.setAccessible(true);
                        declaredField.set(imm, null);
                        return;
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
