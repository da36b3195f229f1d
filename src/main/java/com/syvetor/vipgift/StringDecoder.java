package com.syvetor.vipgift;

/**
 * Stands where the code's hidden strings are resolved. It decodes nothing:
 * every hidden string is empty in this build.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
