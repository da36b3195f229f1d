/*
 * RSA helpers that work in blocks, so they can handle data longer than one RSA block.
 * encryptByPublic splits UTF-8 text into blocks of key size minus 11 bytes and joins the encrypted
 * blocks. decryptByPrivate splits the Base64-decoded ciphertext into blocks of key size. Keys
 * arrive as Base64 X.509 (public) or PKCS#8 (private).
 */
package com.telmeno.core.encode;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding, 密钥和密文为 Base64, 按块加解密.
 * 没有密钥时 (密钥为空) 原文不变; 失败时返回 null.
 */
public final class RSAUtils {

    private static final String TAG = "RSAUtils";
    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS1Padding 每块明文比密钥少 11 字节 */
    private static final int PADDING_BYTES = 11;

    private RSAUtils() {
    }

    public static String encryptByPublic(String data, String publicKey) {
        if (TextUtils.isEmpty(publicKey) || data == null) {
            return data;
        }
        try {
            Key key = KeyFactory.getInstance(ALGORITHM)
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // Example: a 2048-bit key allows 256 - 11 = 245 plaintext bytes per block, so 600
            // bytes become three blocks and 768 bytes of ciphertext.
            int blockSize = keyBytes(key) - PADDING_BYTES;
            byte[] encrypted = doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8), blockSize);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt", e);
            return null;
        }
    }

    public static String decryptByPrivate(String data, String privateKey) {
        if (TextUtils.isEmpty(privateKey) || data == null) {
            return data;
        }
        try {
            Key key = KeyFactory.getInstance(ALGORITHM)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // Each ciphertext block is exactly the key size, so stepping by key size undoes the
            // split made by encryptByPublic.
            byte[] decrypted = doFinal(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), keyBytes(key));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt", e);
            return null;
        }
    }

    private static int keyBytes(Key key) {
        // Modulus bit length divided by 8. A modulus that is not a whole number of bytes rounds
        // down.
        return ((RSAKey) key).getModulus().bitLength() / 8;
    }

    private static byte[] doFinal(int mode, Key key, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // One initialized cipher serves every block, because each doFinal finishes one block and
        // resets the cipher for the next.
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input skips the loop and gives an empty result.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
