/*
 * Request base that encrypts outgoing text with a PublicKeyEncryptor and reads replies as plain
 * JSON.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class PublicKeyJsonRequest<T> extends BaseJsonRequest<T> {
    /**
     * Each request object creates its own encryptor, and that same instance is returned on every
     * call.
     */
    private StringCipher requestCipher = new PublicKeyEncryptor();

    @Override
    protected StringCipher getRequestCipher() {
        long _st = System.currentTimeMillis();
        StringCipher value = requestCipher;
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561297L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    protected StringCipher getResponseCipher() {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561297L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means replies skip the response transform.
        return null;
    }
}
