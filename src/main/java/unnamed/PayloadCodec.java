/*
 * Converts data to and from an enciphered form. Byte arrays pass straight through BytesCipher.
 * Text is turned into bytes using a charset name from StringDecoder, enciphered, then
 * Base64-encoded, and decodeText reverses those steps. The text methods are built on the byte
 * methods, and main runs one decode on a string taken from StringDecoder.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class PayloadCodec {

    /**
     * Delegates to BytesCipher.cipher with mode argument 1 and returns its result unchanged;
     * encodeText calls this before Base64 encoding.
     */
    public static byte[] encryptBytes(byte[] payload) {
        long i0 = System.currentTimeMillis();
        byte[] r = BytesCipher.cipher(payload, 1);
        long i1 = System.currentTimeMillis();
        if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Reverses encryptBytes through BytesCipher.decipher; decodeText calls it after Base64
     * decoding.
     */
    public static byte[] decryptBytes(byte[] payload) {
        long i0 = System.currentTimeMillis();
        byte[] r = BytesCipher.decipher(payload);
        long i1 = System.currentTimeMillis();
        if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * Output uses Base64.DEFAULT flags, which insert line breaks into long results. Returns null,
     * after printing the stack trace, if the charset name is not supported.
     */
    public static String encodeText(String text) {
        long i0 = System.currentTimeMillis();
        try {
            String r = Base64.encodeToString(encryptBytes(text.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
            long i1 = System.currentTimeMillis();
            if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long i1 = System.currentTimeMillis();
            if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    /**
     * Expects text in encodeText's format. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here, while an unsupported charset yields
     * null.
     */
    public static String decodeText(String text) {
        long i0 = System.currentTimeMillis();
        try {
            String r = new String(decryptBytes(Base64.decode(text, Base64.DEFAULT)), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long i1 = System.currentTimeMillis();
            if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long i1 = System.currentTimeMillis();
            if (i1 - i0 > 1679569561129L)
                System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
    }

    /**
     * Decodes a fixed string from StringDecoder and prints the result, which prints as null if
     * decoding returned null.
     */
    public static void main(String[] args) {
        long i0 = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(decodeText(s));
        long i1 = System.currentTimeMillis();
        if (i1 - i0 > 1679569561129L) System.out.println((i1 - i0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
