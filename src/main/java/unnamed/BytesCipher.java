/*
 * Runs AES in ECB mode with PKCS5 padding over a whole byte array in one doFinal call, with a key
 * built from the UTF-8 bytes of KEY. decipher is the shortcut for decryption.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字节数据的对称加解密，mode 为 Cipher 的加密/解密模式
 */
public class BytesCipher {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * mode is a Cipher constant such as Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. A new Cipher
     * is created on each call.
     */
    public static byte[] cipher(byte[] data, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as bad padding while decrypting, is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decipher(byte[] data) {
        return cipher(data, Cipher.DECRYPT_MODE);
    }
}
