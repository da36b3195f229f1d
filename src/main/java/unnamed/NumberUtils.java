/*
 * Stateless numeric and formatting helpers for checking, sizing, picking and rounding values. The
 * methods share no state and call none of one another. Rounding goes through BigDecimal in half-up
 * mode, and the formatted strings use decoded suffixes or patterns. Every method prints its
 * elapsed time only when that exceeds a constant threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;
import java.math.BigDecimal;

public class NumberUtils {
    public static boolean isDigitsOnly(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null returns false. The empty string returns true because the loop never runs.
        // Character.isDigit also accepts non-ASCII Unicode digits, while a sign or a decimal point
        // returns false.
        if (str == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679569561685L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1679569561685L) {
                    PrintStream printStream2 = System.out;
                    printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1679569561685L) {
            PrintStream printStream3 = System.out;
            printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // Scales the size by 1024 per step until it drops below one unit
    public static String formatFileSize(double d, int i) {
        // d is in the smallest unit. Values under 1024, every negative value included, return
        // Double.toString of d unrounded, so 512 gives "512.0" followed by the first suffix.
        // Larger values are shown in the first unit whose next division by 1024 drops below 1,
        // rounded to i places. After four divisions everything stays in the last unit.
        long currentTimeMillis = System.currentTimeMillis();
        double d2 = d / 1024.0d;
        if (d2 < 1.0d) {
            String str = d + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679569561685L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        double d3 = d2 / 1024.0d;
        if (d3 < 1.0d) {
            // Mode 4 is BigDecimal.ROUND_HALF_UP, applied to the shortest decimal string of the
            // double. For d 1536, d2 is 1.5 and d3 is below 1, so i=2 yields "1.50" plus the
            // second suffix.
            String plainString = new BigDecimal(Double.toString(d2)).setScale(i, 4).toPlainString();
            String str2 = plainString + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1679569561685L) {
                PrintStream printStream2 = System.out;
                printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        double d4 = d3 / 1024.0d;
        if (d4 < 1.0d) {
            String plainString2 = new BigDecimal(Double.toString(d3)).setScale(i, 4).toPlainString();
            String str3 = plainString2 + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1679569561685L) {
                PrintStream printStream3 = System.out;
                printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str3;
        }
        double d5 = d4 / 1024.0d;
        if (d5 < 1.0d) {
            String plainString3 = new BigDecimal(Double.toString(d4)).setScale(i, 4).toPlainString();
            String str4 = plainString3 + StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1679569561685L) {
                PrintStream printStream4 = System.out;
                printStream4.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str4;
        }
        // This branch builds the BigDecimal from the double's exact binary value rather than its
        // decimal string, so halfway cases can round differently than in the branches above.
        String plainString4 = new BigDecimal(d5).setScale(i, 4).toPlainString();
        String str5 = plainString4 + StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 <= 1679569561685L) {
            return str5;
        }
        PrintStream printStream5 = System.out;
        printStream5.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str5;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException on an empty array and NullPointerException on null.
     * The loop revisits the first element, which cannot change the result.
     */
    public static int maxValue(int[] iArr) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = iArr[0];
        for (int i2 : iArr) {
            if (i2 > i) {
                i = i2;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static String formatFixed(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        // String.format without a Locale uses the default locale, so the decimal separator can be
        // a comma. formatFixedAlt and formatFixedOther work the same way with their own decoded
        // patterns.
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(d)});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    public static String formatFixedAlt(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(d)});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    public static String formatFixedOther(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Double.valueOf(d)});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }

    public static double roundToOneDecimal(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        // new BigDecimal(d) takes the exact binary value, then mode 4 rounds half up. 2.25 is
        // exact and gives 2.3, while 0.15 is stored slightly below 0.15 and gives 0.1.
        double doubleValue = new BigDecimal(d).setScale(1, 4).doubleValue();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return doubleValue;
    }
}
