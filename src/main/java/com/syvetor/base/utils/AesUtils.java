/*
 * Symmetric string encryption and decryption built on javax.crypto, with the algorithm and
 * transformation names supplied by StringDecoder. Both methods first pass the key and the IV text
 * through padTo16, so a round trip needs the same key and offset strings on each side. encrypt
 * returns Base64 text that decrypt accepts as input.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    //加密
    public static String encrypt(String sSrc, String sKey, String offset) throws Exception {
        // Both strings are forced to 16 characters before getBytes, which yields 16 bytes only
        // when every character encodes to one byte in the default charset.
        offset = padTo16(offset);
        sKey = padTo16(sKey);
        byte[] raw = sKey.getBytes(); // sKey.getBytes() 16字节
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = null;
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(offset.getBytes()));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on a single line, and decrypt's Base64.DEFAULT decoder
        // reads it back.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }


    public static String decrypt(String sSrc, String sKey, String offset) throws Exception {
        offset = padTo16(offset);
        sKey = padTo16(sKey);
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(offset.getBytes()));
        //先用base64解密
        byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
        // Failures from Base64 decoding or from the cipher are not caught here; they reach the
        // caller through the throws clause.
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, StandardCharsets.UTF_8);
        return originalString;
    }


    //不足16位时在前面补齐；超出16位时截取前16位
    private static String padTo16(String key) {
        // gap is negative for short input and positive for long input. For example, "abc" gives
        // -13, so the StringDecoder piece is prepended 13 times before "abc". A 20-character key
        // keeps only its first 16 characters, and a null key throws from length().
        int gap = key.length() - 16;
        if (gap < 0) {
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < -gap; i++) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            stringBuilder.append(key);
            return stringBuilder.toString();
        } else if (gap > 0) {
            return key.substring(0, 16);
        } else {
            return key;
        }
    }
}
