/*
 * Small static helpers. Two give MD5 hex digests of text or of a JSON object's string form. The
 * other two convert UTF-8 text to and from Base64.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件名摘要, 请求头签名, 请求体 / 响应体的 Base64 编码
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** 文本的 MD5 (十六进制), 用作文件名 */
    public static String encode(String text) {
        // null is hashed as the empty string, so both give the same name.
        return md5Hex(text == null ? "" : text);
    }

    /** JSON 的签名: 其文本的 MD5 (十六进制) */
    public static String encodeJson(JSONObject json) {
        return md5Hex(json.toString());
    }

    public static String encodeBody(String body) {
        // NO_WRAP keeps the result on one line. decodeBody uses DEFAULT, which also accepts
        // wrapped input.
        return Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBody(String body) {
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking each byte to 0..255 before %02x gives two lowercase hex digits per byte,
                // so the 16-byte digest becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
