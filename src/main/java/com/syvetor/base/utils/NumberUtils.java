/*
 * Numeric helpers: a digit-only test, byte-size formatting in steps of 1024, an array maximum,
 * pattern-based formatting and rounding to one decimal. Unit suffixes and format patterns come
 * from StringDecoder, and all rounding is HALF_UP.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // An empty string passes because the loop never runs. Character.isDigit also accepts
        // non-ASCII digits, while signs and decimal points fail.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    // 按1024逐级换算，直到数值小于1024
    public static String formatFileSize(double sizeBytes, int digit) {
        double l = sizeBytes / 1024;
        String temp = "";
        // Below 1024 the raw double is concatenated without rounding, so 512 gives "512.0" plus
        // the first suffix; digit is ignored in this tier.
        if (l < 1) {
            temp = sizeBytes + StringDecoder.decode(new byte[]{}, new byte[]{});
            return temp;
        }

        l = l / 1024;

        if (l < 1) {
            // Double.toString gives the shortest decimal form, so HALF_UP rounds the value as
            // written. For example, 1536 bytes becomes 1.5, which formats as "1.50" with digit 2.
            temp = new BigDecimal(Double.toString(sizeBytes / 1024)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return temp;
        }

        l = l / 1024;

        if (l < 1) {
            temp = new BigDecimal(Double.toString((sizeBytes / 1024) / 1024)).setScale(digit,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return temp;
        }

        l = l / 1024;

        if (l < 1) {
            temp = new BigDecimal(Double.toString(((sizeBytes / 1024) / 1024) / 1024)).setScale(digit,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            return temp;
        }

        // The last tier covers every size of 1024 to the fourth power bytes and above. It builds
        // the BigDecimal from the double itself, so rounding applies to the exact binary value.
        temp = new BigDecimal(l).setScale(digit,
                BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});


        return temp;
    }

    public static int findMax(int[] array) {

        // An empty array throws on array[0]; otherwise the first element seeds the comparison.
        int max = array[0];
        for (int i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public static String formatDouble(double value) {
        // String.format uses the default locale, so the decimal separator can differ between
        // devices.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleSecond(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatDoubleThird(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value) {
        BigDecimal decimal = new BigDecimal(value);
        // Mode 4 is HALF_UP applied to the exact binary value. So 0.25 becomes 0.3, and 0.35,
        // which is stored just below 0.35, also becomes 0.3.
        value = decimal.setScale(1, 4).doubleValue();
        return value;
    }
}
