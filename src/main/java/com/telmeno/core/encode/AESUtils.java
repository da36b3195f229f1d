/*
 * Offers a single static encrypt that turns a string into AES ciphertext, encoded as Base64
 * without line breaks. The key and IV are fixed once at class load.
 */
package com.telmeno.core.encode;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding, SDK 内置的密钥和向量, 结果为 Base64.
 * 没有密钥时 (密钥为空) 原文不加密.
 */
public final class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Decoded once when the class loads. The key and the IV are both used as their UTF-8 bytes.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String IV = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AESUtils() {
    }

    public static String encrypt(String content) throws Exception {
        if (TextUtils.isEmpty(KEY)) {
            return content;
        }
        // Creates a new Cipher on each call, so no cipher state is shared between callers.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // init throws if the key's UTF-8 length is not 16, 24 or 32 bytes, or if the IV is not 16
        // bytes. encrypt passes that exception on.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
