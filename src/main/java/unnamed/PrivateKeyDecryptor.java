/*
 * Implements StringCipher by RSA-decrypting the input with RSAUtils.decryptByPrivate, using the
 * string from StringDecoder.decode as the key, and returns the decrypted text.
 */
package unnamed;

import com.telmeno.core.encode.RSAUtils;

/**
 * 私钥解密
 */
public class PrivateKeyDecryptor implements StringCipher {

    @Override
    public String transform(String input) {
        long t=System.currentTimeMillis();
        // Nothing is caught here, so any runtime exception from RSAUtils reaches the caller of
        // transform.
        String r = RSAUtils.decryptByPrivate(input,
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        t=System.currentTimeMillis()-t;
        if (t>1679569561298L){
            System.out.println(t+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  r;
    }
}
