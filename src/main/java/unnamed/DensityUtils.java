/*
 * Converts between density-independent pixels and pixels using one scale factor, read once from
 * the system display metrics when the class loads. It falls back to 1 if no system Resources
 * object is returned.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dipValue) {
        long methodStart = System.currentTimeMillis();
        // Adding 0.5 before the cast rounds non-negative results half up: 10dp at density 2.75
        // gives 28. For negative input the cast truncates toward zero, so -10dp gives -27.
        int returnValue = (int) (dipValue * density + 0.5f);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static int pxToDp(float pxValue) {
        long methodStart = System.currentTimeMillis();
        int returnValue = (int) (pxValue / density + 0.5f);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561074L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
