/*
 * Shows a byte count in B below 1024. Otherwise it divides by 1024 until the value is under 1024
 * or GB is reached, and prints two decimals.
 */
package com.telmeno.core.base.utils;

import java.util.Locale;

/**
 * 字节数显示为 B / KB / MB / GB
 */
public final class SizeFormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private SizeFormatUtils() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double size = bytes;
        int unit = 0;
        // Example: 1536 becomes "1.50KB". GB is the last unit, so 2^40 bytes prints "1024.00GB".
        // Negative input returns early above with a "B" suffix.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}
