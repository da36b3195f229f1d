/*
 * Thin static wrappers that convert between dp and px by passing the value to DensityUtils and
 * returning its int result unchanged.
 */
package unnamed;

public class DimensionUtils {
    /**
     * The float is handed over as is; any rounding to int happens inside DensityUtils.dpToPx.
     */
    public static int dpToPx(float dp) {
        long nanoTime = System.currentTimeMillis();
        int result = DensityUtils.dpToPx(dp);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The reverse direction of dpToPx, with the same delegation and no extra handling.
     */
    public static int pxToDp(float px) {
        long nanoTime = System.currentTimeMillis();
        int result = DensityUtils.pxToDp(px);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
